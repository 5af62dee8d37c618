/*
 * Shows a list fetched from the "dreambagDetail" endpoint, swapping a content area with a
 * pull-to-refresh empty layout. loadData and the pull listeners call getListInfo, which sends a
 * row count rather than a page number, so each successful reply replaces all rows. Replies reach
 * mmDramPackageListener, then getDreamPackageInfo, and on success updatePage rebuilds the adapter.
 * The getMore and emptyRefresh flags track which gesture started the request. fail/success and
 * their empty-layout counterparts end whichever pull control is visible.
 */
package com.brivavio.mainapp.activity.home;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.qlibrary.entity.Result;
import com.example.qlibrary.utils.CollectionUtils;
import com.example.qlibrary.utils.GsonUtil;
import com.example.qlibrary.utils.NetUtil;
import com.example.qlibrary.utils.SPUtils;
import com.brivavio.mainapp.MyApplication;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.BaseActivity;
import com.brivavio.mainapp.adapter.homepage.DreamPackgetLvAdapter;
import com.brivavio.mainapp.bean.finance.DreamPackageResultBean;
import com.brivavio.mainapp.interfaces.RequestListener;
import com.brivavio.mainapp.net.RequestNet;
import com.brivavio.mainapp.net.RequestParams;
import com.brivavio.mainapp.utils.ResultUtil;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DreamBagDetails extends BaseActivity {

    private TextView backBtn;

    /**
     * Rows shown; updatePage clears and refills it, and the adapter is built over this same list.
     */
    private List<DreamPackageResultBean.DeallistBean> mListData = new ArrayList<>();

    @BindView(R.id.lv)
    PullableListView mLv;

    /**
     * Row count sent as "number", starting at 5; getListInfo recomputes it before each online
     * request.
     */
    private int size = 5;

    private PullToRefreshLayout pull;

    private PullToRefreshLayout mEmptyLayout;

    /**
     * Null until the empty layout is first pulled; true from that pull until the outcome is
     * handled.
     */
    private Boolean emptyRefresh;  //是否是空布局下的刷新

    /**
     * True from a pull-up until the reply or failure is handled.
     */
    private Boolean getMore;

    /**
     * Content area that showEmptyLayout shows or hides opposite the empty layout.
     */
    private View mLlLayout;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentViewId() {

        return R.layout.activity_dream_bag_details;
    }

    @Override
    public void initView() {

        mLlLayout = findViewById(R.id.ll_wanted_layout);

        mEmptyLayout = (PullToRefreshLayout) findViewById(R.id.empty_layout);

        backBtn = (TextView) findViewById(R.id.back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        EmptyRefreshListener emptyListener = new EmptyRefreshListener();
        mEmptyLayout.setOnPullListener(emptyListener);
        // Only the list supports pull-up; the empty layout takes pull-down only.
        mEmptyLayout.setPullUpEnable(false);

        mLv = (PullableListView) findViewById(R.id.lv);

        pull = (PullToRefreshLayout) findViewById(R.id.pull);
        RefreshListener listener = new RefreshListener();
        pull.setOnPullListener(listener);
        pull.setPullUpEnable(true);
    }

    @Override
    public void loadData() {

        getListInfo();
    }

    @Override
    public void onClick(View view) {

    }

    private RequestListener mmDramPackageListener = new RequestListener() {

        @Override
        public void onSuccess(JSONObject jsonObject) {

        }

        @Override
        public void testSuccess(String result) {

            try {
                // The load-more flag is cleared before parsing, so every outcome of a reply leaves
                // it off.
                if(getMore != null && getMore){
                    getMore = false;
                }

                // Parsing and the whole page update run in this try, so any exception there is
                // handled like a failed request and existing rows stay.
                Result<DreamPackageResultBean> mDreamPackageBean = GsonUtil.processJson(result,DreamPackageResultBean.class);
                getDreamPackageInfo(mDreamPackageBean);
            } catch (Exception e) {
                fail();
                if (CollectionUtils.isEmpty(mListData)) {
                    showEmptyLayout(true);
                }
                resetEmptyRefresh(false);  //重置空布局下拉刷新控件
                setEmptyLayoutFail();
            }
        }

        // Already-shown rows stay and only the list's pull is marked failed; with no rows, the
        // empty layout appears and its pull is marked failed.
        @Override
        public void onFail(String errorMsf) {

            fail();
            if(getMore != null && getMore){
                getMore = false;
            }
            if (CollectionUtils.isEmpty(mListData)) {
                showEmptyLayout(true);
            }
            resetEmptyRefresh(false);  //重置空布局下拉刷新控件
            setEmptyLayoutFail();
        }
    };

    /*
     * 网络请求获取Deallist列表数据
     * */
    private void getListInfo() {
        try {
            if (!NetUtil.isConnected(mContext)) {
                showMsg(getString(R.string.NET_ERROR));
                // A pull on the list is ended while the list is still shown, and a load-more is
                // called off.
                fail();
                getMore = false;
                showEmptyLayout(true);
                resetEmptyRefresh(false);  //重置空布局下拉刷新控件
                setEmptyLayoutFail();
            }
            else {
                ArrayList<RequestParams> list = new ArrayList<>();

                RequestParams paramsToken = new RequestParams("token",
                        SPUtils.getStringValue(mContext, "user_info", "token", ""));
                // For example, with 10 rows a load-more sends 15 and a refresh sends 10; with no
                // rows, the last size is reused, 5 at first.
                if (getMore != null && getMore) {
                    size = mListData.size() + 5;
                }
                else {
                    size = mListData.size() == 0 ? size : mListData.size();
                }
                RequestParams paramsPage = new RequestParams("number", "" + size);
                list.add(paramsToken);
                list.add(paramsPage);

                // The outcome of this request is delivered to mmDramPackageListener.
                new RequestNet((MyApplication) getApplication(), this, list,"api.php/Home/Index/dreambagDetail"
                        , mmDramPackageListener, 1);
            }
        } catch (Exception e) {
            // An exception while building or sending the request shows the empty layout and marks
            // its pull failed.
            resetEmptyRefresh(false);  //重置空布局下拉刷新控件
            showEmptyLayout(true);
            setEmptyLayoutFail();
        }
    }

    /*
    * 配置已获取的梦想包Deallist数据到适配器Adapter
    * */
    private void getDreamPackageInfo(Result<DreamPackageResultBean> mDreamPackageBean) {

        // A null Result, or one ResultUtil judges unsuccessful, keeps existing rows; only a
        // success reaches updatePage.
        if (mDreamPackageBean == null) {
            fail();
            if (CollectionUtils.isEmpty(mListData)) {
                showEmptyLayout(true);
            }
            resetEmptyRefresh(false);  //重置空布局下拉刷新控件
            setEmptyLayoutFail();
        }
        else if (ResultUtil.isSuccess(mDreamPackageBean)) {
            updatePage(mDreamPackageBean);
        }
        else {
            fail();
            if (CollectionUtils.isEmpty(mListData)) {
                showEmptyLayout(true);
            }
            resetEmptyRefresh(false);  //重置空布局下拉刷新控件
            setEmptyLayoutFail();
        }
    }

    /**
     * Ends the empty layout's pull as succeeded, and only while that layout is visible.
     */
    public void setEmptyLayoutSuccess() {

        if (mEmptyLayout != null && mEmptyLayout.isShown()) {
            mEmptyLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
    }

    /**
     * 更新布局
     */
    private void updatePage(Result<DreamPackageResultBean> mDreamPackageBean) {

        DreamPackageResultBean mResultBean = mDreamPackageBean.getResult();

        mListData.clear();     //清空列表数据

        // setEmptyLayoutSuccess acts here only while the empty layout is still visible, that is
        // before showEmptyLayout(false) hides it.
        if (!CollectionUtils.isEmpty(mResultBean.getDeallist())) {

            success();
            resetEmptyRefresh(false);  //重置空布局下拉刷新控件
            setEmptyLayoutSuccess();

            mListData.addAll(mResultBean.getDeallist());
        }

        // 填充列表
        if (!CollectionUtils.isEmpty(mListData)) {

            showEmptyLayout(false);
            DreamPackgetLvAdapter mAdapter = new DreamPackgetLvAdapter(this,mListData);
            mLv.setAdapter(mAdapter);

        }
        else {
            // The message must come before the flag is cleared, since it shows only when the
            // refresh came from the empty layout. The list's pull is ended before the empty
            // layout hides it, and the empty layout is then made visible so
            // setEmptyLayoutSuccess can finish it.
            resetEmptyRefresh(true);
            fail();
            showEmptyLayout(true);
            setEmptyLayoutSuccess();

        }

    }

    /**
     * Ends the list's pull as failed only while it is shown, so callers call it before switching
     * to the empty layout.
     */
    public void fail() {

        if (pull != null && pull.isShown()) {
            pull.refreshFinish(PullToRefreshLayout.FAIL);
        }
    }

    public void success() {

        if (pull != null && pull.isShown()) {
            pull.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
    }

    public void showEmptyLayout(boolean isShow) {

        if (isShow) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mLlLayout.setVisibility(View.GONE);
        }
        else {
            mEmptyLayout.setVisibility(View.GONE);
            mLlLayout.setVisibility(View.VISIBLE);
        }
    }

    public void showEmptyMsg() {

        if (emptyRefresh != null && emptyRefresh) {
            showMsg(getString(R.string.no_more_message));
        }
    }

    /**
     * A true emptyRefresh is cleared; a null one is left as is.
     */
    public void resetEmptyRefresh(boolean isShowMsg) {

        if (isShowMsg) {
            showEmptyMsg();   //显示toast
        }
        if (emptyRefresh != null && emptyRefresh) {
            emptyRefresh = false;
        }
    }

    public void setEmptyLayoutFail() {

        if (mEmptyLayout != null && mEmptyLayout.isShown()) {
            mEmptyLayout.refreshFinish(PullToRefreshLayout.FAIL);
        }
    }

    /**
     * Flags the request as coming from the empty layout before refetching.
     */
    public class EmptyRefreshListener implements PullToRefreshLayout.OnPullListener {

        @Override

        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            emptyRefresh = true;
            getListInfo();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

        }
    }

    /**
     * Pull-down refetches the current row count; pull-up sets getMore so five more rows are
     * requested.
     */
    public class RefreshListener implements PullToRefreshLayout.OnPullListener {

        @Override

        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            getListInfo();
        }

        @Override

        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            getMore = true;
            getListInfo();
        }
    }
}
