/*
 * Shows one of four server-fetched lists in a single ListView, chosen by the "whichList" intent
 * extra: "1" countries, "2" industries, "3" labels, "4" hobbies. initView picks the matching
 * adapter, binds it to that list's backing field, sets the title and starts the matching fetch.
 * Each fetch sends the stored token with type "1" and, on a non-empty result, appends rows to the
 * same list and notifies the adapter on the main thread. Only country rows react to taps, opening
 * TaskSelectCityActivity with the tapped country's code and name. Back and save both just call
 * finish() with no setResult here.
 */
package com.brivavio.mainapp.activity.task;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.qlibrary.utils.SPUtils;
import com.brivavio.mainapp.MyApplication;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.BaseActivity;
import com.brivavio.mainapp.adapter.TaskCountryListAdapter;
import com.brivavio.mainapp.adapter.TaskHobbyAdapter;
import com.brivavio.mainapp.adapter.TaskIndustryAdapter;
import com.brivavio.mainapp.adapter.TaskLabelAdapter;
import com.brivavio.mainapp.bean.model.TaskCountryModel;
import com.brivavio.mainapp.bean.model.TaskHobbyModel;
import com.brivavio.mainapp.bean.model.TaskIndustryModel;
import com.brivavio.mainapp.bean.model.TaskLabelModel;
import com.brivavio.mainapp.rxjava.BaseModelFunc;
import com.brivavio.mainapp.rxjava.MySubscriber;
import com.brivavio.mainapp.utils.HouLog;
import com.brivavio.mainapp.utils.HouToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * description ： 通用的选择列表: 行业、标签、兴趣列表和国家,点击国家之后跳转到城市列表界面
 */
public class TaskSelectCommonActivity extends BaseActivity {

    private ImageView backBtn;
    private TextView mTitle, saveBtn;
    private ListView mListView;
    /**
     * Overwritten in initView by the intent extra, so the "1" default never picks the branch.
     * Callers must pass "whichList", because getStringExtra returns null when it is absent and a
     * Java switch on a null String throws NullPointerException.
     */
    private String whichList = "1";
    private TaskCountryListAdapter countryAdapter;
    /**
     * Handed to the country adapter by reference, so rows are added to this same list instance
     * rather than by replacing the field. The tap handler also indexes into it by row position.
     */
    private List<TaskCountryModel.CountryBean> countryBeens = new ArrayList<>();

    /**
     * Same ownership as countryBeens: the industry adapter reads this list and getIndustryList
     * appends to it in place.
     */
    private TaskIndustryAdapter industryAdapter;
    private List<TaskIndustryModel.IndustryBean> industryBeens = new ArrayList<>();

    /**
     * Backs the label adapter; getLabelList fills it in place from the response's flag list.
     */
    private TaskLabelAdapter labelAdapter;
    private List<TaskLabelModel.LabelBean> labelBeens = new ArrayList<>();

