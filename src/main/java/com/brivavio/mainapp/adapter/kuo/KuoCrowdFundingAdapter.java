/*
 * Shows crowdfunding items as rows of a title and a money line. The money line comes from the
 * crowd_funding_money string resource, which gets the raised and target values as its two format
 * arguments in that order. The resource's placeholders therefore decide how the two figures read.
 */
package com.brivavio.mainapp.adapter.kuo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivavio.mainapp.R;
import com.brivavio.mainapp.bean.kuo.KuoCrowdFundingResultBean;

import java.util.List;

/**
 * 众筹项目列表：标题与已筹/目标
 */
public class KuoCrowdFundingAdapter extends BaseAdapter {
    private List<KuoCrowdFundingResultBean.CrowdFundingBean> datas;
    private Context mContext;

    /**
     * The list comes first and the context second, the reverse of most adapters here. The list is
     * kept by reference, not copied.
     */
    public KuoCrowdFundingAdapter(List<KuoCrowdFundingResultBean.CrowdFundingBean> datas, Context mContext) {
        this.datas = datas;
        this.mContext = mContext;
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
            convertView = View.inflate(mContext, R.layout.item_kuo_crowd_funding, null);
        }
        // In the money line, raised is the first format argument and target the second; swapping
        // them here or in the resource swaps the figures shown.
        KuoCrowdFundingResultBean.CrowdFundingBean bean = datas.get(position);
        ((TextView) convertView.findViewById(R.id.crowd_funding_title)).setText(bean.getTitle());
        ((TextView) convertView.findViewById(R.id.crowd_funding_money))
                .setText(mContext.getString(R.string.crowd_funding_money, bean.getRaised(), bean.getTarget()));
        return convertView;
    }
}
