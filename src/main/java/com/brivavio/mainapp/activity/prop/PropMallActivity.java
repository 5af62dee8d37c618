/*
 * Lists props in a ListView backed by datas. loadData runs on every resume: it asks the home
 * service for the prop list with the stored token, then replaces datas in place on the main thread
 * and notifies the adapter. onItemClick reads the tapped PropBean from datas and forwards its id,
 * name, price and note as extras to ConfirmBuyActivity; the back view finishes the screen.
 */
package com.brivavio.mainapp.activity.prop;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.qlibrary.utils.SPUtils;
import com.brivavio.mainapp.MyApplication;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.BaseActivity;
import com.brivavio.mainapp.adapter.prop.PropAdapter;
import com.brivavio.mainapp.bean.prop.PropModel;
import com.brivavio.mainapp.rxjava.BaseModelFunc;
import com.brivavio.mainapp.rxjava.MySubscriber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The prop mall: lists the props on sale; tapping one opens ConfirmBuyActivity for it.
 */
public class PropMallActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * The same list object the adapter holds, so it is only cleared and refilled, never replaced;
     * row positions index into it.
     */
    private List<PropModel.PropBean> datas = new ArrayList<>();
    private PropAdapter mAdapter;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_prop_mall;
    }

    @Override
    public void initView() {
        findViewById(R.id.back).setOnClickListener(this);
        ListView listView = (ListView) findViewById(R.id.prop_list);
        mAdapter = new PropAdapter(this, datas);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void loadData() {
        // Because this runs on every resume, coming back from ConfirmBuyActivity fetches the list
        // again.
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getStringValue(getApplicationContext(),
                "user_info", "token", ""));
        MyApplication.rxNetUtils
                .getHomeService()
                .getPropList(params)
                .map(new BaseModelFunc<PropModel>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<PropModel>(this) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is closed before the error toast, whichever way the request
                        // fails.
                        dismissLoadingDialog();
                        super.onError(e);
                        showErrorInfo(e);
                    }

                    @Override
                    public void onNext(PropModel model) {
                        dismissLoadingDialog();
                        // A null model or a null list leaves datas empty, so the screen shows no
                        // rows rather than the previous ones.
                        datas.clear();
                        if (model != null && model.getList() != null) {
                            datas.addAll(model.getList());
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position comes from the same datas the adapter renders, so it matches the tapped row as
        // long as datas has not changed since.
        PropModel.PropBean bean = datas.get(position);
        Intent intent = new Intent(this, ConfirmBuyActivity.class);
        intent.putExtra("id", bean.getTackle_id());
        intent.putExtra("name", bean.getTackle_name());
        intent.putExtra("price", bean.getTackle_price());
        intent.putExtra("note", bean.getTackle_note());
        startActivity(intent);
    }
}
