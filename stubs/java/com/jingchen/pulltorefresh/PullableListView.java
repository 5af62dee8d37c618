// Stand-in for the jingchen pull-to-refresh library: a ListView that can be pulled at its ends.
package com.jingchen.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullableListView extends ListView implements Pullable {
    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        return Ends.atTop(this);
    }

    @Override
    public boolean canPullUp() {
        return Ends.atBottom(this);
    }
}
