/*
 * Fetches the states of the country passed in, shows them in a pick list, and writes the chosen
 * country and state into EditAdvertActivityOne's static area fields before closing. initView reads
 * the extras, builds the adapter over the states list and fires the request. stateListener later
 * fills that same list and refreshes the adapter. The pick travels back through this shared static
 * state, not through a result intent.
 */
package com.brivavio.mainapp.activity.task;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.BaseActivity;
import com.brivavio.mainapp.adapter.TaskPickAdapter;
import com.brivavio.mainapp.bean.homepage.CityResultBean;
import com.brivavio.mainapp.interfaces.RequestListener;
import com.brivavio.mainapp.net.RequestNet;
import com.brivavio.mainapp.net.RequestParams;
import com.brivavio.mainapp.utils.HouToast;
import com.brivavio.mainapp.utils.ResultUtil;
import com.example.qlibrary.entity.Result;
import com.example.qlibrary.utils.GsonUtil;
import com.example.qlibrary.utils.SPUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the states of one country (extras "countryId", "countryName"). Tapping a state makes the
 * advert's area that country and state, and closes the screen.
 */
public class TaskSelectCityActivity extends BaseActivity {

    /**
     * Code of the country whose states are listed. It is sent as "countrycode" and stored in the
     * country entry at index 0.
     */
    private String countryId;
    private String countryName;
    /**
     * Shared with the adapter, which reads it directly. It is filled only by the response and is
     * never cleared here, so a second response would append to it.
     */
    private final List<CityResultBean.CitylistBean> states = new ArrayList<>();
    private TaskPickAdapter<CityResultBean.CitylistBean> adapter;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_task_select_common;
    }

    @Override
    public void initView() {
        countryId = getIntent().getStringExtra("countryId");
        countryName = getIntent().getStringExtra("countryName");
        ((TextView) findViewById(R.id.task_select_common_title)).setText(countryName);
        findViewById(R.id.task_select_common_back_icon).setOnClickListener(this);
        findViewById(R.id.task_select_common_save).setOnClickListener(this);
        // The adapter gets each row's name, whether the row is marked as picked, and what happens
        // on a pick from these overrides.
        adapter = new TaskPickAdapter<CityResultBean.CitylistBean>(this, states) {
            @Override
            protected String name(CityResultBean.CitylistBean item) {
                return item.getCountryname();
            }

            @Override
            protected boolean isPicked(CityResultBean.CitylistBean item) {
                // A row is marked only when a state entry exists at index 1 and its citycode
                // equals this state's code. With only a country chosen (size 1), no row is marked.
                return EditAdvertActivityOne.spreadArea.size() > 1
                        && item.getCountrycode().equals(EditAdvertActivityOne.spreadArea.get(1).get("citycode"));
            }

            @Override
            protected void pick(CityResultBean.CitylistBean item) {
                pickState(item);
            }
        };
        ((ListView) findViewById(R.id.task_select_common_list)).setAdapter(adapter);
        List<RequestParams> params = new ArrayList<>();
        params.add(new RequestParams("token", SPUtils.getStringValue(getApplicationContext(), "user_info", "token", "")));
        params.add(new RequestParams("countrycode", countryId));
        // The outcome of the state-list request is delivered to stateListener.
        new RequestNet(myApp, this, params, "api.php/home/setInfo/statelist", stateListener, 1);
    }

    /**
     * Index 0 is the country and index 1 the state, as EditAdvertActivityOne reads them.
     */
    private void pickState(CityResultBean.CitylistBean state) {
        // The country entry holds empty city keys and the state entry holds empty country keys, so
        // readers take each key from its fixed index.
        Map<String, String> country = new HashMap<>();
        country.put("countrycode", countryId);
        country.put("countryname", countryName);
        country.put("citycode", "");
        country.put("cityname", "");
        Map<String, String> city = new HashMap<>();
        city.put("countrycode", "");
        city.put("countryname", "");
        city.put("citycode", state.getCountrycode());
        city.put("cityname", state.getCountryname());
        // Clearing first replaces any earlier choice, such as a country picked alone, so after a
        // pick the list always holds exactly two entries.
        EditAdvertActivityOne.spreadArea.clear();
        EditAdvertActivityOne.spreadArea.add(country);
        EditAdvertActivityOne.spreadArea.add(city);
        // For country code "A" and state code "B", this gives spreadAreaString "B" and
        // chooseCityCountryCode "A".
        EditAdvertActivityOne.spreadAreaString = state.getCountrycode();
        EditAdvertActivityOne.chooseCityCountryCode = countryId;
        finish();
    }

    /**
     * onSuccess is left empty; testSuccess receives the raw JSON and parses it.
     */
    private final RequestListener stateListener = new RequestListener() {
        @Override
        public void onSuccess(JSONObject jsonObject) {

        }

        @Override
        public void testSuccess(String json) {
            try {
                // Any exception while parsing or reading the result ends in the catch, which shows
                // the generic list-failure toast.
                Result<CityResultBean> result = GsonUtil.processJson(json, CityResultBean.class);
                // A successful result without a state list also takes the else branch and shows
                // whatever ResultUtil.getErrorMsg returns.
                if (ResultUtil.isSuccess(result) && result.getResult().getStatelist() != null) {
                    states.addAll(result.getResult().getStatelist());
                    // The adapter reads states directly, so it must be told the data has changed.
                    adapter.notifyDataSetChanged();
                } else {
                    HouToast.showLongToast(TaskSelectCityActivity.this, ResultUtil.getErrorMsg(result));
                }
            } catch (Exception e) {
                HouToast.showLongToast(TaskSelectCityActivity.this, getInfo(R.string.task_get_list_fail));
            }
        }

        @Override
        public void onFail(String errorMsg) {
            HouToast.showLongToast(TaskSelectCityActivity.this, getInfo(R.string.task_get_list_fail));
        }
    };

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {
        // The back icon and save both close the screen without touching the area; only tapping a
        // row changes it.
        finish();
    }
}
