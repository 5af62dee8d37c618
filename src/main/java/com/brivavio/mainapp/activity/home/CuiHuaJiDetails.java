/*
 * Shows a list of records fetched from the "catabagDetail" endpoint. It swaps between a
 * pull-to-refresh list and a pull-to-refresh empty layout. loadData and both pull listeners go
 * through getInitList, which asks for a row count rather than a page, so each reply replaces the
 * whole list. Replies reach mCuiHuaJiListener, then getCuiHuaJi, and on success updatePage, which
 * rebuilds the adapter. The getMore and emptyRefresh flags record which gesture started the
 * request, and each outcome handled here clears them. fail/success and their empty-layout
 * counterparts end whichever pull control is visible.
 */
package com.brivavio.mainapp.activity.home;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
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
import com.brivavio.mainapp.adapter.homepage.CuiHuaJiAdapter;
import com.brivavio.mainapp.bean.finance.CuiHuaJiResultBean;
import com.brivavio.mainapp.interfaces.RequestListener;
import com.brivavio.mainapp.net.RequestNet;
import com.brivavio.mainapp.net.RequestParams;
import com.brivavio.mainapp.utils.ResultUtil;
import com.jingchen.pulltorefresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CuiHuaJiDetails extends BaseActivity {

    private TextView backBtn;

    /**
     * Rows currently shown; updatePage clears and refills it, and each new adapter is built over
     * this same list.
     */
    private List<CuiHuaJiResultBean.DeallistBean> listData = new ArrayList<>();

    @BindView(R.id.lv)
    ListView mLv;

    /**
     * Last visible row index, kept up to date while scrolling; after a load-more it is passed to
     * setSelection, since setting a new adapter puts the list back at its top.
     */
    private int currentPosition;

    /**
     * Null until the empty layout is first pulled; true from that pull until the outcome is
     * handled.
     */
    private Boolean emptyRefresh;  //是否是空布局下的刷新

    /**
     * Row count sent as "number"; starts at 5 and is recomputed by getInitList before each online
     * request.
     */
    private int size = 5;

    /**
     * Null until the first pull-up; true from a pull-up until the outcome is handled.
     */
    private Boolean getMore;

    private PullToRefreshLayout mEmptyLayout;

    private PullToRefreshLayout pull;

    /**
     * Row count after the previous fill, compared with the new count to tell that a load-more
     * brought nothing new.
     */
    private int itemCount;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentViewId() {

        return R.layout.activity_cuihuaji_details;
    }

    @Override
    public void initView() {

        backBtn = (TextView) findViewById(R.id.back);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mEmptyLayout = (PullToRefreshLayout) findViewById(R.id.empty_layout);
        EmptyRefreshListener pullListener = new EmptyRefreshListener();
        mEmptyLayout.setOnPullListener(pullListener);
        // Only the list can be pulled up to load more; the empty layout supports pull-down only.
        mEmptyLayout.setPullUpEnable(false);

        mLv = (ListView) findViewById(R.id.lv);

        pull = (PullToRefreshLayout) findViewById(R.id.pull);
        RefreshListener listener = new RefreshListener();
        pull.setOnPullListener(listener);
        pull.setPullUpEnable(true);

        mLv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                currentPosition = view.getLastVisiblePosition();
            }
        });
    }

    @Override
    public void loadData() {

        getInitList();
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Replies are handled in testSuccess as a raw string; onSuccess does nothing here.
     */
    private RequestListener mCuiHuaJiListener = new RequestListener() {

        @Override
        public void onSuccess(JSONObject jsonObject) {

        }

        @Override
        public void testSuccess(String result) {

            try {
                // Parsing and the whole page update run inside this try, so a parse error or any
                // exception thrown while updating is handled like a failed request, keeping
                // existing rows.
                Result<CuiHuaJiResultBean> bean = GsonUtil.processJson(result,
                        CuiHuaJiResultBean.class);
                getCuiHuaJi(bean);
            } catch (Exception e) {
                fail();
                if (CollectionUtils.isEmpty(listData)) {
                    showEmptyLayout(true);
                }
                // A failed load-more keeps the old rows and reapplies the position saved while
                // scrolling.
                if (getMore != null && getMore) {
                    getMore = false;
                    mLv.setSelection(currentPosition);
                }
                resetEmptyRefresh(false);
                setEmptyLayoutFail();
            }
        }

        @Override
        public void onFail(String errorMsf) {

            fail();
            if (CollectionUtils.isEmpty(listData)) {
                showEmptyLayout(true);
            }
            if (getMore != null && getMore) {
                getMore = false;
                mLv.setSelection(currentPosition);
            }
            resetEmptyRefresh(false);
            setEmptyLayoutFail();
        }
    };

    private void getInitList() {

        // When offline, no request is sent and the empty layout is shown even if rows are already
        // loaded. A pull on the list is ended first, while the list is still shown, and a
        // load-more is called off.
        if (!NetUtil.isConnected(mContext)) {
            showMsg(getInfo(R.string.NET_ERROR));
            fail();
            getMore = false;
            showEmptyLayout(true);
            resetEmptyRefresh(false); //重置空布局下拉刷新控件
            setEmptyLayoutFail();
        }
        else {
            ArrayList<RequestParams> list = new ArrayList<>();
            RequestParams paramsToken = new RequestParams("token",
                    SPUtils.getStringValue(getApplicationContext(), "user_info", "token", ""));
            // Rows are always re-requested from the start, so a load-more asks for five more than
            // are shown and a refresh asks for the current count. For example, with 10 rows a
            // load-more sends 15 and a refresh sends 10. With no rows, the last size is reused, 5
            // at first.
            if (getMore != null && getMore) {
                size = listData.size() + 5;
            }
            else {
                size = listData.size() == 0 ? size : listData.size();
            }
            RequestParams paramsPage = new RequestParams("number", "" + size);
            list.add(paramsPage);
            list.add(paramsToken);
            // The outcome of this request is delivered to mCuiHuaJiListener.
            new RequestNet((MyApplication) getApplication(), this, list, "api.php/Home/Index/catabagDetail"
                    , mCuiHuaJiListener, 1);
        }
    }

    /**
     * A null Result, or one ResultUtil judges unsuccessful, gets the failure handling and keeps
     * existing rows; only a success reaches updatePage.
     */
    private void getCuiHuaJi(Result<CuiHuaJiResultBean> bean) {

        if (bean == null) {
            fail();
            if (CollectionUtils.isEmpty(listData)) {
                showEmptyLayout(true);
            }
            if (getMore != null && getMore) {
                getMore = false;
            }
            resetEmptyRefresh(false);
            setEmptyLayoutFail();
        }
        else if (!ResultUtil.isSuccess(bean)) {
            fail();
            if (CollectionUtils.isEmpty(listData)) {
                showEmptyLayout(true);
            }
            if (getMore != null && getMore) {
                getMore = false;
            }
            resetEmptyRefresh(false);
            setEmptyLayoutFail();
        }
        else {
            updatePage(bean);
        }
    }

    /**
     * isShown is false once showEmptyLayout(true) has hidden the list, so callers end the list's
     * pull before switching layouts.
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

    /**
     * Replaces listData with the reply's deallist. When rows arrive, both pull controls finish as
     * succeeded and a new adapter is set; when none arrive, the empty layout is shown.
     */
    private void updatePage(Result<CuiHuaJiResultBean> result) {

        CuiHuaJiResultBean cuiHuaJiResultBean = result.getResult();

        listData.clear();

        if (!CollectionUtils.isEmpty(cuiHuaJiResultBean.getDeallist())) {

            success();

            resetEmptyRefresh(false);
            // When the refresh came from the empty layout, that layout is still visible here, so
            // this finishes its pull before showEmptyLayout(false) hides it.
            setEmptyLayoutSuccess();

            listData.addAll(cuiHuaJiResultBean.getDeallist());
        }

        if (!CollectionUtils.isEmpty(listData)) {

            showEmptyLayout(false);

            CuiHuaJiAdapter adapter = new CuiHuaJiAdapter(this, listData);

            mLv.setAdapter(adapter);

            if (getMore != null && getMore) {
                getMore = false;
                mLv.setSelection(currentPosition);
                // An unchanged count after a load-more means nothing new exists. For example, 10
                // rows shown, 15 requested and 10 returned shows the no-more message.
                if (itemCount == listData.size()) {
                    showMsg(getString(R.string.no_more_message));
                }
            }
            itemCount = listData.size();

        }
        else {

            // The list's pull is ended before the empty layout hides it.
            fail();
            showEmptyLayout(true);

            if (getMore != null && getMore) {
                getMore = false;
            }
            resetEmptyRefresh(false);
        }
        // In the empty branch this finishes the just-shown empty layout's pull; after a fill that
        // layout is hidden, so the call does nothing.
        setEmptyLayoutSuccess();
    }

    /**
     * The two pull layouts are shown one at a time, and each finishing method checks isShown, so
     * only the visible one is ended.
     */
    public void showEmptyLayout(boolean isShow) {

        if (isShow) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            pull.setVisibility(View.GONE);
        }
        else {
            mEmptyLayout.setVisibility(View.GONE);
            pull.setVisibility(View.VISIBLE);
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

    public void setEmptyLayoutSuccess() {

        if (mEmptyLayout != null && mEmptyLayout.isShown()) {
            mEmptyLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
    }

    public void setEmptyLayoutFail() {

        if (mEmptyLayout != null && mEmptyLayout.isShown()) {
            mEmptyLayout.refreshFinish(PullToRefreshLayout.FAIL);
        }
    }

    /**
     * Marks the request as coming from the empty layout before refetching; pull-up is disabled on
     * that layout.
     */
    public class EmptyRefreshListener implements PullToRefreshLayout.OnPullListener {

        @Override

        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            emptyRefresh = true;
            getInitList();
        }

        @Override

        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

        }
    }

    /**
     * Pull-down refetches the current row count; pull-up sets getMore so getInitList asks for five
     * more rows.
     */
    public class RefreshListener implements PullToRefreshLayout.OnPullListener {

        @Override

        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

            getInitList();
        }

        @Override

        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            getMore = true;
            getInitList();
        }
    }

}
