/*
 * setAdapter builds every page up front as a vertical LinearLayout of horizontal rows, then hands
 * the finished views to a plain PagerAdapter. A click on an item calls the callback with that
 * item's position and the adapter's item at that position. Pages are built only once, so a change
 * in the adapter's data shows only after setAdapter is called again.
 */
package com.brivavio.mainapp.customview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.brivavio.mainapp.adapter.BaseAutoAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid that pages: the adapter's items in rows of five, ten to a page, swiped sideways.
 */
public class AutoMaticPageGridView extends ViewPager {
    private static final int COLUMNS = 5;
    private static final int PAGE_SIZE = 10;
    private OnItemClickCallBack callBack;

    public AutoMaticPageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(final BaseAutoAdapter adapter) {
        final List<View> pages = new ArrayList<>();
        LinearLayout row = null;
        for (int i = 0; i < adapter.getCounts(); i++) {
            // The page check must run before the row check, because a new row goes into the last
            // page. Since PAGE_SIZE is a multiple of COLUMNS, each page opens with a fresh row.
            // For 23 items, pages start at 0, 10 and 20, and the third page holds one row of
            // three.
            if (i % PAGE_SIZE == 0) {
                LinearLayout page = new LinearLayout(getContext());
                page.setOrientation(LinearLayout.VERTICAL);
                pages.add(page);
            }
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                ((LinearLayout) pages.get(pages.size() - 1)).addView(row, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            final int position = i;
            // row is never null here, because i starts at 0 and index 0 always opens a row.
            View item = adapter.getItemView(i, row);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // callBack is read at click time, so setOnItemClickListener may be called
                    // before or after setAdapter.
                    if (callBack != null) {
                        callBack.OnItemClicked(position, adapter.getItem(position));
                    }
                }
            });
            // Width 0 with weight 1 splits a row evenly among its items. A short last row of three
            // therefore gives each item a third of the width, not a fifth.
            row.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        // Passing a PagerAdapter calls ViewPager's own setAdapter, not this overload.
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so an identity check is
                // enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickCallBack callBack) {
        this.callBack = callBack;
    }

    public interface OnItemClickCallBack {
        void OnItemClicked(int position, Object object);
    }
}