    /**
     * Backs the hobby adapter; getHobbyList fills it in place from the response's interest list.
     */
    private TaskHobbyAdapter hobbyAdapter;
    private List<TaskHobbyModel.HobbyBean> hobbyBeens = new ArrayList<>();


    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_task_select_common;
    }

    @Override
    public void initView() {
        backBtn = ((ImageView) findViewById(R.id.task_select_common_back_icon));
        mTitle = ((TextView) findViewById(R.id.task_select_common_title));
        saveBtn = ((TextView) findViewById(R.id.task_select_common_save));

        mListView = ((ListView) findViewById(R.id.task_select_common_list));

        // Both buttons route to onClick below, which finishes the activity in either case.
        backBtn.setOnClickListener(this);
        saveBtn.setOnClickListener(this);

        whichList = getIntent().getStringExtra("whichList");

        // A value other than "1" to "4" matches no case, so no adapter is set, the title keeps its
        // layout text and no request is sent.
        switch (whichList){
            case "1":
                //国家
                countryAdapter = new TaskCountryListAdapter(this, countryBeens);
                mListView.setAdapter(countryAdapter);

                // Only the country branch installs an item listener; industry, label and hobby
                // rows have no tap handling in this class.
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The tapped country's states open.
                        Intent intent = new Intent(TaskSelectCommonActivity.this, TaskSelectCityActivity.class);
                        // The position is used directly as an index into countryBeens, the list
                        // that countryAdapter was built on.
                        intent.putExtra("countryId", countryBeens.get(position).getCountrycode());
                        intent.putExtra("countryName", countryBeens.get(position).getCountryname());
                        startActivity(intent);
                    }
                });

                // Called after the adapter is set because onNext calls
                // countryAdapter.notifyDataSetChanged(), which needs a non-null adapter when the
                // response arrives.
                getCountryList();
                mTitle.setText(getInfo(R.string.user_area));
                break;
            case "2":
                //行业
                industryAdapter = new TaskIndustryAdapter(this, industryBeens);
                mListView.setAdapter(industryAdapter);
                getIndustryList();
                mTitle.setText(getInfo(R.string.industry));
                break;
            case "3":
                //标签
                labelAdapter = new TaskLabelAdapter(this, labelBeens);
                mListView.setAdapter(labelAdapter);
                getLabelList();
                mTitle.setText(getInfo(R.string.tag));
                break;
            case "4":
                //兴趣
                hobbyAdapter = new TaskHobbyAdapter(this, hobbyBeens);
                mListView.setAdapter(hobbyAdapter);
                getHobbyList();
                mTitle.setText(getInfo(R.string.hobby));
                break;
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.task_select_common_back_icon:
            case R.id.task_select_common_save:
                finish();
                break;
        }
    }

    /**
     * 获取国家列表
     */
    private void getCountryList() {
        // onError lets MySubscriber handle the error first and then shows the generic list-failure
        // toast; onCompleted does nothing.
        Subscriber<TaskCountryModel> mSubscriber = new MySubscriber<TaskCountryModel>(this) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                HouToast.showLongToast(TaskSelectCommonActivity.this, getInfo(R.string.task_get_list_fail));
            }

            @Override
            public void onNext(TaskCountryModel taskCountryModel) {
                // An empty country list adds no rows and skips the refresh, so the ListView stays
                // empty with no message. Rows are appended, which relies on this fetch running
                // once per initView while the list starts empty.
                if (taskCountryModel != null && taskCountryModel.getCountrylist().size()>0) {
                    countryBeens.addAll(taskCountryModel.getCountrylist());
                    countryAdapter.notifyDataSetChanged();
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        // Reads the token from the "user_info" preferences with "" as the default, so the request
        // is still sent when no token is stored.
        params.put("token", SPUtils.getStringValue(getApplicationContext(), "user_info", "token", ""));
        params.put("type", "1");

        HouLog.d("国家列表参数->" + params.toString());

        // The request runs on the io scheduler and callbacks arrive on the main thread. This
        // matters because onNext changes the adapter's list and notifies it, which must happen on
        // the UI thread.
        MyApplication.rxNetUtils.getTaskService().getCountryList(params).map(new BaseModelFunc<TaskCountryModel>())        //对结果预处理
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mSubscriber);
    }

    /**
     * 获取行业列表
     */
    private void getIndustryList() {
        // Same callback pattern as getCountryList, but the data comes from getIndustrylist() and
        // the result goes to industryBeens and industryAdapter.
        Subscriber<TaskIndustryModel> mSubscriber = new MySubscriber<TaskIndustryModel>(this) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                HouToast.showLongToast(TaskSelectCommonActivity.this, getInfo(R.string.task_get_list_fail));
            }

            @Override
            public void onNext(TaskIndustryModel industryModel) {
                // Rows are added only when the industry list is non-empty; otherwise the ListView
                // is left unchanged.
                if (industryModel != null && industryModel.getIndustrylist().size()>0) {
                    industryBeens.addAll(industryModel.getIndustrylist());
                    industryAdapter.notifyDataSetChanged();
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        // Sends the same token and type "1" parameters as the country request, only to the
        // industry endpoint.
        params.put("token", SPUtils.getStringValue(getApplicationContext(), "user_info", "token", ""));
        params.put("type", "1");
        HouLog.d("行业列表参数->" + params.toString());

        MyApplication.rxNetUtils.getTaskService().getIndustryList(params).map(new BaseModelFunc<TaskIndustryModel>())        //对结果预处理
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mSubscriber);
    }

    /**
     * 标签列表
     */
    private void getLabelList() {
        // Same callback pattern as the other fetches. Labels are read from getFlaglist() and
        // appended to labelBeens.
        Subscriber<TaskLabelModel> mSubscriber = new MySubscriber<TaskLabelModel>(this) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                HouToast.showLongToast(TaskSelectCommonActivity.this, getInfo(R.string.task_get_list_fail));
            }

            @Override
            public void onNext(TaskLabelModel labelModel) {
                // An empty flag list leaves labelBeens untouched and skips notifying labelAdapter.
                if (labelModel != null && labelModel.getFlaglist().size()>0) {
                    labelBeens.addAll(labelModel.getFlaglist());
                    labelAdapter.notifyDataSetChanged();
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getStringValue(getApplicationContext(), "user_info", "token", ""));
        params.put("type",  "1");

        HouLog.d("标签列表参数->" + params.toString());

        MyApplication.rxNetUtils.getTaskService().getLabelList(params).map(new BaseModelFunc<TaskLabelModel>())        //对结果预处理
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mSubscriber);
    }

    /**
     * 兴趣列表
     */
    private void getHobbyList() {
        // Same callback pattern. Hobbies are read from getInterestlist() and appended to
        // hobbyBeens.
        Subscriber<TaskHobbyModel> mSubscriber = new MySubscriber<TaskHobbyModel>(this) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                HouToast.showLongToast(TaskSelectCommonActivity.this, getInfo(R.string.task_get_list_fail));
            }

            @Override
            public void onNext(TaskHobbyModel hobbyModel) {
                // hobbyAdapter is notified only when the interest list has entries.
                if (hobbyModel != null && hobbyModel.getInterestlist().size()>0) {
                    hobbyBeens.addAll(hobbyModel.getInterestlist());
                    hobbyAdapter.notifyDataSetChanged();
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getStringValue(getApplicationContext(), "user_info", "token", ""));
        params.put("type",  "1");

        HouLog.d("兴趣列表参数->" + params.toString());

        MyApplication.rxNetUtils.getTaskService().getHobbyList(params).map(new BaseModelFunc<TaskHobbyModel>())        //对结果预处理
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mSubscriber);
    }


}
