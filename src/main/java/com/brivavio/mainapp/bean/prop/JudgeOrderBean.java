/*
 * A single flag, hasorder, held as a string with a setter so it can be changed in memory.
 */
package com.brivavio.mainapp.bean.prop;

/**
 * Whether the user has a trade in progress: hasorder "1" yes, "0" no.
 */
public class JudgeOrderBean {
    private String hasorder;

    public String getHasorder() {
        return hasorder;
    }

    public void setHasorder(String hasorder) {
        this.hasorder = hasorder;
    }
}
