/*
 * A pull-to-refresh list view that keeps its context so it can inflate a header on request. All
 * three constructors store that context after delegating to the parent class.
 */
package com.brivavio.mainapp.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.brivavio.mainapp.R;
import com.jingchen.pulltorefresh.PullableListView;

public class NewHomeFragmentListView extends PullableListView {
    private  Context mContext;
    public NewHomeFragmentListView(Context context) {
        super(context);
        mContext = context;
    }

    public NewHomeFragmentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public NewHomeFragmentListView(Context context, AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }


    /**
     * Inflates a new header on each call, so calling it twice adds two headers above the list.
     */
    public void addHeader() {
      LayoutInflater mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      View headView =  mInflater.inflate(R.layout.listview_head,null);
       addHeaderView(headView);
    }

}
