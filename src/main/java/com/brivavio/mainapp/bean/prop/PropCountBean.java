/*
 * A mutable pair. tackle_id is the same id field that PropModel.PropBean carries, and balance is a
 * count kept as text that must be parsed before arithmetic.
 */
package com.brivavio.mainapp.bean.prop;

/**
 * How many of one prop the user holds.
 */
public class PropCountBean {
    private String tackle_id;
    private String balance;

    public String getTackle_id() {
        return tackle_id;
    }

    public void setTackle_id(String tackle_id) {
        this.tackle_id = tackle_id;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
