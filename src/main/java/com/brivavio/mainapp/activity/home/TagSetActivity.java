/*
 * Screen for choosing tags. It reads an already-chosen tag id list and an optional type from the
 * intent, fetches the full tag list from the server and shows it through TagAdapter, which is
 * given addedList. Saving joins addedList and then chooseList into one comma-separated string.
 * With type "1", the result goes to EditAdvertActivityOne's static fields and no request is sent.
 * Otherwise the string is posted to setFlag, and the screen closes on a successful result.
 * addedList and chooseList are static and public, so other classes can reach them, and they are
 * recreated each time initView runs.
 */
package com.brivavio.mainapp.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.qlibrary.entity.Result;
import com.example.qlibrary.utils.DebugUtils;
import com.example.qlibrary.utils.GsonUtil;
import com.example.qlibrary.utils.SPUtils;
import com.example.qlibrary.utils.TextUitl;
import com.brivavio.mainapp.MyApplication;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.BaseActivity;
import com.brivavio.mainapp.activity.task.EditAdvertActivityOne;
import com.brivavio.mainapp.adapter.homepage.TagAdapter;
import com.brivavio.mainapp.bean.homepage.TagResultBean;
import com.brivavio.mainapp.interfaces.RequestListener;
import com.brivavio.mainapp.net.RequestNet;
import com.brivavio.mainapp.net.RequestParams;
import com.brivavio.mainapp.utils.ResultUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 标签设置
 */
