/*
 * Supplies pages through the BaseAutoAdapter contract. The count and items come from the integer
 * list, and each page is a new item_layout whose image Glide loads from the application base URL
 * joined to the emoticon_image_path string. Each getItemView call also starts a
 * GetImageCacheAsyncTask on that same address, passing along the two path lists.
 */
package com.brivavio.mainapp.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivavio.mainapp.MyApplication;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.net.GetImageCacheAsyncTask;

import java.util.List;

public class MyAutoMaticPageAdapter extends BaseAutoAdapter {
    private Context context;
    private List<Integer> myData;
    private List<String> imagePath;
    private List<String> thumbnaiPath;
    /**
     * This form leaves imagePath and thumbnaiPath null, and getItemView still passes those nulls
     * to the cache task.
     */
    public MyAutoMaticPageAdapter(Context context, List<Integer> myData ){
            this.context = context;
            this.myData = myData;
    }
    public MyAutoMaticPageAdapter(Context context, List<Integer> myData ,List<String> imagePath,List<String> thumbnaiPath){
        this.context = context;
        this.myData = myData;
        this.imagePath = imagePath;
        this.thumbnaiPath = thumbnaiPath;
    }
    @Override
    public int getCounts() {
        return myData.size();
    }

    @Override
    public Object getItem(int position) {
        return myData.get(position);
    }

    /**
     * The annotation restricts callers to API 16 and above; lint flags calls made on older levels
     * that are not guarded.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getItemView(int position, ViewGroup parent) {
        // No view is reused: every call inflates a new page with no parent.
        View view = LayoutInflater.from(context).inflate(R.layout.item_layout, null);

        ImageView image = (ImageView) view.findViewById(R.id.image);
        // Every position loads the same configured address; position and myData are not read here. The
        // error drawable shows on failure, the loading drawable shows until the bitmap arrives,
        // and dontAnimate swaps them without a fade.
        Glide.with(context)
                .load(((MyApplication) context.getApplicationContext()).getBaseUrl() + context.getString(R.string.emoticon_image_path))
                .asBitmap()
                .error(R.drawable.error)
                .placeholder(R.drawable.loading)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(image);
        // A new task starts on every call, so building five pages starts five tasks. The casts
        // need the application object to be MyApplication, or they throw ClassCastException.
        new GetImageCacheAsyncTask(context,imagePath,thumbnaiPath).execute(((MyApplication) context.getApplicationContext()).getBaseUrl() + context.getString(R.string.emoticon_image_path));
        return view;
    }
}
