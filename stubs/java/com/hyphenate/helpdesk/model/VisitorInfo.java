// Stand-in for the Hyphenate helpdesk visitor details shown to the agent.
package com.hyphenate.helpdesk.model;

public class VisitorInfo {
    public String phone = "";
    public String name = "";
    public String nickName = "";

    public VisitorInfo phone(String phone) {
        this.phone = phone;
        return this;
    }

    public VisitorInfo name(String name) {
        this.name = name;
        return this;
    }

    public VisitorInfo nickName(String nickName) {
        this.nickName = nickName;
        return this;
    }
}
