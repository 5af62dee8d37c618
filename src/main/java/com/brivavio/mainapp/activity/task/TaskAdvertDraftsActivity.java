/*
 * Shows the user's saved advert drafts as a paged list, with pull-down refresh and pull-up
 * load-more, and lets each draft be edited or deleted. A single page counter, pageNo, is set by
 * the first load, by both pull listeners and by the reload after a delete, each of which then
 * calls getDraftsInfo. That method's callbacks read pageNo to decide whether to replace the rows,
 * append to them or show the empty state. Tapping a row opens a bottom dialog: the first entry
 * opens the editor for that draft, and the second deletes it on the server and then fetches page 1
 * again.
 */
package com.brivavio.mainapp.activity.task;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.example.qlibrary.dialog.StytledDialog;
import com.example.qlibrary.dialog.interfaces.MyItemDialogListener;
import com.example.qlibrary.utils.SPUtils;
import com.example.qlibrary.utils.ToastUtil;
import com.brivavio.mainapp.MyApplication;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.BaseActivity;
import com.brivavio.mainapp.adapter.TaskDraftsAdapter;
import com.brivavio.mainapp.bean.model.TaskDraftsModel;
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
 * 任务广告中的我的草稿箱页面
 */

public class TaskAdvertDraftsActivity extends BaseActivity {

    private PullToRefreshLayout mPullToRefreshLayout,noDataLayout;
    private PullableListView mPullableListView;
    /**
     * This list is handed to the adapter when the adapter is built. Rows are changed by editing
     * this same list and then calling notifyDataSetChanged.
     */
    private List<TaskDraftsModel.DraftsBean> datas = new ArrayList<TaskDraftsModel.DraftsBean>();
    private TaskDraftsAdapter adapter;
    private PullableImageView noDataImage;
    private LinearLayout backBtn;
    /**
     * The 1-based page last asked for. It is moved before each request and moved back when a
     * load-more returns nothing or fails.
     */
    private int pageNo=1;

    @Override
    protected void beforeSetContentView() {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_task_advert_drafts;
    }

    @Override
    public void initView() {
        mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.task_drafts_pull_layout);
        mPullableListView=(PullableListView) findViewById(R.id.task_drafts_list_view);
        noDataLayout = (PullToRefreshLayout) findViewById(R.id.task_drafts_no_data_layout);
        noDataImage = (PullableImageView) findViewById(R.id.task_drafts_no_data_image);
        backBtn = (LinearLayout) findViewById(R.id.task_drafts_back_icon);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The empty-state layout allows only pull-down. It shares one listener with the list
        // layout, so pulling either one down reloads page 1 and ends the animation on the layout
        // that was pulled.
        noDataLayout.setPullUpEnable(false);
        MyRefreshListener listener = new MyRefreshListener();
        noDataLayout.setOnPullListener(listener);
        mPullToRefreshLayout.setOnPullListener(listener);

