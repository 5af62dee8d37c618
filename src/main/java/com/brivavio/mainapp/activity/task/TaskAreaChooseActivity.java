/*
 * Lets the user pick countries as the target area of a task promotion. initView reads the starting
 * country ("area"), its city codes, the "type" flag and the already added country codes
 * ("arealist") from the intent, then requests the country list and shows it through
 * TaskAreaAdapter together with addedList. Tapping a row stores that country and asks the server
 * for its states; when any come back, TaskGradeTwoRegionActivity opens for that country. Saving
 * joins addedList and chooseList into one comma-separated string. When type is "1", it writes that
 * string and a list of country maps into static fields of EditAdvertActivityOne and then closes.
 */
package com.brivavio.mainapp.activity.task;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.qlibrary.entity.Result;
import com.example.qlibrary.exception.DefineException;
import com.example.qlibrary.utils.GsonUtil;
import com.example.qlibrary.utils.SPUtils;
import com.example.qlibrary.utils.TextUitl;
import com.example.qlibrary.utils.ToastUtil;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.BaseActivity;
import com.brivavio.mainapp.adapter.task.TaskAreaAdapter;
import com.brivavio.mainapp.bean.homepage.AreaResultBean;
import com.brivavio.mainapp.bean.homepage.CityResultBean;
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

public class TaskAreaChooseActivity extends BaseActivity implements OnListViewItemListener {

    /**
     * Set to the newest instance in initView and never cleared here.
     */
    public static TaskAreaChooseActivity instance;

