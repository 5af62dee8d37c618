/*
 * Shows the "theme" extra as text and loads the "imageUrl" extra into the image with Glide, with a
 * default icon until the image arrives. Nothing is fetched from the server, and only the back view
 * handles clicks.
 */
package com.brivavio.mainapp.activity.training.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.BaseActivity;

/**
 * Details of one training item: shows the theme and the image it is handed.
 */
public class TrainDetailsActivity extends BaseActivity {

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_train_details;
    }

    @Override
    public void initView() {
        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.train_details_theme)).setText(getIntent().getStringExtra("theme"));
        // The load is bound to this activity's lifecycle, so Glide drops the request if the
        // activity is destroyed first.
        Glide.with(this).load(getIntent().getStringExtra("imageUrl"))
                .placeholder(R.drawable.prop_list_default_icon)
                .into((ImageView) findViewById(R.id.train_details_image));
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }
}
