/*
 * Finds one crowd-funding entry by walking the paged crowd list. initView reads the wanted id from
 * the intent, and loadData restarts the walk at page 1 on every resume. findOnPage fetches the
 * current page on an io thread and handles it on the main thread. A page with a matching
 * crowdfunding_id fills the title, money and content views, and a page without one bumps page and
 * calls findOnPage again. A null or empty page ends the search with the crowd_funding_gone
 * message, and the loading dialog stays up for the whole walk.
 */
package com.brivavio.mainapp.activity.kuo;

import android.view.View;
import android.widget.TextView;

import com.example.qlibrary.utils.SPUtils;
import com.brivavio.mainapp.MyApplication;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.BaseActivity;
import com.brivavio.mainapp.bean.kuo.KuoCrowdFundingResultBean;
import com.brivavio.mainapp.rxjava.BaseModelFunc;
import com.brivavio.mainapp.rxjava.MySubscriber;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 众筹详情：打开时带 "subscribeId"，按众筹列表里的这一项显示（逐页查找）
 */
public class CrowdFundingDetailActivity extends BaseActivity {

    private TextView title, money, content;
    private String subscribeId;
    /**
     * Next page to request, counted from 1: loadData resets it and onNext advances it before each
     * follow-up request.
     */
    private int page;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_crowd_funding_detail;
    }

    @Override
    public void initView() {
        title = (TextView) findViewById(R.id.crowd_funding_title);
        money = (TextView) findViewById(R.id.crowd_funding_money);
        content = (TextView) findViewById(R.id.crowd_funding_content);
        findViewById(R.id.back).setOnClickListener(this);
        subscribeId = getIntent().getStringExtra("subscribeId");
    }

    @Override
    public void loadData() {
        page = 1;
        showLoadingDialog();
        findOnPage();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            // RESULT_OK tells the caller that the screen was closed through the back view.
            setResult(RESULT_OK);
            finish();
        }
    }

    private void findOnPage() {
        Map<String, String> params = new HashMap<>();
        // The token comes from the user_info preferences, or is empty when none is stored.
        params.put("token", SPUtils.getStringValue(getApplicationContext(), "user_info", "token", ""));
        params.put("page", String.valueOf(page));
        MyApplication.rxNetUtils.getChallengeService().getKuoCrowdList(params)
                .map(new BaseModelFunc<KuoCrowdFundingResultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<KuoCrowdFundingResultBean>(this) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissLoadingDialog();
                        showErrorInfo(e);
                    }

                    @Override
                    public void onNext(KuoCrowdFundingResultBean resultBean) {
                        List<KuoCrowdFundingResultBean.CrowdFundingBean> list = resultBean == null ? null : resultBean.getList();
                        if (list == null || list.isEmpty()) {
                            dismissLoadingDialog();
                            showMsg(getInfo(R.string.crowd_funding_gone));
                            return;
                        }
                        for (KuoCrowdFundingResultBean.CrowdFundingBean bean : list) {
                            if (bean.getCrowdfunding_id().equals(subscribeId)) {
                                dismissLoadingDialog();
                                title.setText(bean.getTitle());
                                // The crowd_funding_money format takes the raised amount first and
                                // the target second.
                                money.setText(getString(R.string.crowd_funding_money, bean.getRaised(), bean.getTarget()));
                                content.setText(bean.getContent());
                                return;
                            }
                        }
                        // Example: with the entry on page 3, pages 1 and 2 find no match and each
                        // request the next page; page 3 then fills the views and dismisses the
                        // dialog.
                        page++;
                        findOnPage();
                    }
                });
    }
}