    /**
     * Country codes added before this screen opened, taken from the "arealist" extra; stays an
     * empty list when that extra is absent.
     */
    public static List<String> addedList;
    /**
     * Codes chosen on this screen; initView resets it to empty, and on save its entries are
     * appended after addedList's.
     */
    public static List<String> chooseList;
    /**
     * Country passed in as "area". The citycode list passed in is forwarded to the second-level
     * screen only when this same country is tapped again.
     */
    private String code;
    private List<String> citycode;
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.pre_info)
    TextView mPreInfo;
    @BindView(R.id.lv)
    ListView mLv;
    private String type;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.activity_user_info_set)
    LinearLayout mActivityUserInfoSet;

    /**
     * Index of the last tapped row, set in onItem just before the adapter is redrawn.
     */
    private Integer selectedPostioin;
    private TaskAreaAdapter mTaskAreaAdapter;
    /**
     * Code and name of the last tapped country; mCountrycode starts as the "area" extra and is the
     * code sent in the state request and stored by saveResult.
     */
    public String mCountrycode;
    public String mCountryname;

    /**
     * Server country list that saveTag searches to turn codes into names; empty until the list
     * request succeeds.
     */
    private List<AreaResultBean.CountrylistBean> allList;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_task_area_choose;
    }

    @Override
    public String setTip() {
        return getString(R.string.updating);
    }

    @Override
    public void initView() {
        instance = this;
        mPreInfo.setVisibility(View.VISIBLE);
        // The static lists get fresh instances on each start, so codes from an earlier instance do
        // not carry over.
        addedList = new ArrayList<>();
        chooseList = new ArrayList<>();
        citycode = new ArrayList<>();
        allList = new ArrayList<>();
        // The save view is routed to onClick below, not to the ButterKnife handler.
        mTvSave.setOnClickListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("area")) {
                mCountrycode = getIntent().getStringExtra("area");
                code = mCountrycode;
            }
            if (intent.hasExtra("citycode")) {
                citycode = getIntent().getStringArrayListExtra("citycode");
            }
            if (intent.hasExtra("type")) {
                type = getIntent().getStringExtra("type");
            }
        }
        if (getIntent() != null && getIntent().hasExtra("arealist")) {
            addedList = getIntent().getStringArrayListExtra("arealist");
        }
        // Runs after the extras are read because getAreaList adds a "type" parameter when type is
        // "1".
        getAreaList();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                // Saving needs at least one code in either list; otherwise a toast asks the user
                // to choose.
                if ((addedList != null && addedList.size() > 0) || (chooseList != null && chooseList.size() > 0)) {
                    // Example: addedList ["A","B"] and chooseList ["C"] give "A,B,C"; with
                    // addedList empty the first chosen code gets no leading comma, giving "C".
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

                    if (chooseList != null && chooseList.size() > 0) {
                        for (int i = 0; i < chooseList.size(); i++) {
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
                    // The write-back happens only for type "1"; for any other type the click
                    // builds the string and nothing else.
                    if (TextUitl.isNotEmpty(type) && ("1".equals(type))) {
                        EditAdvertActivityOne.spreadAreaString = sb.toString();
                        saveTag();
                    }
                } else {
                    Toast.makeText(this, getString(R.string.choose_tag_null), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * All three views simply close the screen.
     */
    @OnClick({R.id.tv_back, R.id.pre_info, R.id.back})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {
                case R.id.pre_info:
                case R.id.tv_back:
                case R.id.back:
                    finish();
                    break;
                default:
                    break;
            }
        } catch (DefineException e) {
            ToastUtil.showShort(e.getMessage(), this);
        }
    }

    @Override
    public void onItem(Object object, int position) {
        // The adapter must pass a CountrylistBean here; any other object makes this cast throw
        // ClassCastException.
        AreaResultBean.CountrylistBean countrylistBean = (AreaResultBean.CountrylistBean) object;
        mCountrycode = countrylistBean.getCountrycode();
        mCountryname = countrylistBean.getCountryname();
        selectedPostioin = position;
        // Redraws the rows, then asks the server whether the tapped country has states.
        mTaskAreaAdapter.notifyDataSetChanged();
        checkGradeTwoRegion();
    }

    /*
    查询二级地区
     */
    public void checkGradeTwoRegion() {
        // Sends the stored token (empty string when none is saved) and the tapped country code;
        // cityListener receives the reply. No loading dialog is shown for this request.
        try {
            List<RequestParams> list = new ArrayList<>();
            RequestParams paramsToken = new RequestParams("token", SPUtils.getStringValue(getApplicationContext(), "user_info", "token", ""));
            RequestParams paramscountrycode = new RequestParams("countrycode", mCountrycode);
            list.add(paramsToken);
            list.add(paramscountrycode);
            new RequestNet(myApp, this,list, "api.php/home/setInfo/statelist", cityListener, 1);
        } catch (Exception e) {
            showMsg(getString(R.string.GET_DATE_FAIL));
        }
    }

    private void udpatePage1(Result<CityResultBean> result) {
        isResultNullWithException(result, getInfo(R.string.request_fail));
        if (ResultUtil.isSuccess(result)) {
            // The second-level screen opens only when the state list is non-empty; otherwise the
            // tap leaves the screen as it is.
            if (result.getResult().getStatelist() != null && result.getResult().getStatelist().size() > 0) {
                Intent intent = new Intent(this, TaskGradeTwoRegionActivity.class);
                intent.putExtra("countrycode", mCountrycode);
                intent.putExtra("countryname", mCountryname);
                if (TextUitl.isNotEmpty(code)) {
                    //当选定的国家为一开始选定的国家，把原有的二级地区传过去
                    if (code.equals(mCountrycode)) {
                        intent.putStringArrayListExtra("citycode", (ArrayList<String>) citycode);
                    }
                }

                // Forwards type "1" so the second-level screen runs in the same mode.
                if (TextUitl.isNotEmpty(type) && ("1".equals(type))) {
                    intent.putExtra("type", "1");
                }
                // Existing area entries are dropped before navigating, so only what the next
                // screen writes remains.
                EditAdvertActivityOne.spreadArea.clear();
                startActivity(intent);
            } else {
                if (TextUitl.isNotEmpty(mCountrycode) && TextUitl.isNotEmpty(type) && ("1".equals(type))) {
                }
            }
        } else {
            showMsg(ResultUtil.getErrorMsg(result));
            if (TextUitl.isNotEmpty(mCountrycode) && TextUitl.isNotEmpty(type) && ("1".equals(type))) {
            }
        }
    }

    /**
     * Only testSuccess handles the reply. A parse failure or an exception thrown while updating
     * becomes the generic fetch-failed message.
     */
    private RequestListener cityListener = new RequestListener() {
        @Override
        public void onSuccess(JSONObject jsonObject) {

        }

        @Override
        public void testSuccess(String jsonObject) {
            try {
                Result<CityResultBean> result = GsonUtil.processJson(jsonObject, CityResultBean.class);
                udpatePage1(result);
            } catch (Exception e) {
                showMsg(getInfo(R.string.GET_DATE_FAIL));
                if (TextUitl.isNotEmpty(mCountrycode) && TextUitl.isNotEmpty(type) && ("1".equals(type))) {
                }
            }
        }

        @Override
        public void onFail(String errorMsf) {
            showMsg(getString(R.string.GET_DATE_FAIL));
            if (TextUitl.isNotEmpty(mCountrycode) && TextUitl.isNotEmpty(type) && ("1".equals(type))) {
            }
        }
    };

    private void udpatePage(Result<AreaResultBean> result) {
        isResultNullWithException(result, getInfo(R.string.request_fail));
        if (ResultUtil.isSuccess(result)) {
            // allList takes the server's list, which the adapter receives together with addedList.
            allList = result.getResult().getCountrylist();
            mTaskAreaAdapter = new TaskAreaAdapter(this, result.getResult().getCountrylist(), addedList);
            mLv.setAdapter(mTaskAreaAdapter);
        } else {
            showMsg(ResultUtil.getErrorMsg(result));
        }
    }

    /**
     * 请求地区列表
     */
    private void getAreaList() {
        try {
            List<RequestParams> list = new ArrayList<>();
            RequestParams paramsToken = new RequestParams("token", SPUtils.getStringValue(getApplicationContext(), "user_info", "token", ""));
            list.add(paramsToken);
            // Type "1" is also sent to the server as a request parameter.
            if (TextUitl.isNotEmpty(type) && ("1".equals(type))) {
                list.add(new RequestParams("type", "1"));
            }
            // The loading dialog opens before the request, and every listener path below dismisses
            // it.
            showLoadingDialog();
            new RequestNet(myApp, this, list, "api.php/Home/SetInfo/countrylist", mListener, 1);
        } catch (Exception e) {
            showMsg(getString(R.string.GET_DATE_FAIL));
            dismissLoadingDialog();
        }
    }

    private RequestListener mListener = new RequestListener() {
        @Override
        public void onSuccess(JSONObject jsonObject) {

        }

        @Override
        public void testSuccess(String jsonObject) {
            try {
                // Dismissed before parsing so the dialog closes even when parsing throws; the
                // catch dismisses it again.
                dismissLoadingDialog();
                Log.e("AreaSetActivity", "testSuccess=" + jsonObject);
                Result<AreaResultBean> result = GsonUtil.processJson(jsonObject, AreaResultBean.class);
                udpatePage(result);
            } catch (Exception e) {
                showMsg(getInfo(R.string.get_area_info_fail));
                dismissLoadingDialog();
            }
        }

        @Override
        public void onFail(String errorMsf) {
            showMsg(getString(R.string.get_area_info_fail));
            dismissLoadingDialog();
        }
    };

    /**
     * Parses the reply as a generic Result and passes it to saveResult; on a parse or network
     * failure it shows update_fail instead.
     */
    RequestListener mRequestListener = new RequestListener() {
        @Override
        public void onSuccess(JSONObject jsonObject) {

        }

        @Override
        public void testSuccess(String jsonObject) {
            try {
                showCommitDataDialog();
                Result<Object> result = GsonUtil.processJson(jsonObject, Object.class);
                saveResult(result);
            } catch (Exception e) {
                showCommitDataDialog();
                showMsg(getInfo(R.string.update_fail));
            }
        }

        @Override
        public void onFail(String errorMsf) {
            showCommitDataDialog();
            showMsg(getString(R.string.update_fail));
        }
    };

    private void saveResult(Result<Object> result) {
        hideCommitDataDialog();
        if (ResultUtil.isSuccess(result)) {
            showMsg(getString(R.string.update_success));
            // A null country code is stored as an empty string; the name is stored as it is.
            SPUtils.putStringValue(getApplicationContext(), "user_info", "user_area", mCountrycode == null ? "" : mCountrycode);
            SPUtils.putStringValue(getApplicationContext(), "user_info", "user_area_real", mCountryname);
            finish();
        } else {
            showMsg(ResultUtil.getErrorMsg(result));
        }
    }

    //保存添加好的地区
    private void saveTag() {
        //把已添加好的地区换成hashmap的形式
        EditAdvertActivityOne.spreadArea.clear();
        // Each added code takes the first matching country in allList and becomes a map with empty
        // citycode and cityname. Codes missing from allList, or all codes when the list never
        // loaded, add nothing. Example: addedList ["A"] with allList holding A/"Alpha" adds one
        // map {countrycode A, countryname Alpha, citycode "", cityname ""}.
        if (addedList != null && addedList.size() > 0) {
            for (int i = 0; i < addedList.size(); i++) {
                for (int j = 0; j < allList.size(); j++) {
                    if (allList.get(j).getCountrycode().equals(addedList.get(i))) {
                        Map<String, String> mapCountry = new HashMap<>();
                        mapCountry.put("countrycode", allList.get(j).getCountrycode());
                        mapCountry.put("countryname", allList.get(j).getCountryname());
                        mapCountry.put("citycode", "");
                        mapCountry.put("cityname", "");
                        EditAdvertActivityOne.spreadArea.add(mapCountry);
                        break;
                    }
                }
            }
        }

        //把已选择的标签转为hashmap形式
        if (chooseList != null && chooseList.size() > 0) {
            // Chosen codes are converted the same way and land after the added ones, so spreadArea
            // keeps addedList order first.
            for (int i = 0; i < chooseList.size(); i++) {
                for (int j = 0; j < allList.size(); j++) {
                    if (allList.get(j).getCountrycode().equals(chooseList.get(i))) {
                        Map<String, String> mapCountry = new HashMap<>();
                        mapCountry.put("countrycode", allList.get(j).getCountrycode());
                        mapCountry.put("countryname", allList.get(j).getCountryname());
                        mapCountry.put("citycode", "");
                        mapCountry.put("cityname", "");
                        EditAdvertActivityOne.spreadArea.add(mapCountry);
                        break;
                    }
                }
            }
        }
        // Closes only after spreadArea is filled.
        finish();
    }

}
