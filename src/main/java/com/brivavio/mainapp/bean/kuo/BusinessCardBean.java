/*
 * Pairs an avatar address with a name. The two-argument constructor builds a card in code, while
 * the empty one leaves both fields null.
 */
package com.brivavio.mainapp.bean.kuo;

/**
 * 名片：头像与名字
 */
public class BusinessCardBean {
    private String headimg;
    private String name;

    public BusinessCardBean() {
    }

    public BusinessCardBean(String headimg, String name) {
        this.headimg = headimg;
        this.name = name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getName() {
        return name;
    }
}
