/*
 * Shows a centred text page with the kuo_mr string and loads no data. The TextView is built with
 * mActivity, which onAttach has already set when initView runs.
 */
package com.brivavio.mainapp.fragment.kuo;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brivavio.mainapp.R;
import com.brivavio.mainapp.fragment.BaseFragment;

/**
 * 阔 · Mr 页（只显示页名）
 */
public class KuoMrFragment extends BaseFragment {

    @Override
    public View initView() {
        TextView view = new TextView(mActivity);
        view.setGravity(Gravity.CENTER);
        view.setText(R.string.kuo_mr);
        return view;
    }

    @Override
    public void initData() {

    }
}