        adapter = new TaskDraftsAdapter(this,datas);
        mPullableListView.setAdapter(adapter);
        mPullableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                //底部对话框弹出
                showDraftDialog(position);
            }
        });
    }

    /**
     * Entry 0 edits and entry 1 deletes. itemPosition is looked up in datas only when an entry is
     * picked, so it indexes the list as it stands at that moment.
     */
    private void showDraftDialog(final int itemPosition) {
        final ArrayList<String> list = new ArrayList<>();
        list.add(getInfo(R.string.task_draft_edit));
        list.add(getInfo(R.string.task_draft_delete));
        StytledDialog.showBottomItemDialog(TaskAdvertDraftsActivity.this, list,
                getInfo(R.string.upload_select_cancel), true, true,
                new MyItemDialogListener() {
                    @Override
                    public void onItemClick(String text, int position) {
                        if (position ==0){
                            Intent intent = new Intent(TaskAdvertDraftsActivity.this,
                                    EditAdvertActivityOne.class);
                            // The editor receives whereIn "1" and the draft's extensionid as
                            // extras.
                            intent.putExtra("whereIn","1");
                            intent.putExtra("draftId",datas.get(itemPosition).getExtensionid());
                            startActivity(intent);
                        }
                        if (1 == position ){
                            deleteDraftRecord(datas.get(itemPosition).getExtensionid());
                        }
                    }
                });
    }

    /**
     * Deletes one draft by its extensionid. On success the list is rebuilt from page 1 in the main
     * layout; on failure only a toast is shown and the rows stay as they were.
     */
    private void deleteDraftRecord(String draftId) {
        showLoadingDialog();
        Subscriber<List<String>> subscriber = new MySubscriber<List<String>>(this) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoadingDialog();
                HouToast.showLongToast(TaskAdvertDraftsActivity.this, getInfo(R.string.task_draft_delete_fail));
            }

            @Override
            public void onNext(List<String> commonListModel) {
                dismissLoadingDialog();
                HouToast.showLongToast(TaskAdvertDraftsActivity.this, getInfo(R.string.task_draft_delete_success));
                // Resetting to page 1 makes onNext clear datas before adding, so the deleted row
                // drops out. Otherwise the reloaded page would be appended to the rows already
                // shown.
                pageNo=1;
                getDraftsInfo(mPullToRefreshLayout);
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getStringValue(getApplicationContext(), "user_info","token",""));
        params.put("extensionid",String.valueOf(draftId));
        // 日志中不输出token
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("token");
        HouLog.d("删除草稿记录参数->" + logParams.toString());
        myApp.rxNetUtils.getTaskService().deleteDraftRecord(params)
                .map(new BaseModelFunc<List<String>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    private class MyRefreshListener implements PullToRefreshLayout.OnPullListener {
        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            pageNo = 1;
            getDraftsInfo(pullToRefreshLayout);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            pageNo++;
            getDraftsInfo(pullToRefreshLayout);
        }
    }

    /**
     * Requests page pageNo and ends the pull animation on the layout passed in. That is the layout
     * the user pulled, or the list layout for the first load and for the reload after a delete.
     */
    private void getDraftsInfo(final PullToRefreshLayout pullToRefreshLayout) {
        Subscriber<TaskDraftsModel> subscriber = new MySubscriber<TaskDraftsModel>(this) {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                // A failed first page shows the empty-state layout. A failed load-more steps
                // pageNo back, so the next pull-up asks for that page again, and keeps the drafts
                // already listed in view.
                if (pageNo > 1) {
                    pageNo--;
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                }
                HouLog.d("TAG", "草稿箱列表onError" + e.toString());
            }

            @Override
            public void onNext(TaskDraftsModel taskDraftsModel) {
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                // The empty state is hidden on every successful response and is shown again below
                // only for an empty first page.
                noDataLayout.setVisibility(View.GONE);

                // Example: page 1 with rows replaces the list, and page 3 with rows is appended to
                // it. If page 3 comes back empty, the no-more toast appears and pageNo goes back
                // to 2, so the next pull-up asks for page 3 again.
                if (taskDraftsModel != null && taskDraftsModel.getList().size()>0) {
                    HouLog.d("草稿箱列表->", taskDraftsModel.toString());
                    if (pageNo==1) {
                        datas.clear();
                    }
                    datas.addAll(taskDraftsModel.getList());
                    adapter.notifyDataSetChanged();
                }else if (pageNo>1){
                    ToastUtil.showShort(getInfo(R.string.no_more_message), mContext);
                    pageNo--;
                }else {
                    // On an empty first page datas is not cleared here; the empty-state image is
                    // set and its layout made visible.
                    noDataImage.setImageResource(R.drawable.no_data);
                    noDataLayout.setVisibility(View.VISIBLE);
                }

                HouLog.d("TAG 页数：",String.valueOf(pageNo));
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getStringValue(getApplicationContext(), "user_info","token",""));
        params.put("page", String.valueOf(pageNo));
        // 日志中不输出token
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("token");
        HouLog.d("TAG草稿箱列表参数:", logParams.toString());
        MyApplication.rxNetUtils.getTaskService().getDraftsInfo(params)
                .map(new BaseModelFunc<TaskDraftsModel>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void loadData() {
        // The first load always starts at page 1 in the list layout.
        pageNo = 1;
        getDraftsInfo(mPullToRefreshLayout);
    }

    @Override
    public void onClick(View view) {

    }
}
