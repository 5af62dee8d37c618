/*
 * Lets the user pick states or cities under one country, either for an advert's spread area or as
 * the user's own region. initView reads the country, the codes already held, the title and the
 * mode from the Intent, and loadData then fetches the state list, whose response fills allList and
 * the adapter. With type "1" the picks are written into EditAdvertActivityOne's static fields and
 * the screen closes. With any other type, a tapped item is posted to the server as the user's
 * region, and success closes this screen together with AreaSetActivity. addedList and chooseList
 * are static, so every instance shares them, and each initView resets them.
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
import butterknife.OnClick;

import com.example.qlibrary.entity.Result;
import com.example.qlibrary.exception.DefineException;
import com.example.qlibrary.utils.DebugUtils;
import com.example.qlibrary.utils.GsonUtil;
import com.example.qlibrary.utils.SPUtils;
import com.example.qlibrary.utils.TextUitl;
import com.example.qlibrary.utils.ToastUtil;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.BaseActivity;
import com.brivavio.mainapp.activity.home.AreaSetActivity;
import com.brivavio.mainapp.adapter.task.TaskCityAdapter;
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

public class TaskGradeTwoRegionActivity extends BaseActivity implements OnListViewItemListener {

    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.tv_back)
    TextView mTvBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_save)
    TextView mTvSave;
    @BindView(R.id.pre_info)
    TextView mPreInfo;
    @BindView(R.id.lv)
    ListView mLv;
    @BindView(R.id.activity_user_info_set)
    LinearLayout mActivityUserInfoSet;
    private TaskCityAdapter mUserAreaAdapter;
    /**
     * Codes already held before this screen opened. The "citycode" extra replaces it when one is
     * sent, and it is handed to the adapter when the list loads.
     */
    public static List<String> addedList;
    /**
     * Codes newly picked on this screen. This class only creates and reads it, and on save it is
     * appended after addedList.
     */
    public static List<String> chooseList;
    public String mCountrycode, mCountryname;
    private String mCitycode;
    /**
     * Last tapped row, null until onItem runs, and read through getSelectedPosotion.
     */
    private Integer selectedPostioin;
    /**
     * Full state list from the last successful load. saveTag looks up names here, so it stays
     * empty if save is pressed before the response arrives.
     */
    private List<CityResultBean.CitylistBean> allList;
    /**
     * Mode flag from the Intent. Only the value "1" changes behaviour, in the list request, in
     * save and in onItem.
     */
    private String type;

    @Override
    protected void beforeSetContentView() {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_task_city_choose;
    }

    @Override
    public String setTip() {
        return getString(R.string.updating);
    }

    @Override
    public void initView() {
        mPreInfo.setVisibility(View.VISIBLE);
        // Fresh lists on every start, so picks left in the static fields by an earlier instance
        // are dropped.
        addedList = new ArrayList<>();
        chooseList = new ArrayList<>();
        allList = new ArrayList<>();
        Intent intent = getIntent();
        if ((intent != null) && intent.hasExtra("countrycode")) {
            mCountrycode = intent.getStringExtra("countrycode");
        }
        if ((intent != null) && intent.hasExtra("citycode")) {
            addedList = intent.getStringArrayListExtra("citycode");
        }
        if ((intent != null) && intent.hasExtra("countryname")) {
            mCountryname = intent.getStringExtra("countryname");
            mTitle.setText(mCountryname);
        }

        if ((intent != null) && intent.hasExtra("type")) {
            type = intent.getStringExtra("type");
        }
        // Only tv_save goes through onClick; the back views close the screen through
        // onViewClicked.
        mTvSave.setOnClickListener(this);

    }


    @Override
    public void loadData() {
        try {
            List<RequestParams> list = new ArrayList<>();
            // The token comes from the "user_info" preferences and falls back to an empty string
            // when none is stored.
            RequestParams paramsToken = new RequestParams("token",
                    SPUtils.getStringValue(getApplicationContext(), "user_info", "token", ""));
            RequestParams paramscountrycode = new RequestParams("countrycode", mCountrycode);
            list.add(paramsToken);
            list.add(paramscountrycode);
            // Type "1" adds a "type" parameter, so the state list is requested in that mode.
            if (TextUitl.isNotEmpty(type) && "1".equals(type)) {
                list.add(new RequestParams("type", "1"));

            }
            // The loading dialog is dismissed in each listener callback and in the catch below,
            // which covers a failure while building the request.
            showLoadingDialog();
            new RequestNet(myApp, this, list, "api.php/home/setInfo/statelist", mListener, 1);
        } catch (Exception e) {
            showMsg(getString(R.string.GET_DATE_FAIL));
            dismissLoadingDialog();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                // Saving needs at least one code in either list. Otherwise a toast asks for a
                // choice and nothing else happens.
                if ((addedList != null && addedList.size() > 0) || ((chooseList != null) && (chooseList.size()) > 0)) {

                    // Join the already added and the newly chosen codes, comma separated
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

                    // The first chosen code gets a leading comma only when added codes came first.
                    // With addedList ["11","12"] and chooseList ["15"] the result is "11,12,15";
                    // with an empty addedList and ["15","16"] it is "15,16".
                    if ((chooseList != null) && (chooseList.size() > 0)) {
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
                    // Only type "1" stores the joined string and rebuilds the spread list; for
                    // other types the press leaves the screen open.
                    if (TextUitl.isNotEmpty(type) && "1".equals(type)) {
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
     * All three views close the screen, and a DefineException is shown as a short toast.
     */
    @OnClick({R.id.pre_info, R.id.back, R.id.tv_back})
    public void onViewClicked(View view) {
        try {
            switch (view.getId()) {

                case R.id.pre_info:
                case R.id.back:
                case R.id.tv_back:
                    finish();
                    break;
            }
        } catch (DefineException e) {
            ToastUtil.showShort(e.getMessage(), this);
        }
    }


    /**
     * Handles the state-list response. Only testSuccess does work, and onSuccess is left empty.
     */
    private RequestListener mListener = new RequestListener() {
        @Override
        public void onSuccess(JSONObject jsonObject) {

        }

        @Override
        public void testSuccess(String jsonObject) {
            try {
                dismissLoadingDialog();
                // Any parse failure or exception from udpatePage lands in the catch below and
                // shows the load-failure message.
                Result<CityResultBean> result = GsonUtil
                        .processJson(jsonObject, CityResultBean.class);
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

    /**
     * Handles the response to the region save sent by saveAndFinish.
     */
    RequestListener mRequestListener = new RequestListener() {
        @Override
        public void onSuccess(JSONObject jsonObject) {

        }

        @Override
        public void testSuccess(String jsonObject) {
            try {
                // saveResult hides this dialog in both outcomes, and the catch hides it when
                // parsing fails.
                showCommitDataDialog();
                Result<Object> result = GsonUtil
                        .processJson(jsonObject, Object.class);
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

    private void udpatePage(Result<CityResultBean> result) {

        // Runs before the success test. Anything it throws is caught in the listener's
        // testSuccess.
        isResultNullWithException(result, getInfo(R.string.request_fail));
        if (ResultUtil.isSuccess(result)) {
            allList = result.getResult().getStatelist();
            // The adapter is given both the loaded list and addedList, and it is rebuilt on every
            // successful load.
            mUserAreaAdapter = new TaskCityAdapter(this, result.getResult().getStatelist(), addedList);
            mLv.setAdapter(mUserAreaAdapter);
        } else {
            showMsg(ResultUtil.getErrorMsg(result));
        }

    }

    private void saveResult(Result<Object> result) {
        hideCommitDataDialog();
        if (ResultUtil.isSuccess(result)) {
            showMsg(getString(R.string.update_success));
            finish();
            // Also finishes the screen held in AreaSetActivity.instance, so both steps of the
            // region flow end together.
            AreaSetActivity.instance.finish();

        } else {
            showMsg(ResultUtil.getErrorMsg(result));
        }
    }

    @Override
    public void onItem(Object object, int position) {
        // Here the bean's getCountrycode and getCountryname carry the tapped item's code and name.
        CityResultBean.CitylistBean citylistBean = (CityResultBean.CitylistBean) object;
        String citycode = citylistBean.getCountrycode();
        String cityname = citylistBean.getCountryname();
        // Stored before notifyDataSetChanged, so the redraw sees the new position.
        selectedPostioin = position;
        mUserAreaAdapter.notifyDataSetChanged();
        // Tapping the entry equal to mCitycode only shows the no-update message.
        if (TextUitl.isNotEmpty(citycode) && citycode.equals(mCitycode)) {
            showMsg(getString(R.string.area_no_update));
        } else {
            if (TextUitl.isNotEmpty(citycode)) {
                if (TextUitl.isNotEmpty(type) && "1".equals(type)) {
                    Map<String, String> map = new HashMap<>();
                    map.put("citycode", citycode);
                    map.put("cityname", cityname);
                    // In type "1" a single tap appends one entry to the shared spread list, then
                    // closes this screen and the one held in TaskAreaChooseActivity.instance.
                    EditAdvertActivityOne.spreadArea.add(map);
                    finish();
                    TaskAreaChooseActivity.instance.finish();

                } else {
                    // The server value is the country and the tapped code joined by a comma, so
                    // "10" and "3" are sent as "10,3".
                    saveAndFinish(mCountrycode + "," + citycode);
                }

            }


        }
    }

    public Integer getSelectedPosotion() {
        return selectedPostioin;
    }

    private void saveAndFinish(String countryCode) {
        try {
            // judgeNet runs before the request is built. Any exception from here down is turned
            // into a message by DebugUtils.convert, with the save-failure text passed in.
            judgeNet();
            List<RequestParams> list = new ArrayList<>();
            RequestParams paramsToken = new RequestParams("token",
                    SPUtils.getStringValue(getApplicationContext(), "user_info", "token", ""));
            RequestParams paramsCountry = new RequestParams("countrycode", countryCode);
            list.add(paramsToken);
            list.add(paramsCountry);
            showCommitDataDialog();
            new RequestNet(myApp, this, list, "api.php/Home/SetInfo/setcountry", mRequestListener, 1);
        } catch (Exception e) {
            showMsg(DebugUtils.convert(e.getMessage(), getString(R.string.save_fail)));
        }
    }

    // Rebuilds the chosen spread areas from the added and newly chosen city codes
    private void saveTag() {

        // Cleared first, so afterwards the list holds exactly the country entry plus the matched
        // codes.
        EditAdvertActivityOne.spreadArea.clear();
        EditAdvertActivityOne.chooseCityCountryCode = mCountrycode;
        // Index 0 is the country, as EditAdvertActivityOne reads it; the states follow.
        Map<String, String> country = new HashMap<>();
        country.put("countrycode", mCountrycode);
        country.put("countryname", mCountryname);
        country.put("citycode", "");
        country.put("cityname", "");
        EditAdvertActivityOne.spreadArea.add(country);

        // Each code is looked up in allList by getCountrycode, and only its first match is added.
        // Codes missing from allList are skipped, and a code present in both lists gets two
        // entries.
        if (addedList != null && addedList.size() > 0) {

            for (int i = 0; i < addedList.size(); i++) {

                for (int j = 0; j < allList.size(); j++) {

                    if (allList.get(j).getCountrycode().equals(addedList.get(i))) {

                        Map<String, String> map = new HashMap<>();
                        map.put("countrycode", "");
                        map.put("countryname", "");
                        map.put("citycode", allList.get(j).getCountrycode());
                        map.put("cityname", allList.get(j).getCountryname());
                        EditAdvertActivityOne.spreadArea.add(map);
                        break;
                    }

                }
            }
        }

        // Newly chosen codes follow the added ones, in the same order as the comma string built in
        // onClick.
        if (chooseList != null && chooseList.size() > 0) {

            for (int i = 0; i < chooseList.size(); i++) {

                for (int j = 0; j < allList.size(); j++) {

                    if (allList.get(j).getCountrycode().equals(chooseList.get(i))) {

                        Map<String, String> map = new HashMap<>();
                        map.put("countrycode", "");
                        map.put("countryname", "");
                        map.put("citycode", allList.get(j).getCountrycode());
                        map.put("cityname", allList.get(j).getCountryname());
                        EditAdvertActivityOne.spreadArea.add(map);
                        break;
                    }

                }
            }
        }
        // Closes this screen and the one held in TaskAreaChooseActivity.instance.
        finish();
        TaskAreaChooseActivity.instance.finish();

    }
}
