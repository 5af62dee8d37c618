/*
 * Binds business cards into grid cells that show each card's name and a head image loaded by
 * Glide. It keeps the caller's list by reference and recycles cells, so name and image are set
 * again on every bind.
 */
package com.brivavio.mainapp.adapter.kuo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.bean.kuo.BusinessCardBean;

import java.util.List;

/**
 * 名片网格：头像与名字
 */
public class AllCardGridViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<BusinessCardBean> datas;

    public AllCardGridViewAdapter(Context mContext, List<BusinessCardBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no parent; a recycled cell is reused as it is.
            convertView = View.inflate(mContext, R.layout.item_business_card, null);
        }
        BusinessCardBean bean = datas.get(position);
        ((TextView) convertView.findViewById(R.id.card_name)).setText(bean.getName());
        // The cell's image view is handed to Glide on every bind, so a load started for an earlier
        // card on a recycled cell is replaced. card_head shows until the new image arrives.
        Glide.with(mContext).load(bean.getHeadimg()).placeholder(R.drawable.card_head)
                .into((ImageView) convertView.findViewById(R.id.card_head));
        return convertView;
    }
}
