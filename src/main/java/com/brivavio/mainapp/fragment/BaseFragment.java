/*
 * Sets the order in which pages are built: onAttach stores the host activity, onCreateView stores
 * the inflater and calls initView, and onActivityCreated calls initData and then onVisible if the
 * page is already the visible one. Later visibility changes reach onVisible through
 * setUserVisibleHint, but only once a view exists, so onVisible never runs before initData. A
 * single loading dialog is created on first use and reused.
 */
package com.brivavio.mainapp.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivavio.mainapp.R;
import com.brivavio.mainapp.customview.progressdialog.BaseProgressDialog;
import com.brivavio.mainapp.customview.progressdialog.MyProgressDialog;

/**
 * Pages build their view in initView, fill it in initData once the host exists, and hear
 * onVisible each time they become the page shown.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;

    protected LayoutInflater mInflater;

    private BaseProgressDialog loadingDialog;

    public abstract View initView();

    public abstract void initData();

    public void onVisible() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means the fragment must be hosted by an Activity. mActivity is set before
        // initView runs, so subclasses can build views with it.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        return initView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        if (getUserVisibleHint()) {
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before the view exists is skipped here and picked up by the
        // getUserVisibleHint check in onActivityCreated.
        if (isVisibleToUser && getView() != null) {
            onVisible();
        }
    }

    public String getInfo(int resId) {
        return getString(resId);
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new MyProgressDialog(mActivity).setLabel(getString(R.string.loading));
        }
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
