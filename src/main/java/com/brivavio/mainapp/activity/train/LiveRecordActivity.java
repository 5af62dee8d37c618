/*
 * Shows a paged list of live-apply records with pull-to-refresh. loadData and pull-down reset
 * pageNo to 1 and pull-up increments it. getDataFromServer sends the token, page and type "0"; its
 * subscriber replaces rows on page 1, appends on later pages, and steps pageNo back when a later
 * page fails or comes back empty. The adapter's notify callback asks for confirmation, posts the
 * row's live id to notifyLiveMember, marks the row's live_notice as "1" and shows a success dialog
 * that closes itself. The start callback opens LiveActivity with the row's fields unless noLogin
 * reports a logged-out or rejected NIM status. noDataLayout is made visible when page one fails or
 * is empty and is hidden on any success.
 */
package com.brivavio.mainapp.activity.train;

import android.app.Dialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.qlibrary.utils.SPUtils;
import com.brivavio.mainapp.MyApplication;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.BaseActivity;
import com.brivavio.mainapp.adapter.training.LiveApplyRecordAdapter;
import com.brivavio.mainapp.bean.training.LiveApplyRecordModel;
import com.brivavio.mainapp.interfaces.OnViewClickListener;
import com.brivavio.mainapp.live.activity.LiveActivity;
import com.brivavio.mainapp.rxjava.BaseModelFunc;
import com.brivavio.mainapp.rxjava.MySubscriber;
import com.brivavio.mainapp.utils.HouLog;
import com.brivavio.mainapp.utils.HouToast;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableImageView;
import com.jingchen.pulltorefresh.PullableListView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveRecordActivity extends BaseActivity {

    private static final String TAG = "LiveRecordActivity";
    /**
     * Pull-up is disabled on this layout, so from the empty state only a pull-down refresh, which
     * resets to page 1, is possible.
     */
    private PullToRefreshLayout noDataLayout;//空布局容器
    private PullableImageView noDataImage;
    private LinearLayout backBtn;
    private PullToRefreshLayout listLayout;
    private PullableListView mListView;
    private LiveApplyRecordAdapter mAdapter;
    private List<LiveApplyRecordModel.LiveApplyRecordBean> datas;
    /**
     * One-based number of the page being requested. It is incremented before a load-more request
     * and decremented again if that page fails or is empty.
     */
    private int pageNo = 1;
    /**
     * liveId and livePosition carry the tapped row across the confirmation dialog, because
     * notifyMember takes no arguments and reads both fields.
     */
    private String liveId = "";
    private int livePosition;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_live_record;
    }

    @Override
    public void initView() {
        backBtn = ((LinearLayout) findViewById(R.id.live_apply_record_back_btn));
        noDataImage = (PullableImageView) findViewById(R.id.live_apply_record_no_data_image);
        noDataLayout = (PullToRefreshLayout) findViewById(R.id.live_apply_record_no_data_layout);
        listLayout = (PullToRefreshLayout) findViewById(R.id.live_apply_record_list_layout);
        mListView = (PullableListView) findViewById(R.id.live_apply_record_list_view);

        // A single listener serves both layouts. Each pull passes its own layout into
        // getDataFromServer, so refreshFinish stops the indicator on the layout that was pulled.
        MyRefreshListener myRefreshListener = new MyRefreshListener();
        noDataLayout.setOnPullListener(myRefreshListener);
        noDataLayout.setPullUpEnable(false);
        listLayout.setOnPullListener(myRefreshListener);
        listLayout.setPullDownEnable(true);
        listLayout.setPullUpEnable(true);

        backBtn.setOnClickListener(this);

        // The adapter reads this list by reference. getDataFromServer clears and fills it in
        // place, and notifyMember edits one of its rows.
        datas = new ArrayList<>();
        mAdapter = new LiveApplyRecordAdapter(datas, this);
        mListView.setAdapter(mAdapter);

        mAdapter.setNotifyListener(new OnViewClickListener() {
            @Override
            public void onView(int positon) {
                // Both fields are stored before the dialog opens; the request is sent only if the
                // user confirms.
                liveId = datas.get(positon).getLive_id();
                livePosition = positon;
                showNotifyMemberAlert();
            }
        });

        mAdapter.setStartListener(new OnViewClickListener() {
            @Override
            public void onView(int positon) {
                // When noLogin is true, only a toast is shown and LiveActivity is not started.
                if (noLogin()) {
                    HouToast.showLongToast(mContext, getString(R.string.land_net_easy_fail2));
                } else {
                    LiveActivity.start(LiveRecordActivity.this, true, true,
                            datas.get(positon).getLive_pushurl(),
                            datas.get(positon).getLive_id(),
                            datas.get(positon).getLive_teacher(),
                            datas.get(positon).getLive_cover(),
                            datas.get(positon).getLive_thememd5(),
                            datas.get(positon).getRoomid());
                }
            }
        });

    }

    private boolean noLogin() {
        StatusCode code = NIMClient.getStatus();
        int state = code.getValue();
        // True for these statuses of NIMClient.getStatus(); every other status counts as logged
        // in.
        return state == StatusCode.UNLOGIN.getValue()
                || state == StatusCode.KICKOUT.getValue()
                || state == StatusCode.KICK_BY_OTHER_CLIENT.getValue()
                || state == StatusCode.FORBIDDEN.getValue()
                || state == StatusCode.PWD_ERROR.getValue();
    }

    @Override
    public void loadData() {
        //初始化状态，页数为1
        pageNo = 1;
        // Passes listLayout so the first load finishes that layout's refresh state.
        getDataFromServer(listLayout);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.live_apply_record_back_btn:
                finish();
                break;
        }
    }

    class MyRefreshListener implements PullToRefreshLayout.OnPullListener {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // A pull-down refresh restarts at page 1, so onNext clears datas before adding the new
            // rows.
            pageNo = 1;
            getDataFromServer(pullToRefreshLayout);
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // Example: with pageNo 3, a pull-up requests page 4. If page 4 is empty or fails, the
            // subscriber sets pageNo back to 3, so the next pull-up asks for page 4 again.
            pageNo++;
            getDataFromServer(pullToRefreshLayout);
        }
    }


    private void getDataFromServer(final PullToRefreshLayout refreshLayout) {
        Subscriber<LiveApplyRecordModel> mSubscriber = new MySubscriber<LiveApplyRecordModel>(this) {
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
                    // Only a failed first page shows the empty layout. On later pages the existing
                    // rows remain and only pageNo is stepped back.
                    noDataLayout.setVisibility(View.VISIBLE);
                }
                // The fail image is set in both cases, so it is already in place if the empty
                // layout is showing or is shown later.
                noDataImage.setImageResource(R.drawable.loading_fail);
                // The failure path passes FAIL to refreshFinish and the success path in onNext
                // passes SUCCEED.
                refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                HouLog.d(TAG + "申请记录列表onError", e.toString());
            }

            @Override
            public void onNext(LiveApplyRecordModel applyModel) {
                // Any response hides the empty layout and reports SUCCEED before its contents are
                // checked. An empty page therefore still ends the refresh as a success.
                noDataLayout.setVisibility(View.GONE);
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);

                if (pageNo == 1) {
                    // Rows are cleared only once page 1 has arrived, so old rows stay visible
                    // while a refresh is loading and a failed refresh keeps them.
                    datas.clear();
                }

                // A null model, a null list and an empty list are all treated alike as "no rows".
                if (applyModel != null && applyModel.getList() != null && applyModel.getList().size() > 0) {
                    datas.addAll(applyModel.getList());
                    HouLog.d(TAG, "返回数据个数: " + applyModel.getList().size());
                    HouLog.d(TAG, "列表数据个数: " + datas.size());
                } else {
                    // An empty later page shows the no-more toast and undoes the increment made in
                    // onLoadMore.
                    if (pageNo > 1) {
                        HouToast.showLongToast(LiveRecordActivity.this, getInfo(R.string.no_more_message));
                        pageNo--;
                    } else {
                        // On page 1, datas was already cleared above, so the list is empty and the
                        // no_data image replaces any earlier fail image.
                        noDataImage.setImageResource(R.drawable.no_data);
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                }
                // The adapter is notified on every response, including after a page-1 clear with
                // no new rows.
                mAdapter.notifyDataSetChanged();


                HouLog.d(TAG + "页数：", String.valueOf(pageNo));

            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getStringValue(getApplicationContext(), "user_info", "token", ""));
        // The page number is read when the request is built, after onRefresh or onLoadMore has
        // already changed it.
        params.put("page", String.valueOf(pageNo));
        params.put("type", "0");

        HouLog.d(TAG, "申请记录参数：" + params.toString());

        MyApplication.rxNetUtils.getTrainService().getApplyRecordList(params).map(new BaseModelFunc<LiveApplyRecordModel>())        //对结果预处理
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mSubscriber);
    }

    private void notifyMember() {
        // Errors go to MySubscriber and then to showErrorInfo. The row is marked only when the
        // call succeeds.
        Subscriber<String> mSubscriber = new MySubscriber<String>(this) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showErrorInfo(e);
            }

            @Override
            public void onNext(String s) {
                // The success dialog is shown first. Then the row stored at livePosition gets
                // live_notice "1" and the adapter redraws it.
                dialogNew();
                datas.get(livePosition).setLive_notice("1");
                mAdapter.notifyDataSetChanged();
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getStringValue(getApplicationContext(), "user_info", "token", ""));
        // liveId holds the id of the last row whose notify control was tapped, and starts as "".
        params.put("live_id", liveId);

        HouLog.d("通知伞下会员参数：" + params.toString());

        MyApplication.rxNetUtils.getTrainService().notifyLiveMember(params).map(new BaseModelFunc<String>())        //对结果预处理
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mSubscriber);
    }

    /**
     * Cancel only dismisses the dialog. Confirm dismisses it and then calls notifyMember, so the
     * request is sent only after confirmation.
     */
    private void showNotifyMemberAlert() {
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        final View view = LayoutInflater.from(this).inflate(R.layout.notify_member_alert_layout, null);
        TextView cancelBtn = (TextView) view.findViewById(R.id.notify_alert_cancel);
        TextView confirmBtn = (TextView) view.findViewById(R.id.notify_alert_confirm);
        dialog.setContentView(view);
        dialog.show();

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                notifyMember();
            }
        });
    }

    //通知成功提示框，3.5秒后自动关闭
    private void dialogNew() {
        final Dialog dialog = new Dialog(this, R.style.MyDialog);
        View view = LayoutInflater.from(this).inflate(R.layout.notify_member_success_layout, null);
        dialog.setContentView(view);
        dialog.show();

        // The Handler is created on the UI thread and runs there. The isShowing check skips
        // dismiss when the dialog was already closed before the delay ran out.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }, 3500);
    }
}
