/*
 * Lists the user's advert upload records page by page, with pull-down refresh and pull-up
 * load-more, and shows a line built around the seed value the server returns. What a tap on a row
 * does depends on the record's status string: "1" opens the task details, "2" offers to delete the
 * record or upload again, and any other value does nothing. A single page counter, pageNo, is set
 * by both pull listeners and by the reload after a delete. getRecordInfo's callbacks read pageNo
 * to decide whether to replace the rows, append to them or show the empty state. The first page is
 * requested at the end of initView.
 */
package com.brivavio.mainapp.activity.task;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.qlibrary.dialog.StytledDialog;
import com.example.qlibrary.dialog.interfaces.MyItemDialogListener;
import com.example.qlibrary.utils.SPUtils;
import com.example.qlibrary.utils.ToastUtil;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.BaseActivity;
import com.brivavio.mainapp.adapter.TaskRecordAdapter;
import com.brivavio.mainapp.bean.model.TaskAdvertRecordMocel;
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
 * 任务广告中的上传记录页面
 */

public class TaskAdvertRecordActivity extends BaseActivity {

    private PullToRefreshLayout mPullToRefreshLayout, noDataLayout;
    private PullableListView mPullableListView;
    private PullableImageView noDataImage;
    /**
     * This list is handed to the adapter when the adapter is built. Rows are changed by editing
     * this same list and then calling notifyDataSetChanged.
     */
    private List<TaskAdvertRecordMocel.TaskRecordBean> datas = new ArrayList<>();
    private TaskRecordAdapter adapter;
    /**
     * Shows the seed value from the latest non-null response, placed between two string resources.
     */
    private TextView recordPlants;
    private LinearLayout backBtn;
    /**
     * The 1-based page last asked for. It is moved before each request and moved back when a
     * load-more comes back empty or fails.
     */
    private int pageNo = 1;

    @Override
    protected void beforeSetContentView() {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_task_advert_record;
    }

    @Override
    public void initView() {
        recordPlants = (TextView) findViewById(R.id.task_record_plants);
        mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.task_record_pull_layout);
        mPullableListView = (PullableListView) findViewById(R.id.task_record_list_view);
        noDataLayout = (PullToRefreshLayout) findViewById(R.id.task_record_no_data_layout);
        noDataImage = (PullableImageView) findViewById(R.id.task_record_no_data_image);
        backBtn = (LinearLayout) findViewById(R.id.task_record_back_icon);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Only pull-down is allowed on the empty-state layout. Both layouts share one listener, so
        // pulling either one reloads page 1 and ends the animation on the layout that was pulled.
        noDataLayout.setPullUpEnable(false);
        MyRefreshListener listener = new MyRefreshListener();
        noDataLayout.setOnPullListener(listener);
        mPullToRefreshLayout.setOnPullListener(listener);

