/*
 * Shows a list of coin entries in a full-width drop-down popup and reports which entry the user
 * picks. The constructor calls initView, which inflates the popup content, attaches an adapter
 * over the given list and builds the PopupWindow once. The show methods then anchor that same
 * popup below a view or at the top of a window. Dimmed variants set the host window's alpha to
 * 0.5, and the dismiss listener sets it back to 1. The context must be an Activity, because
 * initView and the dimming code cast it to one.
 */
package com.brivavio.mainapp.customview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.qlibrary.utils.DebugUtils;
import com.example.qlibrary.utils.TextUitl;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.bean.digitalwallet.CoinResultBean;
import com.brivavio.mainapp.interfaces.OnItemListener;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class ItemChooseListView extends LinearLayout {
    /**
     * Created once in initView and reused by every show and close method.
     */
    public PopupWindow popupWindow = null;
    private View contentView;
    private ListView listView;
    private Context context;
    private List<CoinResultBean.CoinBean> dataList = new ArrayList<CoinResultBean.CoinBean>();
    private List<Object> dataList2 = new ArrayList<Object>();
    private OnItemListener onItemListener;

    /**
     * Passes an empty type to the adapter, and that type is later parsed into the listener's third
     * argument.
     */
    public ItemChooseListView(Context context, List<CoinResultBean.CoinBean> data) {
        super(context);
        this.context = context;
        this.dataList = data;
        initView("");
    }

    public ItemChooseListView(Context context, List<CoinResultBean.CoinBean> data, String type) {
        super(context);
        this.context = context;
        this.dataList = data;
        initView(type);
    }

    /**
     * Called from both constructors. The title and bottom views dismiss the popup, and the popup
     * is as wide as the default display, with its height wrapping the list.
     */
    public void initView(String type) {
        contentView = ((LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.item_choose_window, null, false);
        listView = (ListView) contentView.findViewById(R.id.listView);
        View title = contentView.findViewById(R.id.title);
        View bottom = contentView.findViewById(R.id.bottom);
        // Dismisses only while the popup is showing, so a tap here while it is hidden does
        // nothing.
        title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        bottom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        // The adapter keeps the list that dataList points to, until setItemsData hands it another.
        XCDropDownListAdapter adapter = new XCDropDownListAdapter(context,
                dataList, type);
        listView.setAdapter(adapter);
        popupWindow = new PopupWindow();
        popupWindow.setContentView(contentView);
        // However the popup closes, the window dimmed by showPopWindow is lit again.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams p = ((Activity) context).getWindow().getAttributes();
                p.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(p);
            }
        });
        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(d.getWidth());
    }

    /**
     * Dims the Activity window to half opacity before anchoring the popup below this view. Outside
     * taps dismiss it, which triggers the listener that restores full opacity.
     */
    public void showPopWindow() {
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        WindowManager.LayoutParams p = ((Activity) context).getWindow().getAttributes();
        p.alpha = 0.5f;
        ((Activity) context).getWindow().setAttributes(p);
        if (popupWindow != null) {
            popupWindow.showAsDropDown(ItemChooseListView.this);
        }
    }

    /**
     * Same dimming as showPopWindow, but anchored below the given view with zero offsets and
     * gravity 0.
     */
    public void showPopWindow(View parent) {
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(true);
        WindowManager.LayoutParams p = ((Activity) context).getWindow().getAttributes();
        p.alpha = 0.5f;
        ((Activity) context).getWindow().setAttributes(p);
        popupWindow.showAsDropDown(parent, 0, 0, 0);
    }

    /**
     * Leaves the window opacity unchanged. Outside touches are not set to dismiss, so closing
     * relies on the title, the bottom view or closePopWindow.
     */
    public void showPopWindowNoAlpha(View parent) {
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAsDropDown(parent, 0, 0, 0);
    }

    public void closePopWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Points both this view and the existing adapter at the new list, then redraws. The adapter's
     * selectId is kept, so a row whose currency id matches the old choice stays highlighted.
     */
    public void setItemsData(List<CoinResultBean.CoinBean> dates) {
        this.dataList = dates;
        XCDropDownListAdapter adapter = (XCDropDownListAdapter) listView.getAdapter();
        adapter.mData = dates;
        adapter.notifyDataSetChanged();
    }

    /**
     * Keeps the chosen currency id in selectId and redraws every row against it, so at most the
     * matching rows appear selected.
     */
    class XCDropDownListAdapter extends BaseAdapter {

        Context mContext;
        List<CoinResultBean.CoinBean> mData;
        LayoutInflater inflater;
        /**
         * While this is empty, the check in getView highlights no row.
         */
        private String selectId = "";
        private String type = "";

        public XCDropDownListAdapter(Context mContext,
                                     List<CoinResultBean.CoinBean> mData, String type) {
            super();
            this.mContext = mContext;
            this.mData = mData;
            this.type = type;
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses recycled row views through the tag, so the colour and icon must be set on
            // every bind, in both branches.
            ListItemView listItemView = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_choose_layout, null);
                listItemView = new ListItemView();
                listItemView.tv = (TextView) convertView.findViewById(R.id.tv);
                listItemView.img = (ImageView) convertView.findViewById(R.id.chosen_img);
                listItemView.layout = (RelativeLayout) convertView.findViewById(R.id.layout_container);
                convertView.setTag(listItemView);
            } else {
                listItemView = (ListItemView) convertView.getTag();
            }
            // With selectId "7", a row whose currency id is "7" gets the accent colour and a
            // visible check image. All other rows get the plain colour with the image gone, which
            // clears state left on recycled views.
            if (TextUitl.isNotEmpty(selectId) && selectId.equals(mData.get(position).getCurrency_id())) {
                listItemView.tv.setTextColor(mContext.getResources().getColor(R.color.cEA5412));
                listItemView.img.setVisibility(View.VISIBLE);
            } else {
                listItemView.tv.setTextColor(mContext.getResources().getColor(R.color.c333));
                listItemView.img.setVisibility(View.GONE);
            }

            listItemView.tv.setText(DebugUtils.convert(mData.get(position).getCurrency(), ""));
            // Each bind attaches a fresh click handler for this position. The handler records the
            // id, redraws all rows and then notifies the listener with the item, its position and
            // the type as an int. The converted type must be numeric, or Integer.parseInt throws
            // NumberFormatException.
            listItemView.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectId = DebugUtils.convert(mData.get(position).getCurrency_id(), "");
                    notifyDataSetChanged();
                    if (onItemListener != null) {
                        onItemListener.onItem(mData.get(position), position, Integer.parseInt(DebugUtils.convert(type, "0")));
                    }
                }
            });
            return convertView;
        }
    }


    private static class ListItemView {
        TextView tv;
        ImageView img;
        RelativeLayout layout;
        View line;
    }

    /**
     * Returns the popup's inflated content, not this LinearLayout.
     */
    public View getView() {
        return contentView;
    }

    public ListView getListView() {
        return this.listView;
    }

    /**
     * Attaches the listener to whichever view is passed in, not to this view.
     */
    public void setOnClickListener(View view, OnClickListener onClickListener) {
        view.setOnClickListener(onClickListener);
    }

    /**
     * Places the popup at the top of the window that holds the given view, without dimming.
     */
    public void showUserPopupWindowTop(View view) {
        if (popupWindow != null) {
            popupWindow.showAtLocation(view, Gravity.TOP, 0, 0);
        }
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }
}
