// Stand-in for the jingchen pull-to-refresh library: whether a list shows its first or last row whole.
package com.jingchen.pulltorefresh;

import android.view.View;
import android.widget.AbsListView;

final class Ends {
    private Ends() {
    }

    static boolean atTop(AbsListView list) {
        if (list.getCount() == 0) {
            return true;
        }
        View first = list.getChildAt(0);
        return list.getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= list.getPaddingTop());
    }

    static boolean atBottom(AbsListView list) {
        if (list.getCount() == 0) {
            return true;
        }
        View last = list.getChildAt(list.getChildCount() - 1);
        return list.getLastVisiblePosition() == list.getCount() - 1
                && (last == null || last.getBottom() <= list.getHeight() - list.getPaddingBottom());
    }
}
