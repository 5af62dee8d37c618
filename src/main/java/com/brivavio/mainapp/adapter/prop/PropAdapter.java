/*
 * Lists props, each row showing an image loaded through Glide with GlideRoundTransform applied,
 * the prop name, and the price followed by " pcs". getView inflates a row only when no recycled
 * view is offered and reaches its child views through a MyViewHolder kept in the view tag.
 */
package com.brivavio.mainapp.adapter.prop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.bean.prop.PropModel;
import com.brivavio.mainapp.utils.GlideRoundTransform;

import java.util.List;

public class PropAdapter extends BaseAdapter {
    private Context mContext;
    private List<PropModel.PropBean> datas;

    public PropAdapter(Context mContext, List<PropModel.PropBean> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The index serves as the item id, so ids follow positions, not props.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // vh starts as null, but both branches assign it before use.
        MyViewHolder vh = null;
        if (null == view) {
            // Inflating with a null parent drops any layout params declared on the item's root
            // element, so the containing view's defaults apply.
            view = LayoutInflater.from(mContext).inflate(R.layout.prop_item, null);
            vh = new MyViewHolder();
            vh.propImage = (ImageView) view.findViewById(R.id.prop_image);
            vh.propName = (TextView) view.findViewById(R.id.prop_name);
            vh.propPrice = (TextView) view.findViewById(R.id.prop_price);
            view.setTag(vh);
        } else {

            vh = (MyViewHolder) view.getTag();
        }

        // Each bind starts a new Glide request into the same ImageView, which replaces any request
        // still pending for the row's previous item; the default icon shows until the image
        // arrives.
        Glide.with(mContext)
                .load(datas.get(i).getTackle_picture())
                .transform(new GlideRoundTransform(mContext, 4))
                .placeholder(R.drawable.prop_list_default_icon)
                .into(vh.propImage);
        // The price is joined with " pcs", so a price of 5 reads "5 pcs".
        vh.propPrice.setText(datas.get(i).getTackle_price() + " pcs");
        vh.propName.setText(datas.get(i).getTackle_name());
        return view;
    }

    class MyViewHolder {
        ImageView propImage;
        TextView propName;
        TextView propPrice;
    }
}
