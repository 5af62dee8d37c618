/*
 * Shows a paged grid of business cards fetched from the server with the saved token and a page
 * number. loadData requests page 1. getDataListener appends each returned card to mList, which the
 * adapter shares, and then advances page. After every reply it shows either the grid layout or the
 * no-data layout. Both layouts use MyRefreshListener: pulling down clears the list and restarts at
 * page 1, and pulling up requests the next page. A page of fewer than 10 cards turns off pull-up.
 */
package com.brivavio.mainapp.activity.kuo;

import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.qlibrary.entity.Result;
import com.example.qlibrary.utils.CollectionUtils;
import com.example.qlibrary.utils.DebugUtils;
import com.example.qlibrary.utils.GsonUtil;
import com.example.qlibrary.utils.SPUtils;
import com.example.qlibrary.utils.TextUitl;
import com.example.qlibrary.utils.ToastUtil;
import com.brivavio.mainapp.MyApplication;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.BaseActivity;
import com.brivavio.mainapp.adapter.kuo.AllCardGridViewAdapter;
import com.brivavio.mainapp.bean.kuo.BusinessCardBean;
import com.brivavio.mainapp.bean.kuo.CBusinessCardResultBean;
import com.brivavio.mainapp.interfaces.RequestListener;
import com.brivavio.mainapp.net.RequestNet;
import com.brivavio.mainapp.net.RequestParams;
import com.brivavio.mainapp.utils.ResultUtil;
import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.jingchen.pulltorefresh.PullableGridView;
import com.jingchen.pulltorefresh.PullableImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * C名片
 */

public class CBusinessCardActivity extends BaseActivity {

    private ImageView back;
    private PullableImageView noDataImage;
    /**
     * data holds the grid and noData holds the placeholder image. Both are pullable, so the user
     * can still refresh from the empty or failed state, and every handled reply makes exactly one
     * of them visible.
     */
    private PullToRefreshLayout data, noData;
    private PullableGridView cardGridView;
    /**
     * Built once over mList, so appending to mList and calling notifyDataSetChanged is enough to
     * redraw the grid.
     */
    private AllCardGridViewAdapter mAllCardGridViewAdapter;

