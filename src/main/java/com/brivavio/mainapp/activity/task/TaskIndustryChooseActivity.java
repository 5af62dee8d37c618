/*
 * Lets the user pick industries, either for an advert's spread industries or as the user's own
 * industry. initView reads the current id, the mode and the ids already added from the Intent, and
 * loadData fetches the industry list that fills allList and the adapter. With type "1" a tap or a
 * save writes the choice into EditAdvertActivityOne's static fields and closes the screen. With
 * any other type, a tap posts the id to the server, and the screen closes on success. addedList
 * and chooseList are static and are reset in each initView.
 */
package com.brivavio.mainapp.activity.task;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.example.qlibrary.entity.Result;
import com.example.qlibrary.utils.DebugUtils;
import com.example.qlibrary.utils.GsonUtil;
import com.example.qlibrary.utils.SPUtils;
import com.example.qlibrary.utils.TextUitl;
import com.brivavio.mainapp.MyApplication;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.BaseActivity;
import com.brivavio.mainapp.adapter.task.TaskIndustryAdapter;
import com.brivavio.mainapp.bean.homepage.IndustryResultBean;
import com.brivavio.mainapp.interfaces.OnListViewItemListener;
import com.brivavio.mainapp.interfaces.RequestListener;
import com.brivavio.mainapp.net.RequestNet;
import com.brivavio.mainapp.net.RequestParams;
import com.brivavio.mainapp.utils.ResultUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TaskIndustryChooseActivity extends BaseActivity implements OnListViewItemListener {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.pre_info)
    TextView mPreInfo;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.lv)
    ListView mLv;
    @BindView(R.id.activity_user_info_set)
    LinearLayout mActivityUserInfoSet;
    private TaskIndustryAdapter mIndustryAdapter;
    /**
     * mIndustryId is set from the "industry" extra, then overwritten by each tapped item in
     * onItem.
     */
    private String mIndustryId, mIndustryname;
    /**
     * addedList holds the ids already chosen and is replaced by the "industrylist" extra.
     * chooseList holds ids picked here, and this class only creates and reads it.
     */
    public static List<String> addedList, chooseList;
    private String id, type;
    private Integer selectedPostioin;
    /**
     * Full industry list from the last successful load, used by saveTag to find names. It is empty
     * until the response arrives.
     */
    private List<IndustryResultBean.IndustrylistBean> allList;

    @Override
    protected void beforeSetContentView() {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_task_industry;
    }

    @Override
    public String setTip() {
        return getString(R.string.updating);
    }

    @Override
    public void initView() {
        mPreInfo.setVisibility(View.VISIBLE);
        mTitle.setText(getString(R.string.industry));
        // Fresh lists on each start drop any picks left in the static fields by an earlier
        // instance.
        addedList = new ArrayList<>();
        chooseList = new ArrayList<>();
        allList = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("industry")) {
            mIndustryId = intent.getStringExtra("industry");
            id = mIndustryId;
        }
        if ((intent != null) && intent.hasExtra("type")) {
            type = intent.getStringExtra("type");
        }

        if (getIntent() != null && getIntent().hasExtra("industrylist")) {

            addedList = getIntent().getStringArrayListExtra("industrylist");
        }
        // The back views and tv_save all route to onClick below.
        mBack.setOnClickListener(this);
        mTvBack.setOnClickListener(this);
        mTvSave.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        try {
            List<RequestParams> list = new ArrayList<>();
            RequestParams paramsToken = new RequestParams("token",
                    SPUtils.getStringValue(getApplicationContext(), "user_info", "token", ""));
            list.add(paramsToken);

            // Type "1" adds a "type" parameter to the list request; other values send only the
            // token.
            if (TextUitl.isNotEmpty(type) && "1".equals(type)) {
                list.add(new RequestParams("type", "1"));

            }
            // Each listener callback dismisses this dialog, and so does the catch when building
            // the request fails.
            showLoadingDialog();
            new RequestNet((MyApplication) getApplication(), this, list,
                    "api.php/home/setInfo/industrylist", mListener, 1);
        } catch (Exception e) {
            showMsg(getString(R.string.GET_DATE_FAIL));
            dismissLoadingDialog();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
            case R.id.back:
                finish();
                break;
            case R.id.tv_save:

                // Saving needs at least one id in either list. Otherwise a toast asks for a
                // choice.
                if ((addedList != null && addedList.size() > 0) || ((chooseList != null) && (chooseList.size()) > 0)) {
                    // Join the already added and the newly chosen ids, comma separated
                    StringBuffer sb = new StringBuffer("");
                    if (addedList != null && addedList.size() > 0) {
                        for (int i = 0; i < addedList.size(); i++) {
                            if (i == (addedList.size() - 1)) {
                                sb.append(addedList.get(i));
                            } else {
                                sb.append(addedList.get(i) + ",");
                            }
                        }
                    }

                    if ((chooseList != null) && (chooseList.size() > 0)) {
                        for (int i = 0; i < chooseList.size(); i++) {
                            // Leading comma only after added ids. addedList ["2","5"] and
                            // chooseList ["7"] give "2,5,7"; an empty addedList and ["7","9"] give
                            // "7,9".
                            if (i == 0) {
                                if (sb != null && sb.length() > 0) {
                                    sb.append("," + chooseList.get(i));
                                } else {
                                    sb.append(chooseList.get(i));
                                }
                            } else if (i == (chooseList.size() - 1)) {
                                sb.append("," + chooseList.get(i));
                            } else {
                                sb.append("," + chooseList.get(i));
                            }
                        }
                    }
                    // Only type "1" stores the joined string and rebuilds the spread list; other
                    // types keep the screen open.
                    if (TextUitl.isNotEmpty(type) && "1".equals(type)) {
                        EditAdvertActivityOne.spreadIndustryString = sb.toString();
                        saveTag();
                    }

                } else {
                    Toast.makeText(this, getString(R.string.choose_tag_null), Toast.LENGTH_LONG).show();
                }

                break;

        }
    }

    @Override
    public void onItem(Object object, int position) {
        IndustryResultBean.IndustrylistBean industrylistBean = (IndustryResultBean.IndustrylistBean) object;
        mIndustryId = industrylistBean.getIndustryid();
        mIndustryname = industrylistBean.getIndustry();
        // Stored before notifyDataSetChanged, so the redraw sees the tapped position, which
        // getSelectedPosotion exposes.
        selectedPostioin = position;
        mIndustryAdapter.notifyDataSetChanged();
        // A tapped item with an empty id does nothing beyond the redraw.
        if (TextUitl.isNotEmpty(mIndustryId)) {
            if (TextUitl.isNotEmpty(type) && "1".equals(type)) {
                // In type "1" a tap replaces the whole spread industry list with this one entry
                // and closes the screen. By contrast, saveTag keeps every added and chosen id.
                EditAdvertActivityOne.spreadIndustry.clear();
                Map<String, String> map = new HashMap<>();
                map.put("industryid", mIndustryId);
                map.put("industryname", mIndustryname);
                EditAdvertActivityOne.spreadIndustry.add(map);
                finish();

            } else {
                // Other types post the tapped id as the user's industry, and saveResult closes the
                // screen on success.
                saveAndFinish(mIndustryId);
            }

        }
    }

    private RequestListener mListener = new RequestListener() {
        @Override
        public void onSuccess(JSONObject jsonObject) {

        }

        @Override
        public void testSuccess(String jsonObject) {
            try {
                dismissLoadingDialog();
                Result<IndustryResultBean> result = GsonUtil
                        .processJson(jsonObject, IndustryResultBean.class);
                // A parse failure or an exception from udpatePage is caught below and shows the
                // load-failure message.
                udpatePage(result);
            } catch (Exception e) {
                showMsg(getInfo(R.string.GET_DATE_FAIL));
                dismissLoadingDialog();
            }
        }

        @Override
        public void onFail(String errorMsf) {
            showMsg(getString(R.string.GET_DATE_FAIL));
            dismissLoadingDialog();
        }
    };


    public Integer getSelectedPosotion() {
        return selectedPostioin;
    }

    private void saveAndFinish(String industryid) {
        try {
            judgeNet();
            // The commit dialog is shown before the request is built, so the catch hides it again
            // if judgeNet or building the request fails.
            showCommitDataDialog();
            List<RequestParams> list = new ArrayList<>();
            RequestParams paramsToken = new RequestParams("token",
                    SPUtils.getStringValue(getApplicationContext(), "user_info", "token", ""));
            RequestParams paramsIndustry = new RequestParams("industry", industryid);
            list.add(paramsToken);
            list.add(paramsIndustry);
            new RequestNet((MyApplication) getApplication(), this,
                    list, "api.php/home/setInfo/setIndustry", mRequestListener, 1);
        } catch (Exception e) {
            hideCommitDataDialog();
            showMsg(DebugUtils.convert(e.getMessage(), getString(R.string.save_fail)));
        }
    }

    RequestListener mRequestListener = new RequestListener() {
        @Override
        public void onSuccess(JSONObject jsonObject) {

        }

        @Override
        public void testSuccess(String jsonObject) {
            try {
                // No dialog is opened here; saveResult hides the one shown in saveAndFinish.
                Result<Object> result = GsonUtil.processJson(jsonObject, Object.class);
                saveResult(result);
            } catch (Exception e) {
                hideCommitDataDialog();
                showMsg(getInfo(R.string.update_fail));
            }
        }

        @Override
        public void onFail(String errorMsf) {
            hideCommitDataDialog();
            showMsg(getString(R.string.update_fail));
        }
    };

    /**
     * Hides the dialog first in both outcomes, and only success closes the screen.
     */
    private void saveResult(Result<Object> result) {
        hideCommitDataDialog();
        if (ResultUtil.isSuccess(result)) {
            showMsg(getString(R.string.update_success));
            finish();
        } else {
            showMsg(ResultUtil.getErrorMsg(result));
        }
    }

    private void udpatePage(Result<IndustryResultBean> result) {

        isResultNullWithException(result, getInfo(R.string.request_fail));
        if (ResultUtil.isSuccess(result)) {
            allList = result.getResult().getIndustrylist();
            // The adapter is given both the loaded list and addedList, and it is rebuilt on every
            // successful load.
            mIndustryAdapter = new TaskIndustryAdapter(this, result.getResult().getIndustrylist(), addedList);
            mLv.setAdapter(mIndustryAdapter);
        } else {
            showMsg(ResultUtil.getErrorMsg(result));
        }

    }

    // Rebuilds the chosen spread industries from the added and newly chosen ids
    private void saveTag() {

        // Cleared first, so afterwards the list holds only the matched added ids followed by the
        // matched chosen ids, with no header entry before them.
        EditAdvertActivityOne.spreadIndustry.clear();

        if (addedList != null && addedList.size() > 0) {

            for (int i = 0; i < addedList.size(); i++) {

                for (int j = 0; j < allList.size(); j++) {

                    // The first match in allList by getIndustryid wins. Ids not found are skipped,
                    // and an id present in both lists is added twice.
                    if (allList.get(j).getIndustryid().equals(addedList.get(i))) {

                        Map<String, String> map = new HashMap<>();
                        map.put("industryid", allList.get(j).getIndustryid());
                        map.put("industryname", allList.get(j).getIndustry());
                        EditAdvertActivityOne.spreadIndustry.add(map);
                        break;
                    }

                }
            }
        }

        if (chooseList != null && chooseList.size() > 0) {

            for (int i = 0; i < chooseList.size(); i++) {

                for (int j = 0; j < allList.size(); j++) {

                    if (allList.get(j).getIndustryid().equals(chooseList.get(i))) {

                        Map<String, String> map = new HashMap<>();
                        map.put("industryid", allList.get(j).getIndustryid());
                        map.put("industryname", allList.get(j).getIndustry());
                        EditAdvertActivityOne.spreadIndustry.add(map);
                        break;
                    }

                }
            }
        }
        // Only this screen closes here.
        finish();

    }
}
