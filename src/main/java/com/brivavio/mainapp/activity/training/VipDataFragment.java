/*
 * Shows member training materials as a paged list inside a pull-to-refresh layout, with a second
 * pull-to-refresh layout as the empty or failure view laid over it. Loading is lazy: onVisible
 * fetches page one the first time the fragment becomes visible, and every later onResume fetches
 * page one again. getData sends the token, type "1" and the shared pageNo on an IO thread, and its
 * subscriber runs on the main thread to fill or roll back the list. Each successful page also
 * calls getRedPointInfo, which sets two red-dot badges owned by the host activity. The one pull
 * listener sets pageNo before each request.
 */
package com.brivavio.mainapp.activity.training;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.example.qlibrary.utils.SPUtils;
import com.brivavio.mainapp.MyApplication;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.training.activity.TrainDetailsActivity;
import com.brivavio.mainapp.adapter.training.TrainCenterCommonAdapter;
import com.brivavio.mainapp.bean.model.TrainCenterCommonModel;
import com.brivavio.mainapp.bean.model.TrainDataModel;
import com.brivavio.mainapp.bean.model.TrainRedPointModel;
import com.brivavio.mainapp.fragment.BaseFragment;
import com.brivavio.mainapp.manager.JyActivityManager;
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

/**
 * 类描述: 会员培训资料
 **/
public class VipDataFragment extends BaseFragment {

    private static final String TAG = "VipDataFragment";


    //整体下拉刷新控件
    private PullToRefreshLayout mPullToRefreshLayout;
    //ListView
    private PullableListView mPullableListView;
    //没数据所展示的View
    private PullToRefreshLayout noDataLayout;
    //没数据所展示View上的显示图片
    private PullableImageView noDataImage;
    //列表适配器
    private TrainCenterCommonAdapter adapter;
    //集合
    private List<TrainCenterCommonModel> trainDatas;
    //记录页数
    private int pageNo = 1;
    /**
     * Badge views come from the host activity's layout, not this fragment's, so they stay null
     * until initData runs.
     */
    private TextView centerPoint;
    private TextView testPoint;
    /**
     * Stays true until onVisible sends the first request, so onResume loads nothing before the
     * fragment has first been shown.
     */
    private boolean isFirst = true;


