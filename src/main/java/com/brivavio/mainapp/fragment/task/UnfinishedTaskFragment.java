/*
 * Shows a paged list of unfinished tasks from the task service, with pull-down to reload and
 * pull-up to fetch the next page. The pageNo field is shared state. The refresh listener and
 * onResume set or advance it before each request, and the response handlers read it to decide
 * whether to replace or append rows, stepping it back when a later page fails or comes back empty.
 * Rows live in one list that is passed to the adapter, and every change to it is followed by
 * notifyDataSetChanged. Tapping a row opens the details screen with that task's id, status and
 * custom flag.
 */
package com.brivavio.mainapp.fragment.task;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.example.qlibrary.utils.SPUtils;
import com.brivavio.mainapp.MyApplication;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.task.TaskDetailsActivity;
import com.brivavio.mainapp.adapter.task.TaskCommonListAdapter;
import com.brivavio.mainapp.bean.model.TaskModel;
import com.brivavio.mainapp.fragment.BaseFragment;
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

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 未完成的任务列表
 */
public class UnfinishedTaskFragment extends BaseFragment {

    private static final String TAG = "UnfinishedTaskFragment";

    /**
     * Rows behind the adapter; cleared only when page 1 answers, appended to for any later page.
     */
    private List<TaskModel.TaskList> datas;
    private TaskCommonListAdapter mAdapter;
    /**
     * Page to request next, sent as the "page" parameter. It rises by one on each pull-up and
     * drops back by one when that page fails or is empty, so if pages 1 and 2 load and page 3 is
     * empty, pageNo returns to 2.
     */
    private int pageNo = 1;
    private PullableListView mListView;
    private PullToRefreshLayout listLayout;
    private PullToRefreshLayout noDataLayout;
    private PullableImageView noDataImage;
    private TextView redPoint;
    private boolean isPrepare=false;
    private Subscription subscription;

    @Override
    public View initView() {

        View view = mInflater.inflate(R.layout.fragment_task_common, null);

        noDataLayout = (PullToRefreshLayout) view.findViewById(R.id.task_common_no_data_layout);
        noDataImage = (PullableImageView) view.findViewById(R.id.task_common_no_data_image);
        listLayout = (PullToRefreshLayout) view.findViewById(R.id.task_common_list_layout);
        mListView = (PullableListView) view.findViewById(R.id.task_common_list_view);


        //为两个布局添加一个刷新事件
        MyRefreshListener myRefreshListener = new MyRefreshListener();
        // Both layouts share one listener, so a pull on either resets or advances the same pageNo.
        noDataLayout.setOnPullListener(myRefreshListener);
        listLayout.setOnPullListener(myRefreshListener);

        // The empty-state layout allows pull-down only, since with no rows there is no next page
        // to ask for.
        noDataLayout.setPullUpEnable(false);
        listLayout.setPullDownEnable(true);

        datas = new ArrayList<>();
        mAdapter = new TaskCommonListAdapter(mActivity, datas, true);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //跳转到新任务详情页面
                Intent intent = new Intent(getActivity(), TaskDetailsActivity.class);
                //将任务ID、状态、自定义标识传递到详情页面
                intent.putExtra("if_id", datas.get(position).getTaskid());
                intent.putExtra("status", datas.get(position).getStatus());
                intent.putExtra("custom", datas.get(position).getCustomize());
                startActivity(intent);


            }
        });
        return view;
    }

    @Override
    public void initData() {
        isPrepare=true;
        // The badge is in the host activity's layout, so it is looked up there rather than in this
        // fragment's view.
        redPoint = (TextView) getActivity().findViewById(R.id.task_red_point);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground restarts at page 1 and reloads through the list layout's
        // refresh indicator.
        pageNo = 1;
        getDataFromServer(listLayout);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        HouLog.d("new_task_isVisibleToUser->"+isVisibleToUser);
        HouLog.d("new_task_getUserVisibleHint->"+getUserVisibleHint());
    }

    /**
     * 加载新任务列表
     * 上拉 下拉
     */
    private void getDataFromServer(final PullToRefreshLayout refreshLayout) {

        // observeOn below delivers these callbacks on the main thread, so views and datas are
        // changed here directly.
        MySubscriber<TaskModel> subscriber = new MySubscriber<TaskModel>(getActivity()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // A failed first page shows the empty-state layout with the failure image. A failed
                // load-more steps pageNo back, so the next pull-up asks for that page again, and
                // keeps the tasks already listed in view.
                if (pageNo > 1) {
                    pageNo--;
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                }
                noDataImage.setImageResource(R.drawable.loading_fail);

                refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                HouLog.d(TAG+"新任务列表onError", e.toString());
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onNext(TaskModel newTaskModel) {
                // Any answer, even an empty one, first hides the empty state; the empty first-page
                // branch below shows it again.
                noDataLayout.setVisibility(View.GONE);

                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                // Only page 1 drops the old rows, so a refresh replaces the list and a load-more
                // appends to it.
                if (pageNo == 1) {
                    datas.clear();
                }
                if (newTaskModel != null && newTaskModel.getTasklist() != null && newTaskModel.getTasklist().size() > 0) {
                    datas.addAll(newTaskModel.getTasklist());
                    HouLog.d(TAG, "返回数据个数: " + newTaskModel.getTasklist().size());
                    HouLog.d(TAG, "列表数据个数: " + datas.size());
                } else {
                    //当页数大于1时 表示数据不够 不执行  当等于1时 表示 没有数据
                    if (pageNo > 1) {
                        HouToast.showLongToast(getActivity(), getInfo(R.string.no_more_message));
                        // Stepping back lets the next pull-up ask for the same page again instead
                        // of skipping past it.
                        pageNo--;
                    } else {
                        noDataImage.setImageResource(R.drawable.no_data);
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                }
                mAdapter.notifyDataSetChanged();
                HouLog.d(TAG + "页数：",String.valueOf(pageNo));
            }
        };

        Map<String, String> params = new HashMap<>();
        // The token is read from the "user_info" preferences on every request; an empty string is
        // sent when none is stored.
        params.put("token", SPUtils.getStringValue(mActivity.getApplicationContext(), "user_info", "token", ""));
        params.put("page", String.valueOf(pageNo));
        HouLog.d(TAG, "任务列表.新任务参数：" + params.toString());

        // The request runs on the io scheduler and its reply passes through BaseModelFunc, which
        // yields the TaskModel the subscriber gets. The handle is kept for onDestroy, and each new
        // request overwrites it.
        subscription = MyApplication.rxNetUtils.getTaskService().getTaskListOne(params)
                .map(new BaseModelFunc<TaskModel>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * Pull-down resets to page 1 and pull-up moves to the next page. Each passes on its own
     * layout, so the indicator that started is the one that is finished.
     */
    class MyRefreshListener implements PullToRefreshLayout.OnPullListener {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            pageNo = 1;
            getDataFromServer(pullToRefreshLayout);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            pageNo++;
            getDataFromServer(pullToRefreshLayout);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter's timer is stopped so it doesn't keep running after the fragment is
        // destroyed.
        if (mAdapter!=null && mAdapter.getTimer()!=null){
            mAdapter.getTimer().cancel();
        }
        // A reply still on its way is not delivered to the fragment that has gone.
        if (subscription != null) {
            subscription.unsubscribe();
        }

    }
}
