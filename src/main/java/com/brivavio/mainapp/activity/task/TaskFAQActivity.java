/*
 * Shows the task promotion FAQ list and opens a detail screen for the tapped question. loadData
 * sends the stored token with type "5" through the app's Retrofit service, maps the response with
 * BaseModelFunc, and receives it on the main thread in a MySubscriber. The subscriber clears and
 * refills datas, the same list the adapter was built on, and then notifies the adapter. Tapping a
 * row passes that item's qid and home=true to IacDetailsActivity.
 */
package com.brivavio.mainapp.activity.task;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.qlibrary.utils.SPUtils;
import com.brivavio.mainapp.MyApplication;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.BaseActivity;
import com.brivavio.mainapp.activity.us.IacDetailsActivity;
import com.brivavio.mainapp.adapter.UsIacQaAdapter;
import com.brivavio.mainapp.bean.model.UsIacQaModel;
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

//任务推广的常见问题
public class TaskFAQActivity extends BaseActivity {
    private LinearLayout backBtn;
    private ListView mListView;
    /**
     * Backing list shared with mAdapter; it is changed in place and never reassigned, so the
     * adapter keeps seeing it.
     */
    private List<UsIacQaModel> datas;
    private UsIacQaAdapter mAdapter;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_task_faq;
    }

    @Override
    public void initView() {
        mListView = (ListView) findViewById(R.id.task_faq_list_view);
        backBtn = (LinearLayout) findViewById(R.id.task_faq_back_icon);
        datas = new ArrayList<>();
        mAdapter = new UsIacQaAdapter(this, datas);
        mListView.setAdapter(mAdapter);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TaskFAQActivity.this.finish();
            }
        });
        //列表项的点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //创建意图
                Intent intent = new Intent(TaskFAQActivity.this, IacDetailsActivity.class);
                // Reads the qid from datas at the tapped position, the same list the adapter draws
                // from.
                intent.putExtra("qid", datas.get(position).getQid());
                intent.putExtra("home", true);
                startActivity(intent);
            }
        });
    }

    @Override
    public void loadData() {
        // onNext writes into datas and mAdapter, so initView must have created both before this
        // request returns.
        getDataRetrofit();
    }

    @Override
    public void onClick(View view) {

    }

    private void getDataRetrofit(){
        Subscriber<List<UsIacQaModel>> getDataByPost = new MySubscriber<List<UsIacQaModel>>(this) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // MySubscriber's own error handling runs first, then the error is logged and its
                // message shown as a long toast.
                super.onError(e);
                HouLog.d("iac问答error", e.toString());
                HouToast.showLongToast(TaskFAQActivity.this, e.getMessage());
            }

            @Override
            public void onNext(List<UsIacQaModel> faqList) {
                // A null result is only logged and leaves the current list unchanged.
                if (faqList == null) {
                    HouLog.d("iac问答result", "faqList == null");
                } else {
                    if (faqList != null) {
                        HouLog.d("iac问答result", faqList.toString());
                        if (datas != null) {
                            // Clearing before addAll replaces the old entries instead of appending
                            // to them.
                            datas.clear();
                        }
                        datas.addAll(faqList);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        };
        Map<String, String> map = new HashMap<>();
        // Token comes from the "user_info" preferences, or an empty string when none is saved.
        map.put("token", SPUtils.getStringValue(getApplicationContext(), "user_info", "token", ""));
        map.put("type","5");
        HouLog.d("任务推广常见问题参数", "type=" + map.get("type"));
        //一般来说，我们会对RxJava进行这样的一些操作：
        //SubScriber被订阅：subscribeOn(Schedulers.io())；
        //对数据进行操作：操作符()；
        //最新结果放在主线程显示：observeOn(AndroidSchedulers.mainThread())；
        MyApplication.rxNetUtils.getUsListViewService().getUsIacQaInfo(map).map(new BaseModelFunc<List<UsIacQaModel>>())
                .subscribeOn(Schedulers.io())//在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//在主线程处理请求成功的数据
                .subscribe(getDataByPost);
    }
}