    @Override
    public View initView() {
        //加载布局
        View mVipDatsView = mInflater.inflate(R.layout.fragment_train_center_common, null);

        //初始化控件
        mPullToRefreshLayout = (PullToRefreshLayout) mVipDatsView
                .findViewById(R.id.train_center_common_pull_layout);
        mPullableListView = (PullableListView) mVipDatsView
                .findViewById(R.id.train_center_common_list_view);
        noDataLayout = (PullToRefreshLayout) mVipDatsView
                .findViewById(R.id.train_center_common_no_data_layout);
        noDataImage = (PullableImageView) mVipDatsView
                .findViewById(R.id.train_center_common_no_data_image);

        //创建刷新监听器
        MyRefreshListener refreshListener = new MyRefreshListener();

        //空缺布局禁止上拉
        noDataLayout.setPullUpEnable(false);

        //设置下拉刷新监听器
        noDataLayout.setOnPullListener(refreshListener);
        // Both layouts share one listener, so pulling down on the empty view reloads page one just
        // like the list does; the empty view cannot load more because pull-up is off.
        mPullToRefreshLayout.setOnPullListener(refreshListener);

        //创建数据集合
        trainDatas = new ArrayList<>();
        //创建适配器
        adapter = new TrainCenterCommonAdapter(trainDatas, getActivity(), true);
        //设置适配器
        mPullableListView.setAdapter(adapter);
        //设置item点击事件
        mPullableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter was built on trainDatas itself, so the clicked position picks the
                // matching row here; its id, theme and image URL go to the detail screen as
                // extras.
                Intent trainDetail = new Intent(getActivity(), TrainDetailsActivity.class);
                trainDetail.putExtra("trainId", trainDatas.get(position).getTrainid());
                trainDetail.putExtra("theme", trainDatas.get(position).getTheme());
                trainDetail.putExtra("imageUrl", trainDatas.get(position).getImage());
                startActivity(trainDetail);
            }
        });

        return mVipDatsView;
    }

    @Override
    public void initData() {
        //初始化控件
        centerPoint = (TextView) getActivity().findViewById(R.id.train_center_red_point);
        testPoint = (TextView) getActivity().findViewById(R.id.train_test_red_point);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume after the first load reloads page one, so returning from the details screen
        // shows fresh rows and badges; rows from later pages are cleared and replaced by page one.
        if (!isFirst) {
            pageNo = 1;
            getData(mPullToRefreshLayout);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        HouLog.d("vip_isVisibleToUser->" + isVisibleToUser);
        HouLog.d("vip_getUserVisibleHint->" + getUserVisibleHint());

    }

    /**
     * 碎片懒加载：首次可见时加载数据
     */
    @Override
    public void onVisible() {
        super.onVisible();
        // Runs once: isFirst turns false as soon as the request is sent, whether or not it later
        // succeeds, so a failed first load is retried only by a pull or by onResume.
        if (isFirst) {
            pageNo = 1;
            getData(mPullToRefreshLayout);
            isFirst = false;
        }
    }

    private void getRedPointInfo() {
        Subscriber<TrainRedPointModel> subscriber = new MySubscriber<TrainRedPointModel>(getActivity()) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(TrainRedPointModel trainRedPointModel) {
                if (trainRedPointModel != null) {
                    HouLog.d("培训红点信息->" + trainRedPointModel.toString());
                    // Both badges are hidden first, so each shows only when its flag is exactly
                    // "1"; any other value, including null, leaves it hidden.
                    centerPoint.setVisibility(View.GONE);
                    testPoint.setVisibility(View.GONE);
                    if ("1".equals(trainRedPointModel.getTrainstar())) {
                        centerPoint.setVisibility(View.VISIBLE);
                    }
                    if ("1".equals(trainRedPointModel.getTeststar())) {
                        testPoint.setVisibility(View.VISIBLE);
                    }
                }
            }
        };

        Map<String, String> params = new HashMap<>();
        // The token is read from the "user_info" preferences, with an empty string when none is
        // stored.
        params.put("token", SPUtils.getStringValue(getActivity().getApplicationContext(), "user_info", "token", ""));
        HouLog.d("培训红点参数->" + params.toString());
        MyApplication.getInstance().rxNetUtils.getTrainService().getRedPointInfo(params)
                .map(new BaseModelFunc<TrainRedPointModel>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //刷新数据
    private void getData(final PullToRefreshLayout refreshLayout) {

        Subscriber<TrainDataModel> subscriber = new MySubscriber<TrainDataModel>(getActivity()) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Ends the pull animation of whichever layout started the load; the null check
                // covers a call with no layout.
                if (refreshLayout != null) {
                    //刷新失败
                    refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                }
                // A failed first page shows the no-data view with the failure image over the list.
                // A failed load-more steps pageNo back, so the next pull-up asks for that page
                // again, and keeps the rows already listed in view.
                if (pageNo > 1) {
                    pageNo--;
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                }
                noDataImage.setImageResource(R.drawable.loading_fail);
                HouLog.d(TAG, "会员培训资料onError" + e.toString());
            }

            @Override
            public void onNext(TrainDataModel trainDataModel) {
                // The badge request goes out after every successful page, load-more pages
                // included, before the list is updated.
                getRedPointInfo();
                if (refreshLayout != null) {
                    //刷新成功
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
                // Hidden on every success; the empty branch below shows it again only when page
                // one has no rows.
                noDataLayout.setVisibility(View.GONE);
                // Example: with pageNo 3 and an empty list, a toast says there is no more and
                // pageNo drops to 2, so the next pull-up asks for page 3 again. With pageNo 1 and
                // an empty list, the no-data image covers the list and trainDatas is not cleared,
                // so older rows stay behind it.
                if (trainDataModel != null && trainDataModel.getList().size() > 0) {
                    HouLog.d(TAG, trainDataModel.getList().toString());
                    //第一页时清空数据
                    if (pageNo == 1) {
                        // Only page one clears the list; later pages append, so rows stay in page
                        // order as long as pages load one at a time.
                        trainDatas.clear();
                    }
                    //添加集合
                    trainDatas.addAll(trainDataModel.getList());

                    adapter.notifyDataSetChanged();
                } else {
                    if (pageNo > 1) {
                        HouToast.showLongToast(getActivity(), getInfo(R.string.no_more_message));
                        pageNo--;
                    } else {
                        noDataImage.setImageResource(R.drawable.no_data);
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                }
                HouLog.d(TAG + " 页数：", String.valueOf(pageNo));
            }
        };
        Map<String, String> params = new HashMap<>();
        // The token here is read through the current activity's application context rather than
        // getActivity(). The page value is the current pageNo as text, so callers must set pageNo
        // before calling, as onRefresh, onLoadMore, onResume and onVisible do.
        params.put("token", SPUtils.getStringValue(JyActivityManager.getInstance().getCurrentActivity().getApplicationContext(), "user_info", "token", ""));
        params.put("type", "1");
        params.put("page", String.valueOf(pageNo));
        HouLog.d(TAG + "平台培训资料参数:", params.toString());
        MyApplication.rxNetUtils.getTrainService().getTrainList(params)
                .map(new BaseModelFunc<TrainDataModel>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    //刷新监听器类
    private class MyRefreshListener implements PullToRefreshLayout.OnPullListener {
        @Override
        public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
            //下拉刷新就加载第一页的数据
            pageNo = 1;
            //获取后台数据
            getData(pullToRefreshLayout);
        }

        @Override
        public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
            // Incremented before the request; onNext steps it back on an empty page and onError on
            // a failure, so pageNo ends at the last page actually loaded.
            pageNo++;
            //获取后台数据
            getData(pullToRefreshLayout);
        }
    }
}
