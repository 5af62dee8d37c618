// Stand-in for the jingchen pull-to-refresh library: a content view tells whether it can be pulled.
package com.jingchen.pulltorefresh;

public interface Pullable {
    boolean canPullDown();

    boolean canPullUp();
}
