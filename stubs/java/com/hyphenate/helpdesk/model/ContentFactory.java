// Stand-in for the Hyphenate helpdesk ContentFactory (visitor details).
package com.hyphenate.helpdesk.model;

public class ContentFactory {
    public static VisitorInfo createVisitorInfo(String unused) {
        return new VisitorInfo();
    }
}
