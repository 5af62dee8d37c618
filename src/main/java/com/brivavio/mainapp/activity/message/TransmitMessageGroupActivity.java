/*
 * Shows the current user's group list and hands an optional message from the intent to the list
 * adapter. onCreate reads the "sendMessage" extra and wires the views. onResume then calls
 * getGroupList each time the screen becomes visible, which shows the loading dialog and sends the
 * stored token to the group-list endpoint. getGroupListListener receives the reply: it hides the
 * dialog and either fills the list and the search view through a new TransmitMessageGroupAdapter
 * carrying the message, or shows a no-data or load-failure image. Because the request runs on
 * every resume, coming back to this screen rebuilds the adapter from fresh data.
 */
package com.brivavio.mainapp.activity.message;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.qlibrary.entity.Result;
import com.example.qlibrary.utils.DebugUtils;
import com.example.qlibrary.utils.GsonUtil;
import com.example.qlibrary.utils.SPUtils;
import com.brivavio.mainapp.MyApplication;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.adapter.message.TransmitMessageGroupAdapter;
import com.brivavio.mainapp.bean.message.Group;
import com.brivavio.mainapp.bean.message.GroupListResultBean;
import com.brivavio.mainapp.customview.MySearchView;
import com.brivavio.mainapp.customview.progressdialog.BaseProgressDialog;
import com.brivavio.mainapp.customview.progressdialog.MyProgressDialog;
import com.brivavio.mainapp.interfaces.RequestListener;
import com.brivavio.mainapp.net.RequestNet;
import com.brivavio.mainapp.net.RequestParams;
import com.brivavio.mainapp.utils.ResultUtil;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TransmitMessageGroupActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView back;
    private MySearchView<Group> addressSearch;
    private ListView groupListView;
    private TextView noData;
    private BaseProgressDialog loadingDialog;
    private List<Group> groupList;
    private TransmitMessageGroupAdapter mGroupAdapter;
    /**
     * Stays null when the intent has no "sendMessage" extra, and is passed to the adapter as it
     * is.
     */
    private Message message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置状态栏透明
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_transmit_message_group);

        // 得到消息
        if (getIntent() != null) {
            if (getIntent().hasExtra("sendMessage")) {
                // The hasExtra check means getExtras() has content here; the cast needs the stored
                // extra to really be a Message, otherwise it throws ClassCastException.
                message = (Message) getIntent().getExtras().get("sendMessage");
            }
        }

        // 初始化视图
        initView();
    }

    /**
     * 初始化视图方法
     */
    private void initView() {
        // 顶部栏部分
        back = (TextView) findViewById(R.id.activity_group_chat_back);

        // 动态搜索栏部分
        addressSearch = (MySearchView) findViewById(R.id.group_search);

        // 群列表部分
        groupListView = (ListView) findViewById(R.id.group_list);

        // 无消息时情况部分
        noData = (TextView) findViewById(R.id.no_data);

        // 加载图标
        loadingDialog = new MyProgressDialog(this).setLabel(getString(R.string.loadings));

        // Only the back view gets a click listener, so onClick needs no other cases. loadingDialog
        // must be created here because onResume, which runs after onCreate, shows it.
        back.setOnClickListener(this);
    }

    /**
     * 点击事件方法
     * 
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {
        // Only the back id is handled; clicks from any other view fall through the switch and do
        // nothing.
        switch (v.getId()) {
            // 点击回退按钮时，销毁当前页面
            case R.id.activity_group_chat_back:
                finish();
                break;
        }
    }

    /**
     * onResume方法，用于返回刷新最新的群列表信息
     */
    @Override
    public void onResume() {
        super.onResume();

        // 调用获取群列表接口方法
        getGroupList();
    }

    /**
     * 获取群列表接口方法
     */
    private void getGroupList() {
        // Each callback dismisses this dialog only if it is still showing, so every outcome leaves
        // it closed.
        loadingDialog.show();
        List<RequestParams> list = new ArrayList<>();
        // When no token is saved, the default "" is sent and the server decides the outcome.
        RequestParams paramsToken = new RequestParams("token",
                SPUtils.getStringValue(getApplicationContext(), "user_info", "token", ""));// 用户token
        list.add(paramsToken);
        // The request is issued by constructing RequestNet, and nothing else is called on the
        // object. The reply comes back through getGroupListListener.
        new RequestNet((MyApplication) getApplication(), this, list, "api.php/Home/Rong/grouplist",
                getGroupListListener, 1);
    }

    /**
     * 获取群列表接口方法成功和失败返回方法
     */
    private RequestListener getGroupListListener = new RequestListener() {
        // Left empty; the reply is handled in testSuccess, which receives the raw JSON string.
        @Override
        public void onSuccess(JSONObject jsonObject) {

        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void testSuccess(String jsonObject) {
            // The dialog is closed first, so it is hidden whichever branch or exception follows.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            try {
                Result<GroupListResultBean> result = GsonUtil.processJson(jsonObject,
                        GroupListResultBean.class);
                // There are three outcomes. A successful result with non-null data fills the list.
                // A success with no result body or null data shows the no_data image. A failed or
                // null result shows a toast and the loading_fail image. A non-null but empty list
                // takes the first branch and shows an empty list instead of no_data.
                if (result != null && ResultUtil.isSuccess(result)) {
                    GroupListResultBean groupListResultBean = result.getResult();
                    if (groupListResultBean != null) {
                        if (groupListResultBean.getData() != null) {
                            noData.setVisibility(View.GONE);
                            groupListView.setVisibility(View.VISIBLE);
                            groupList = groupListResultBean.getData();
                            mGroupAdapter = new TransmitMessageGroupAdapter(TransmitMessageGroupActivity.this,
                                    groupList, message);
                            groupListView.setAdapter(mGroupAdapter);
                            // The search view gets the same list and adapter as the ListView, so
                            // filtering acts on the adapter that is on screen.
                            addressSearch.setDatas(groupList);
                            addressSearch.setAdapter(mGroupAdapter);
                            addressSearch.setSearchDataListener(new MySearchView.SearchDatas<Group>() {
                                @Override
                                public List filterDatas(List<Group> Datas, List<Group> filterdatas,
                                        String inputstr) {
                                    // Matching is a case-sensitive substring test on the group
                                    // name. Empty input matches every group, because contains("")
                                    // is true. Matches are appended to the list the search view
                                    // supplies, which is then returned.
                                    for (int i = 0; i < Datas.size(); i++) {
                                        if (Datas.get(i).getGroupname()
                                                .contains(inputstr)) {
                                            filterdatas.add(Datas.get(i));
                                        }
                                    }
                                    return filterdatas;
                                }
                            });
                        } else {
                            noData.setVisibility(View.VISIBLE);
                            groupListView.setVisibility(View.GONE);
                            noData.setBackground(getResources().getDrawable(R.drawable.no_data));
                        }
                    } else {
                        noData.setVisibility(View.VISIBLE);
                        groupListView.setVisibility(View.GONE);
                        noData.setBackground(getResources().getDrawable(R.drawable.no_data));
                    }
                } else {
                    Toast.makeText(TransmitMessageGroupActivity.this,
                            DebugUtils.convert(ResultUtil.getErrorMsg(result), getString(R.string.get_group_list_fail)),
                            Toast.LENGTH_LONG).show();
                    noData.setVisibility(View.VISIBLE);
                    groupListView.setVisibility(View.GONE);
                    noData.setBackground(getResources().getDrawable(R.drawable.loading_fail));
                }
            } catch (Exception e) {
                Toast.makeText(TransmitMessageGroupActivity.this, getString(R.string.get_group_list_fail),
                        Toast.LENGTH_LONG).show();
                noData.setVisibility(View.VISIBLE);
                groupListView.setVisibility(View.GONE);
                noData.setBackground(getResources().getDrawable(R.drawable.loading_fail));
            }
        }

        // setBackground(Drawable) exists only from API 16, which is why the callbacks that call it
        // are marked JELLY_BEAN.
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onFail(String errorMsf) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            Toast.makeText(TransmitMessageGroupActivity.this,
                    DebugUtils.convert(errorMsf, getString(R.string.get_group_list_fail)),
                    Toast.LENGTH_LONG).show();
            noData.setVisibility(View.VISIBLE);
            groupListView.setVisibility(View.GONE);
            noData.setBackground(getResources().getDrawable(R.drawable.loading_fail));
        }
    };
}
