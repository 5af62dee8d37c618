/*
 * Binds training items into rows of theme and time, plus an image whose display is fixed for the
 * whole adapter by the showImage flag given at construction. Row views are looked up once, cached
 * in a ViewHolder tag and filled again on every bind. When images are shown, Glide loads each
 * item's image into the cached view, with a default icon as placeholder.
 */
package com.brivavio.mainapp.adapter.training;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.bean.model.TrainCenterCommonModel;

import java.util.List;

/**
 * Rows of training items: the theme, the time and, when showImage is true, the image.
 */
public class TrainCenterCommonAdapter extends BaseAdapter {
    private Context mContext;
    private List<TrainCenterCommonModel> datas;
    /**
     * There is no setter, so the flag holds for the adapter's lifetime, and showing or hiding
     * images takes a new adapter.
     */
    private boolean showImage;

    public TrainCenterCommonAdapter(List<TrainCenterCommonModel> datas, Context mContext, boolean showImage) {
        this.datas = datas;
        this.mContext = mContext;
        this.showImage = showImage;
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
        ViewHolder vh;
        // First bind inflates the row and caches its three views in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_train_center_common, parent, false);
            vh = new ViewHolder();
            vh.image = (ImageView) convertView.findViewById(R.id.train_item_image);
            vh.theme = (TextView) convertView.findViewById(R.id.train_item_theme);
            vh.time = (TextView) convertView.findViewById(R.id.train_item_time);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        TrainCenterCommonModel item = datas.get(position);
        vh.theme.setText(item.getTheme());
        vh.time.setText(item.getTime());
        // Set on every bind so a recycled row matches the flag; GONE means the hidden image takes
        // no space in the row.
        vh.image.setVisibility(showImage ? View.VISIBLE : View.GONE);
        if (showImage) {
            // Loads only when shown, so no image is requested for a hidden view. The placeholder
            // covers the wait and hides a recycled row's earlier image.
            Glide.with(mContext).load(item.getImage()).placeholder(R.drawable.prop_list_default_icon).into(vh.image);
        }
        return convertView;
    }

    class ViewHolder {
        ImageView image;
        TextView theme, time;
    }
}