public class TagSetActivity extends BaseActivity {
    /**
     * Holds the full tag list from the last successful fetch. saveTag matches chosen ids against
     * it, so before the fetch returns it is empty and nothing matches.
     */
    private List<TagResultBean.TaglistBean> allList;// 全部标签
    /**
     * Static; it is replaced by the intent's taglist array when one is present, and it is passed
     * to TagAdapter together with the fetched tags.
     */
    public static List<String> addedList;// 已添加的标签list
    public static List<String> chooseList;// 自定义添加的标签
    private ImageView back;
    private TextView tvBack;
    private TextView save;
    private ListView mListView;
    private TagAdapter mTagAdapter;
    /**
     * Mode value from the intent. "1" adds type=1 to the fetch and sends the save result to the
     * advert editor instead of the server.
     */
    public String type;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_tag_set;
    }

    @Override
    public void initView() {
        back = (ImageView) findViewById(R.id.back);
        tvBack = (TextView) findViewById(R.id.tv_back);
        save = (TextView) findViewById(R.id.tv_save);
        mListView = (ListView) findViewById(R.id.list);
        // The lists are recreated on every initView so that static contents from an earlier
        // instance do not carry over; addedList is then replaced if the intent has a taglist.
        addedList = new ArrayList<String>();
        chooseList = new ArrayList<>();
        allList = new ArrayList<>();
        back.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        save.setOnClickListener(this);
        if (getIntent() != null && getIntent().hasExtra("taglist")) {
            addedList = this.getIntent().getStringArrayListExtra("taglist");
        }
        if (getIntent() != null && getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
        }
        // Runs after type is read, because the request adds type=1 only when type is already set.
        getTagList();
    }

    @Override
    public void loadData() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
            case R.id.tv_back:
                this.finish();
                break;
            case R.id.tv_save:// 保存
                // Saving needs at least one tag in either list. If both lists are empty or null, a
                // toast is shown and nothing is saved.
                if ((addedList != null && addedList.size() > 0) || (chooseList != null && chooseList.size() > 0)) {
                    // Joins the ids with commas, addedList first. For example, addedList [3, 7]
                    // and chooseList [9] give "3,7,9"; with addedList empty, chooseList [a, b]
                    // gives "a,b".
                    StringBuffer sb = new StringBuffer("");
                    if (addedList != null && addedList.size() > 0) {
                        for (int m = 0; m < addedList.size(); m++) {
                            if (m == addedList.size() - 1) {
                                sb.append(addedList.get(m));
                            } else {
                                sb.append(addedList.get(m) + ",");
                            }
                        }
                    }
                    if (chooseList != null && chooseList.size() > 0) {
                        for (int n = 0; n < chooseList.size(); n++) {
                            // The first custom tag gets a leading comma only when addedList
                            // already wrote something; every later custom tag always gets one.
                            if (n == 0) {
                                if (sb != null && sb.length() > 0) {
                                    sb.append("," + chooseList.get(n));
                                } else {
                                    sb.append(chooseList.get(n));
                                }
                            } else if (n == chooseList.size() - 1) {
                                sb.append("," + chooseList.get(n));
                            } else {
                                sb.append("," + chooseList.get(n));
                            }
                        }
                    }
                    // In advert mode, the joined string and the matching tag objects go to
                    // EditAdvertActivityOne's static fields instead of to the server.
                    if (TextUitl.isNotEmpty(type) && "1".equals(type)) {
                        EditAdvertActivityOne.spreadLableString = sb.toString();
                        saveTag();
                    } else {
                        saveAndFinish(sb.toString());
                    }
                } else {
                    Toast.makeText(this, getString(R.string.choose_tag_null), Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles the tag list response. Replies are handled in testSuccess as raw JSON; onSuccess
     * does nothing.
     */
    private RequestListener mListener = new RequestListener() {
        @Override
        public void onSuccess(JSONObject jsonObject) {

        }

        @Override
        public void testSuccess(String jsonObject) {
            Result<TagResultBean> result;
            try {
                // The dialog is dismissed before parsing, so it is closed whether parsing succeeds
                // or fails.
                dismissLoadingDialog();
                // Any exception thrown while parsing or while updating the page is reported as a
                // fetch failure.
                result = GsonUtil.processJson(jsonObject, TagResultBean.class);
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
     * 获取标签列表
     */
    private void getTagList() {
        try {
            List<RequestParams> list = new ArrayList<RequestParams>();
            // The token is read from the user_info shared preferences.
            RequestParams paramsToken = new RequestParams("token", SPUtils.getStringValue(getApplicationContext(), "user_info", "token", ""));
            list.add(paramsToken);
            if (TextUitl.isNotEmpty(type) && "1".equals(type)) {
                list.add(new RequestParams("type", "1"));
            }
            showLoadingDialog();
            // The reply to this request is delivered to mListener.
            new RequestNet((MyApplication) getApplication(), this, list,
                    "api.php/home/setInfo/flaglist", mListener, 1);
        } catch (Exception e) {
            showMsg(getString(R.string.GET_DATE_FAIL));
            dismissLoadingDialog();
        }
    }

    private void udpatePage(Result<TagResultBean> result) {
        isResultNullWithException(result, getInfo(R.string.request_fail));
        if (ResultUtil.isSuccess(result)) {
            // allList keeps the fetched list for saveTag's lookups, and the adapter gets the same
            // list plus addedList.
            allList = result.getResult().getFlaglist();
            mTagAdapter = new TagAdapter(this, result.getResult().getFlaglist(), addedList);
            mListView.setAdapter(mTagAdapter);
        } else {
            showMsg(ResultUtil.getErrorMsg(result));
        }
    }

    /**
     * 保存新的标签
     */
    private void saveAndFinish(String tagstring) {
        try {
            // Any exception from judgeNet or from setting up the request hides the dialog and
            // shows a message that DebugUtils.convert builds from the exception text and
            // save_fail.
            judgeNet();
            showCommitDataDialog();
            List<RequestParams> list = new ArrayList<RequestParams>();
            RequestParams paramsToken = new RequestParams("token", SPUtils.getStringValue(getApplicationContext(), "user_info", "token", ""));
            RequestParams paramsTag = new RequestParams("flag", tagstring);
            list.add(paramsToken);
            list.add(paramsTag);
            new RequestNet((MyApplication) getApplication(), this, list,
                    "api.php/home/setInfo/setFlag", mRequestListener, 1);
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
            Result<Object> result;
            try {
                result = GsonUtil.processJson(jsonObject,
                        Object.class);
                // saveResult hides the dialog itself; only an exception reaches the catch, which
                // hides it as well.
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

    private void saveResult(Result<Object> result) {
        hideCommitDataDialog();
        // The screen closes only on a successful result. On failure the server's error message is
        // shown and the screen stays open so the user can try again.
        if (ResultUtil.isSuccess(result)) {
            showMsg(getString(R.string.update_success));
            finish();
        } else {
            showMsg(ResultUtil.getErrorMsg(result));
        }
    }

    @Override
    protected void beforeSetContentView() {

    }

    /**
     * 保存标签到悬赏广告页面
     */
    private void saveTag() {
        // Clears the advert's tag selection first, so it is replaced rather than added to.
        EditAdvertActivityOne.spreadLable.clear();
        if (addedList != null && addedList.size() > 0) {
            for (int k = 0; k < addedList.size(); k++) {
                // Each chosen id is looked up in allList by flag id, and only the first match is
                // added. Ids with no match in the fetched list are dropped, and the output keeps
                // addedList order followed by chooseList order.
                for (int l = 0; l < allList.size(); l++) {
                    if (allList.get(l).getFlagid().equals(addedList.get(k))) {
                        EditAdvertActivityOne.spreadLable.add(allList.get(l));
                        break;
                    }
                }
            }
        }

        if (chooseList != null && chooseList.size() > 0) {
            for (int i = 0; i < chooseList.size(); i++) {
                for (int j = 0; j < allList.size(); j++) {
                    if (allList.get(j).getFlagid().equals(chooseList.get(i))) {
                        EditAdvertActivityOne.spreadLable.add(allList.get(j));
                        break;
                    }
                }
            }
        }
        // Closes without a server call; the chosen tags are held only in EditAdvertActivityOne's
        // static fields.
        finish();
    }
}