        adapter = new TaskRecordAdapter(this, datas);
        mPullableListView.setAdapter(adapter);
        mPullableListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The status is matched as a string. Any value other than "0", "1" or "2" falls
                // through to default and the tap does nothing.
                String status = datas.get(position).getStatus();
                switch (status) {
                    case "0":
                        break;
                    case "1":
                        Intent intent = new Intent(TaskAdvertRecordActivity.this, TaskDetailsActivity.class);
                        // The details screen receives the record's extensionid under the "if_id"
                        // extra.
                        intent.putExtra("if_id", datas.get(position).getExtensionid());
                        startActivity(intent);
                        break;
                    case "2":
                        showDeleteDialog(datas.get(position).getExtensionid());
                        break;
                    default:
                        break;
                }
            }
        });
        getRecordInfo(mPullToRefreshLayout);
    }

    /**
     * Entry 0 deletes the record by its id. Entry 1 opens the editor with no extras, whereas the
     * drafts screen passes whereIn and a draft id.
     */
    private void showDeleteDialog(final String recordId) {
        final ArrayList<String> list = new ArrayList<>();
        list.add(getInfo(R.string.train_delete_upload_record));
        list.add(getInfo(R.string.upload_again));
        StytledDialog.showBottomItemDialog(this, list, getInfo(R.string.upload_select_cancel), true, true,
                new MyItemDialogListener() {
                    @Override
                    public void onItemClick(String text, int position) {
                        if (position == 0) {
                            //删除上传记录
                            deleteRecord(recordId);
                        }
                        if (1 == position) {
                            Intent intentEdit = new Intent(TaskAdvertRecordActivity.this, EditAdvertActivityOne.class);
                            startActivity(intentEdit);
                        }
                    }
                });

    }

    //删除上传记录
    private void deleteRecord(String recordId) {
        showLoadingDialog();
        Subscriber<List<String>> subscriber = new MySubscriber<List<String>>(this) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                dismissLoadingDialog();
                HouToast.showLongToast(TaskAdvertRecordActivity.this, getInfo(R.string.task_draft_delete_fail));
            }

            @Override
            public void onNext(List<String> commonListModel) {
                dismissLoadingDialog();
                HouToast.showLongToast(TaskAdvertRecordActivity.this, getInfo(R.string.task_draft_delete_success));
                // Page 1 makes onNext clear datas before adding, so the deleted row drops out
                // instead of the current page being appended again.
                pageNo = 1;
                getRecordInfo(mPullToRefreshLayout);
            }
        };

        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getStringValue(getApplicationContext(), "user_info", "token", ""));
        params.put("extensionid", String.valueOf(recordId));
        // 日志中不输出token
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("token");
        HouLog.d("删除上传记录参数->" + logParams.toString());
        // Records are deleted through the same deleteDraftRecord endpoint as drafts, keyed by
        // extensionid. Success rebuilds the list from page 1; failure only shows a toast.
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
            getRecordInfo(pullToRefreshLayout);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            pageNo++;
            getRecordInfo(pullToRefreshLayout);
        }
    }

    /**
     * Requests page pageNo and ends the pull animation on the layout passed in. That is the layout
     * the user pulled, or the list layout for the first load and for the reload after a delete.
     */
    private void getRecordInfo(final PullToRefreshLayout pullToRefreshLayout) {
        Subscriber<TaskAdvertRecordMocel> subscriber = new MySubscriber<TaskAdvertRecordMocel>(this) {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                // A failed first page shows the empty-state layout. A failed load-more steps
                // pageNo back, so the next pull-up asks for that page again, and keeps the rows
                // already listed in view.
                if (pageNo > 1) {
                    pageNo--;
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                }
                HouLog.d("TAG", "任务上传记录onError" + e.toString());
            }

            @Override
            public void onNext(TaskAdvertRecordMocel taskAdvertRecordMocel) {
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                noDataLayout.setVisibility(View.GONE);
                // A null model only hides the empty state; the rows and the seed line keep their
                // previous contents.
                if (taskAdvertRecordMocel != null) {
                    HouLog.d("任务上传记录->", taskAdvertRecordMocel.toString());
                    // The seed line is rewritten on every non-null response, including empty pages
                    // and load-more pages.
                    recordPlants.setText(getInfo(R.string.task_advert_record_tip1) + taskAdvertRecordMocel.getSeed() + getInfo(R.string.task_advert_record_tip2));
                    // Example: page 1 with rows replaces datas, and page 2 with rows is appended.
                    // If page 2 comes back empty, the no-more toast appears and pageNo goes back
                    // to 1, so the next pull-up asks for page 2 again.
                    if (taskAdvertRecordMocel.getList().size() > 0) {
                        if (pageNo == 1) {
                            datas.clear();
                        }
                        datas.addAll(taskAdvertRecordMocel.getList());
                        adapter.notifyDataSetChanged();
                    } else if (pageNo > 1) {
                        ToastUtil.showShort(getInfo(R.string.no_more_message), mContext);
                        pageNo--;
                    } else {
                        // On an empty first page datas is not cleared here; the empty-state image
                        // is set and its layout made visible.
                        noDataImage.setImageResource(R.drawable.no_data);
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                }
                HouLog.d("TAG 页数：", String.valueOf(pageNo));
            }
        };

        Map<String, String> params = new HashMap<>();
        // The token is read from the "user_info" preferences store, with a default for when none
        // is saved. It is removed only from the copy that is logged, so the request still carries
        // it.
        params.put("token", SPUtils.getStringValue(getApplicationContext(), "user_info", "token", ""));
        params.put("page", String.valueOf(pageNo));
        // 日志中不输出token
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("token");
        HouLog.d("任务上传记录参数->" + logParams.toString());
        // The request runs on the IO scheduler and the callbacks come back on the main thread,
        // where they update the views.
        myApp.rxNetUtils.getTaskService().getRecordInfo(params)
                .map(new BaseModelFunc<TaskAdvertRecordMocel>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View view) {

    }
}
