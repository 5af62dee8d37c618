/*
 * A BaseActivity on activity_modify_name_two. initView wires the back view to onClick, which
 * finishes the screen, and writes the intent's "phone" extra into modify_phone; loadData does
 * nothing.
 */
package com.brivavio.mainapp.activity.prop;

import android.view.View;
import android.widget.TextView;

import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.BaseActivity;

/**
 * Second step of a name change, opened with the user's phone, which it shows.
 */
public class ModifyNameTwoActivity extends BaseActivity {

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_modify_name_two;
    }

    @Override
    public void initView() {
        findViewById(R.id.back).setOnClickListener(this);
        ((TextView) findViewById(R.id.modify_phone)).setText(getIntent().getStringExtra("phone"));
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
