/*
 * Loads one task's details from the server, using the "if_id" extra, and lets the user report the
 * task through ReportActivity. initView finds the views, decides whether reporting is offered and
 * starts the request at once. The result is delivered on the main thread and fills the title,
 * reward, validity, HTML body and image. Once a report has gone in, the report button is hidden so
 * it cannot be sent twice. loadData does no work, because initView has already started the load.
 */
package com.brivavio.mainapp.activity.task;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.qlibrary.utils.SPUtils;
import com.brivavio.mainapp.MyApplication;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.BaseActivity;
import com.brivavio.mainapp.bean.model.TaskDetailsModel;
import com.brivavio.mainapp.rxjava.BaseModelFunc;
import com.brivavio.mainapp.rxjava.MySubscriber;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 任务详情：新任务列表（if_id, status, custom）和推广记录（if_id）打开
 */
public class TaskDetailsActivity extends BaseActivity {

    /**
     * Request code that matches the report screen's result in onActivityResult to the start in
     * onClick.
     */
    private static final int REQUEST_REPORT = 1;

    private TextView title, reward, validity, content, reportBtn;
    private ImageView image;
    /**
     * The task id taken from the "if_id" extra. It is used for the detail request and is also
     * passed to ReportActivity, where it goes under the key "id".
     */
    private String taskId;

    @Override
    protected void beforeSetContentView() {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_task_details;
    }

    @Override
    public void initView() {
        LinearLayout backBtn = (LinearLayout) findViewById(R.id.task_details_back_icon);
        title = (TextView) findViewById(R.id.task_details_title);
        image = (ImageView) findViewById(R.id.task_details_image);
        reward = (TextView) findViewById(R.id.task_details_reward);
        validity = (TextView) findViewById(R.id.task_details_validity);
        content = (TextView) findViewById(R.id.task_details_content);
        reportBtn = (TextView) findViewById(R.id.task_details_report);
        backBtn.setOnClickListener(this);
        reportBtn.setOnClickListener(this);

        // getStringExtra returns null when the extra is absent.
        taskId = getIntent().getStringExtra("if_id");
        // Only tasks from the task list (which pass their status) can be reported; the user's own
        // adverts from the records list can't.
        reportBtn.setVisibility(getIntent().hasExtra("status") ? View.VISIBLE : View.GONE);
        // The request starts after every view field is assigned, so onNext can write to those
        // fields safely.
        getDetails();
    }

    private void getDetails() {
        MySubscriber<TaskDetailsModel> subscriber = new MySubscriber<TaskDetailsModel>(this) {
            @Override
            public void onError(Throwable e) {
                // The base subscriber's handling runs first; the screen then shows the error
                // through showErrorInfo.
                super.onError(e);
                showErrorInfo(e);
            }

            // This request shows no loading dialog, so nothing has to be closed when it completes.
            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(TaskDetailsModel model) {
                title.setText(model.getTitle());
                // A null reward leaves the view's layout text in place instead of printing "null"
                // between the two strings. For example, catalyst "5" shows as the first string,
                // then "5", then the second string.
                if (model.getCatalyst() != null) {
                    reward.setText(getInfo(R.string.task_list_item_reward1) + model.getCatalyst() + getInfo(R.string.task_list_item_reward2));
                }
                validity.setText(getInfo(R.string.start_end_date) + model.getValidity());
                // Null content is turned into an empty string, so the body shows as blank text.
                content.setText(Html.fromHtml(model.getContent() == null ? "" : model.getContent()));
                // Glide ties the load to this activity's lifecycle and shows the example drawable
                // until the image arrives.
                Glide.with(TaskDetailsActivity.this).load(model.getThumimg()).placeholder(R.drawable.example).into(image);
            }
        };
        Map<String, String> params = new HashMap<>();
        // Every request carries the token read from the user_info preferences, with "" as the
        // default.
        params.put("token", SPUtils.getStringValue(getApplicationContext(), "user_info", "token", ""));
        params.put("if_id", String.valueOf(taskId));
        // The call runs on the IO scheduler. BaseModelFunc turns the response into
        // TaskDetailsModel, and the subscriber runs on the main thread, so onNext can touch views.
        MyApplication.rxNetUtils.getTaskService().getTaskDetails(params)
                .map(new BaseModelFunc<TaskDetailsModel>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.task_details_back_icon:
                finish();
                break;
            case R.id.task_details_report:
                // The id goes under "id", not "if_id".
                Intent intent = new Intent(this, ReportActivity.class);
                intent.putExtra("id", taskId);
                // Started for a result so that onActivityResult can hide the button after a
                // successful report.
                startActivityForResult(intent, REQUEST_REPORT);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ReportActivity answers 222 once the report went in: it can't be sent twice.
        if (requestCode == REQUEST_REPORT && resultCode == 222) {
            reportBtn.setVisibility(View.GONE);
        }
    }
}
