/*
 * Shows a paged list of crowd-funding items fetched from a network service through RxJava and
 * displayed through an adapter built on the datas list. Five paths set pageNo and then call
 * getListData: a lazy first load, pull-down refresh, pull-up load-more, a tap from the no-data
 * layout, and a return from the detail screen. getListData sends the stored token and the page
 * number, then handles the reply on the main thread. A page-1 result replaces the list and a later
 * page is appended. A second pull layout with an image covers the screen when page 1 is empty or
 * fails.
 */
package com.brivavio.mainapp.fragment.kuo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.example.qlibrary.utils.SPUtils;
import com.brivavio.mainapp.MyApplication;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.kuo.CrowdFundingDetailActivity;
import com.brivavio.mainapp.adapter.kuo.KuoCrowdFundingAdapter;
import com.brivavio.mainapp.bean.kuo.KuoCrowdFundingResultBean;
import com.brivavio.mainapp.fragment.BaseLazyFragment;
import com.brivavio.mainapp.rxjava.BaseModelFunc;
import com.brivavio.mainapp.rxjava.MySubscriber;
import com.brivavio.mainapp.utils.HouLog;
import com.brivavio.mainapp.utils.HouToast;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableImageView;
import com.jingchen.pulltorefresh.PullableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class KuoCrowdFundingFragment extends BaseLazyFragment {

    private PullToRefreshLayout refreshLayout;
    private PullableListView refreshListView;
    private PullableImageView noDataImage;
    private PullToRefreshLayout noDataLayout;
    private KuoCrowdFundingAdapter mAdapter;
    /**
     * One-based page of the most recent request, shared by every load path; two pull-ups after a
     * refresh make it 3.
     */
    private int pageNo = 1;
    /**
     * This is the list handed to the adapter; the reply handler changes it in place and then calls
     * notifyDataSetChanged so the rows update.
     */
    private List<KuoCrowdFundingResultBean.CrowdFundingBean> datas = new ArrayList<>();

    @Override
    public void onLazyLoad() {
        // Relies on initView having already set refreshLayout and noDataLayout, which the reply
        // handler touches.
        getListData(refreshLayout);
    }

    @Override
    public View initView() {
        View view = mInflater.inflate(R.layout.fragment_kuo_project, null);
        refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.kuo_project_refresh_layout);
        refreshListView = (PullableListView) view.findViewById(R.id.kuo_project_refresh_list_view);
        noDataImage = (PullableImageView) view.findViewById(R.id.kuo_project_no_data_image);
        noDataLayout = (PullToRefreshLayout) view.findViewById(R.id.kuo_project_no_data_layout);

        // One listener serves both layouts; with pull-up turned off, the no-data layout can only
        // refresh, which restarts at page 1.
        RefreshListener listener = new RefreshListener();
        refreshLayout.setOnPullListener(listener);
        noDataLayout.setPullUpEnable(false);
        noDataLayout.setOnPullListener(listener);

        mAdapter = new KuoCrowdFundingAdapter(datas, mActivity);
        refreshListView.setAdapter(mAdapter);

        refreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(mActivity, CrowdFundingDetailActivity.class);
                // The clicked row's position indexes datas directly, so rows and list entries must
                // stay in the same order.
                intent.putExtra("subscribeId", datas.get(position).getCrowdfunding_id());
                // onActivityResult does not check this request code; any return from the detail
                // screen reloads the list.
                startActivityForResult(intent, 1000);
            }
        });
        return view;
    }

    @Override
    public void initData() {

    }

    /**
     * The layout passed in is the one whose pull started the load, so that layout's spinner is the
     * one finished in the callbacks.
     */
    private void getListData(final PullToRefreshLayout pullToRefreshLayout) {
        Subscriber<KuoCrowdFundingResultBean> subscriber = new MySubscriber<KuoCrowdFundingResultBean>(mActivity) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // A failed load-more steps pageNo back, so the next pull-up asks for that page
                // again, and keeps the rows already listed in view.
                if (pageNo > 1) {
                    pageNo--;
                } else {
                    // A failed first page leaves nothing to show, so the no-data layout covers the
                    // list.
                    noDataLayout.setVisibility(View.VISIBLE);
                }
                // FAIL reports a failed refresh to the pull layout, and onNext reports SUCCEED.
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                // The fail image is set in both branches, but it is only seen while the no-data
                // layout is visible.
                noDataImage.setImageResource(R.drawable.loading_fail);
            }

            @Override
            public void onNext(KuoCrowdFundingResultBean resultBean) {
                // Any reply first hides the no-data layout; the empty-page branches below may show
                // it again.
                noDataLayout.setVisibility(View.GONE);
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                if (resultBean != null) {
                    if (resultBean.getList() != null && resultBean.getList().size() > 0) {
                        // A refresh after three pages resets pageNo to 1, so the old rows are
                        // cleared before page 1 is added.
                        if (pageNo == 1) {
                            datas.clear();
                        }
                        datas.addAll(resultBean.getList());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // An empty later page steps pageNo back; if page 3 is empty, pageNo
                        // returns to 2 and the next pull-up asks for 3 again.
                        if (pageNo > 1) {
                            HouToast.showLongToast(getActivity(), getInfo(R.string.no_more_message));
                            pageNo--;
                        } else {
                            noDataImage.setImageResource(R.drawable.no_data);
                            noDataLayout.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // A null result is treated the same way as an empty list.
                    if (pageNo > 1) {
                        HouToast.showLongToast(mActivity, getInfo(R.string.no_more_message));
                        pageNo--;
                    } else {
                        noDataImage.setImageResource(R.drawable.no_data);
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        // Read from the "user_info" preferences, with an empty default when no token is stored; it
        // is sent as read.
        String token = SPUtils.getStringValue(mActivity.getApplicationContext(), "user_info", "token", "");
        params.put("token", token);
        params.put("page", String.valueOf(pageNo));
        // the token is left out of the log
        HouLog.d("阔·项目请求参数：page=" + params.get("page"));
        // The request runs on the io scheduler, and results are observed on the main thread
        // because the callbacks change views.
        MyApplication.rxNetUtils.getChallengeService()
                .getKuoCrowdList(params)
                .map(new BaseModelFunc<KuoCrowdFundingResultBean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every return from the detail screen restarts at page 1, whatever the request or result
        // code.
        pageNo = 1;
        getListData(refreshLayout);
    }

    /**
     * Inner class, so both callbacks change the fragment's own pageNo.
     */
    class RefreshListener implements PullToRefreshLayout.OnPullListener {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            pageNo = 1;
            getListData(pullToRefreshLayout);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // The increment happens before the request; an empty reply or an error steps it back.
            pageNo++;
            getListData(pullToRefreshLayout);
        }
    }
}