    /**
     * The same list instance is given to the adapter. It is cleared and appended to but never
     * reassigned, or the adapter would keep showing a stale list.
     */
    private List<BusinessCardBean> mList;
    /**
     * Holds the next page to request. It starts at 1, is raised only after a non-empty page, and
     * is reset to 1 on pull-down.
     */
    private int page = 1;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cbusiness_card;
    }

    @Override
    public void initView() {
        back = (ImageView) findViewById(R.id.back);
        data = (PullToRefreshLayout) findViewById(R.id.refresh_layout);
        cardGridView = (PullableGridView) findViewById(R.id.grid_view);
        noData = (PullToRefreshLayout) findViewById(R.id.no_data_layout);
        noDataImage = (PullableImageView) findViewById(R.id.no_data_image);

        data.setOnPullListener(new MyRefreshListener());
        noData.setOnPullListener(new MyRefreshListener());

        // Multiplying the platform scroll friction by 20 makes a fling in the grid stop much
        // sooner.
        cardGridView.setFriction(ViewConfiguration.getScrollFriction() * 20);
        // Enabled at first; each non-empty reply later re-decides it from the page size.
        data.setPullUpEnable(true);

        back.setOnClickListener(this);

        mList = new ArrayList<>();
        mAllCardGridViewAdapter = new AllCardGridViewAdapter(this, mList);
        cardGridView.setAdapter(mAllCardGridViewAdapter);
    }

    @Override
    public void loadData() {
        getData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    private void getData() {
        showLoadingDialog();
        List<RequestParams> list = new ArrayList<>();
        RequestParams params0 = new RequestParams("token", SPUtils.getStringValue(getApplicationContext(), "user_info", "token", ""));
        RequestParams params1 = new RequestParams("page", Integer.toString(page));
        list.add(params0);
        list.add(params1);
        // Both params are sent as strings, and the reply goes to getDataListener.
        new RequestNet((MyApplication) getApplicationContext(), this, list, "api.php/home/challange/businesscardlist", getDataListener, 1);
    }


    /**
     * 获取数据
     */
    private RequestListener getDataListener = new RequestListener() {
        @Override
        public void onSuccess(JSONObject jsonObject) {

        }

        @Override
        public void testSuccess(String jsonObject) {
            dismissLoadingDialog();
            try {
                Result<CBusinessCardResultBean> result = GsonUtil.processJson(jsonObject, CBusinessCardResultBean.class);
                // A server-side failure goes to the else branch. There the long toast uses
                // ResultUtil.getErrorMsg, and the grid is replaced by the loading_fail image.
                if (ResultUtil.isSuccess(result)) {
                    if (result.getResult() != null) {
                        if (result.getResult().getBusinesscardlist() != null && result.getResult().getBusinesscardlist().size() > 0) {

                            for (int i = 0; i < result.getResult().getBusinesscardlist().size(); i++) {
                                // Only the head image and name of each returned card are copied
                                // into new beans, which are added after the cards already in
                                // mList.
                                mList.add(new BusinessCardBean(result.getResult().getBusinesscardlist().get(i).getHeadimg(), result.getResult().getBusinesscardlist().get(i).getName()));
                            }
                            mAllCardGridViewAdapter.notifyDataSetChanged();

                            // The page counter advances only after a page that contained cards, so
                            // an empty reply never skips a page number.
                            page++;
                            data.setVisibility(View.VISIBLE);
                            noData.setVisibility(View.GONE);

                            // A short page is taken as the last one. A reply of 7 cards disables
                            // pull-up; a reply of 10 leaves it enabled for the next request.
                            if (result.getResult().getBusinesscardlist().size() < 10) {
                                data.setPullUpEnable(false);
                            } else {
                                data.setPullUpEnable(true);
                            }
                        } else {
                            // page > 1 means earlier pages are already on screen, so only a "no
                            // more" toast is shown and the grid stays. An empty first page
                            // switches to the no_data image.
                            if (page > 1) {
                                ToastUtil.showShort(getResources().getString(R.string.no_more_message), CBusinessCardActivity.this);
                            } else {
                                data.setVisibility(View.GONE);
                                noData.setVisibility(View.VISIBLE);
                                noDataImage.setImageDrawable(getResources().getDrawable(R.drawable.no_data));
                            }
                        }
                    } else {
                        // A reply with no result body is treated the same as an empty card list.
                        if (page > 1) {
                            ToastUtil.showShort(getResources().getString(R.string.no_more_message), CBusinessCardActivity.this);
                        } else {

                            data.setVisibility(View.GONE);
                            noData.setVisibility(View.VISIBLE);
                            noDataImage.setImageDrawable(getResources().getDrawable(R.drawable.no_data));
                        }
                    }
                } else {
                    // Even if earlier pages were loaded, a failed reply hides the grid and shows
                    // the loading_fail image in its place.
                    Toast.makeText(CBusinessCardActivity.this, DebugUtils.convert(ResultUtil.getErrorMsg(result), getString(R.string.GET_DATE_FAIL)), Toast.LENGTH_LONG).show();
                    data.setVisibility(View.GONE);
                    noData.setVisibility(View.VISIBLE);
                    noDataImage.setImageDrawable(getResources().getDrawable(R.drawable.loading_fail));
                }
            } catch (Exception e) {
                // A parse or access exception is treated like a failed reply, with a short toast
                // instead of a long one.
                ToastUtil.showShort(getResources().getString(R.string.GET_DATE_FAIL), CBusinessCardActivity.this);
                data.setVisibility(View.GONE);
                noData.setVisibility(View.VISIBLE);
                noDataImage.setImageDrawable(getResources().getDrawable(R.drawable.loading_fail));
            }
        }

        @Override
        public void onFail(String errorMsf) {
            dismissLoadingDialog();
            // The server's error text is not shown here; the generic fetch-failed text is always
            // used.
            ToastUtil.showShort(getResources().getString(R.string.GET_DATE_FAIL), CBusinessCardActivity.this);
            data.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
            noDataImage.setImageDrawable(getResources().getDrawable(R.drawable.loading_fail));
        }
    };

    /**
     * One instance is attached to each layout. Both share mList and page, so a pull on either
     * layout drives the same grid.
     */
    class MyRefreshListener implements PullToRefreshLayout.OnPullListener {

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // The list is cleared and page reset before the request, so the new page 1 replaces
            // the old items instead of being appended after them.
            mList.clear();
            page = 1;
            getData();
            // Both layouts are told the refresh succeeded right after the request is sent, before
            // its reply arrives. notifyDataSetChanged then redraws the now-empty list until the
            // reply fills it.
            data.refreshFinish(PullToRefreshLayout.SUCCEED);
            noData.refreshFinish(PullToRefreshLayout.SUCCEED);
            mAllCardGridViewAdapter.notifyDataSetChanged();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // Requests whatever page currently holds. After the first successful page that is 2,
            // since page was already advanced.
            getData();
            data.refreshFinish(PullToRefreshLayout.SUCCEED);
            noData.refreshFinish(PullToRefreshLayout.SUCCEED);

            mAllCardGridViewAdapter.notifyDataSetChanged();

        }


    }

    /**
     * Builds a fresh adapter over the given result's card list and sets it on the grid, replacing
     * the adapter from initView. An empty or missing list hides the grid instead.
     */
    private void setCardData(CBusinessCardResultBean resultBean, String cardType) {
        List<BusinessCardBean> businessCardBeanList = resultBean.getBusinesscardlist();
        if (CollectionUtils.isEmpty(businessCardBeanList)) {
            cardGridView.setVisibility(View.GONE);
            if (TextUitl.isNotEmpty(cardType) && "1".equals(cardType)) {
            }
        } else {
            cardGridView.setVisibility(View.VISIBLE);
            AllCardGridViewAdapter myGridViewAdapter = new AllCardGridViewAdapter(CBusinessCardActivity.this, businessCardBeanList);
            cardGridView.setAdapter(myGridViewAdapter);
        }
    }
}
