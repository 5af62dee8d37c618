/*
 * Runs the first step of editing a task advert. The user picks targeting options (area, industry,
 * gender, labels, hobbies, age range, start and end dates) and one of four packages from a bottom
 * popup. A server check of the seed count then opens EditAdvertActivityTwo with every choice
 * passed as intent extras. Targeting choices are read from public static lists, which loadData
 * turns into text and chips and onDestroy empties. Network calls use RxJava, running on the io
 * scheduler and delivering results on the main thread. The edit button gets its listener only
 * after the package list loads, and a draft is fetched only after that, so a draft's package can
 * be matched against loaded packages.
 */
package com.brivavio.mainapp.activity.task;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.example.qlibrary.utils.DateUtil;
import com.example.qlibrary.utils.SPUtils;
import com.brivavio.mainapp.MyApplication;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.BaseActivity;
import com.brivavio.mainapp.bean.homepage.HobbyResultBean;
import com.brivavio.mainapp.bean.homepage.TagResultBean;
import com.brivavio.mainapp.bean.model.AdvertiserInfoModel;
import com.brivavio.mainapp.bean.model.TaskDraftDetailsModel;
import com.brivavio.mainapp.bean.model.TaskExplainInfoModel;
import com.brivavio.mainapp.bean.model.TaskPackageListModel;
import com.brivavio.mainapp.customview.MyViewGroup;
import com.brivavio.mainapp.customview.RangeSeekBar;
import com.brivavio.mainapp.rxjava.BaseModelFunc;
import com.brivavio.mainapp.rxjava.MySubscriber;
import com.brivavio.mainapp.utils.HouLog;
import com.brivavio.mainapp.utils.HouToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditAdvertActivityOne extends BaseActivity {

    private TextView backBtn;//取消
    private RelativeLayout selectArea;//投放区域
    private RelativeLayout selectIndustry;//行业
    private RelativeLayout selectGender;//性别
    private RelativeLayout selectLabel;//标签
    private RelativeLayout selectHobby;//兴趣爱好
    private RelativeLayout startDateLayout, endDateLayout;//开始时间结束时间
    private TextView startDateView, endDateView;
    private LinearLayout selectPackage;//选择套餐
    private TextView editSpreadData;//编辑投放数据
    private RangeSeekBar mRangeSeekBar;//年龄滑动条
    /**
     * Starts equal to the first half of spreadAgeStr's default; loadData pushes both bounds to the
     * seek bar.
     */
    private int minAge = 18;//最小年龄
    private int maxAge = 50;//最大年龄
    private TextView ageRange;//年龄范围
    private TextView packageContent;//套餐描述
    /**
     * Holds the letter "a" to "d" set by selectPackage; the initial value matches no letter, so
     * confirming before any preview clears the package choice.
     */
    private String whichPackage = "未知";
    /**
     * Filled only when the server returns exactly four packages; index 0 to 3 lines up with rows A
     * to D and package1 to package4.
     */
    private List<TaskPackageListModel.PackageBean> packageBeens = new ArrayList<>();//套餐列表
    //显示选中的数据
    private TextView areaTextView;
    private TextView industryTextView;
    private TextView genderTextView;
    private TextView labelTextView;
    private MyViewGroup labelGroup;
    private TextView hobbyTextView;
    private MyViewGroup hobbyGroup;
    //准备传递给广告主的数据
    private String spreadAreaStr = "";
    private String spreadIndustryStr = "";
    private String spreadGenderStr = "";
    /**
     * Kept as "min,max" by the seek bar listener, e.g. dragging to 20 and 35 gives "20,35".
     */
    private String spreadAgeStr = "18,50";
    /**
     * Package id of the confirmed package; while empty, the edit button only shows a tip and never
     * calls the server.
     */
    private String spreadPackageStr = "";
    //获取上个页面传过来的值
    private String mTitle = "";
    private String mImagePath = "";
    private String mVideoPath = "";
    private String mContent = "";
    private String startDate = "";
    private String endDate = "";
    /**
     * Set in initView; the draft error callback finishes the screen through it.
     */
    public static EditAdvertActivityOne instance;
    private String whereIn = "0";//判断是从 0：投放界面过来  还是 1：草稿箱过来
    private String draftId = "";
    //套餐详细costom图
    private View popView;
    private PopupWindow popupWindow;
    private LinearLayout popTopLayout;
    private TextView popTips;
    private TextView popPlantsNumber, popPackage1, popPackage2, popPackage3, popPackage4;
    private TextView popConfirm, popCancel;
    /**
     * Display strings built when the package list loads; null before that.
     */
    private String package1, package2, package3, package4;
    //上个页面传来的标识，为"0"时不能编辑投放
    private String advertiserInfo = "1";

    /**
     * Nothing in this class adds to these static selections; it only reads them in loadData and
     * empties them in onDestroy. Area maps use the keys countrycode, citycode, countryname and
     * cityname.
     */
    public static List<Map<String, String>> spreadArea = new ArrayList<>();//选择的国家城市
    public static String spreadAreaString = "";
    public static List<Map<String, String>> spreadIndustry = new ArrayList<>();
    public static String spreadIndustryString = "";
    public static List<Map<String, String>> spreadGender = new ArrayList<>();
    public static List<TagResultBean.TaglistBean> spreadLable = new ArrayList<>();
    public static String spreadLableString = "";
    public static List<HobbyResultBean.HobbylistBean> spreadHobby = new ArrayList<>();
    public static String spreadHobbyString = "";
    /**
     * Rebuilt from the static selections in loadData; each is cleared before refilling so repeat
     * calls do not append duplicates.
     */
    private List<String> countryList = new ArrayList<>();
    private List<String> cityList = new ArrayList<>();
    private List<String> tagList = new ArrayList<>();
    private List<String> industryList = new ArrayList<>();
    private List<String> hobbyList = new ArrayList<>();

    private TextView memberBaseNum;//会员基数
    private TextView myDreamBag;//梦想袋

    private TextView popCurrentMemberNum;//套餐里面的当前会员数
    private TextView popCurrentMemberNum2;//套餐里面的当前会员数
    private TextView popCurrentMemberNum3;//套餐里面的当前会员数

    /**
     * loadData appends this to countryList after the per-entry codes, even when it is still empty.
     */
    public static String chooseCityCountryCode = "";//选择国家地区时，城市对应的国家id

    @Override
    protected int getContentViewId() {
        return R.layout.activity_edit_advert_one;
    }

    @Override
    protected void beforeSetContentView() {

    }

    /**
     * Finds the screen views and wires click targets, but not the edit button, which waits for the
     * package list. It builds the popup, starts the advertiser request and reads the launch
     * extras.
     */
    @Override
    public void initView() {
        // Stored statically so callbacks can finish this screen through instance.
        instance = this;
        backBtn = (TextView) findViewById(R.id.task_edit_advert_one_cancel);
        selectArea = (RelativeLayout) findViewById(R.id.task_select_area);
        selectIndustry = (RelativeLayout) findViewById(R.id.task_select_industry);
        selectGender = (RelativeLayout) findViewById(R.id.task_select_gender);
        selectLabel = (RelativeLayout) findViewById(R.id.task_select_label);
        selectHobby = (RelativeLayout) findViewById(R.id.task_select_hobby);
        selectPackage = (LinearLayout) findViewById(R.id.task_select_package);
        editSpreadData = (TextView) findViewById(R.id.task_edit_spread_data);
        mRangeSeekBar = (RangeSeekBar) findViewById(R.id.task_range_seek_bar);
        ageRange = (TextView) findViewById(R.id.task_age_range);
        packageContent = (TextView) findViewById(R.id.task_package_content);
        areaTextView = (TextView) findViewById(R.id.task_advert_one_area);
        industryTextView = (TextView) findViewById(R.id.task_advert_one_industry);
        genderTextView = (TextView) findViewById(R.id.task_advert_one_gender);
        labelTextView = (TextView) findViewById(R.id.task_advert_one_label);
        hobbyTextView = (TextView) findViewById(R.id.task_advert_one_hobby);
        labelGroup = (MyViewGroup) findViewById(R.id.label_my_view_group);
        hobbyGroup = (MyViewGroup) findViewById(R.id.hobby_my_view_group);

        memberBaseNum = (TextView) findViewById(R.id.current_member_base);
        myDreamBag = (TextView) findViewById(R.id.my_dream_bag_number);

        startDateLayout = (RelativeLayout) findViewById(R.id.task_select_start_date);
        endDateLayout = (RelativeLayout) findViewById(R.id.task_select_end_date);
        startDateView = (TextView) findViewById(R.id.task_advert_one_start_date);
        endDateView = (TextView) findViewById(R.id.task_advert_one_end_date);


        startDateLayout.setOnClickListener(this);
        endDateLayout.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        selectArea.setOnClickListener(this);
        selectIndustry.setOnClickListener(this);
        selectGender.setOnClickListener(this);
        selectLabel.setOnClickListener(this);
        selectHobby.setOnClickListener(this);
        selectPackage.setOnClickListener(this);

        // The seek bar reports floats that are cut to ints, so 18.9 becomes 18.
        mRangeSeekBar.setOnRangeChangedListener(new RangeSeekBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max) {
                minAge = (int) min;
                maxAge = (int) max;
                // Shown as e.g. "18 - 50+", while the value sent on stays "18,50".
                ageRange.setText(minAge + " - " + maxAge + "+");
                spreadAgeStr = minAge + "," + maxAge;
            }
        });

        // Order matters: initPopWindowView searches inside the view inflated by initPopWindow, and
        // popWindowViewOnClick needs the views that lookup found.
        initPopWindow();
        initPopWindowView();
        popWindowViewOnClick();
        // Must follow the popup setup, because its result is written into popCurrentMemberNum2 and
        // popCurrentMemberNum3, which live in the popup.
        getAdvertiserInfo();

        Intent intent = getIntent();
        // If the extra is missing, whereIn becomes null and neither the "0" nor the "1" branch in
        // this class runs.
        whereIn = intent.getStringExtra("whereIn");
        draftId = intent.getStringExtra("draftId");
        if ("0".equals(whereIn)) {
            advertiserInfo = intent.getStringExtra("info");
        }

    }

    /**
     * 获取广告主信息
     */
    private void getAdvertiserInfo() {
        // On success, fills the popup's member count line; errors go only to MySubscriber's
        // handling.
        Subscriber<AdvertiserInfoModel> listSubscriber = new MySubscriber<AdvertiserInfoModel>(this) {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(AdvertiserInfoModel advertiserInfoModel) {
                if (advertiserInfoModel != null) {
                    HouLog.d("广告主信息->" + advertiserInfoModel.toString());
                    // The text is split over two views: the first gets an opening parenthesis and
                    // label, the second the member count plus a trailing string.
                    popCurrentMemberNum2.setText("(" + getInfo(R.string.current_member_number1));
                    popCurrentMemberNum3.setText(advertiserInfoModel.getMembernum() + getInfo(R.string.current_member_number2));
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        // Token comes from the "user_info" preferences; if none is stored the default is sent
        // unchanged.
        params.put("token", SPUtils.getStringValue(getApplicationContext(), "user_info", "token", ""));
        HouLog.d("广告主信息参数->" + params.keySet());
        // The request runs on the io scheduler and its callbacks on the main thread, so onNext may
        // touch views; BaseModelFunc maps the raw response to the model first.
        MyApplication.rxNetUtils.getTaskService().getAdvertiserInfo(params)
                .map(new BaseModelFunc<AdvertiserInfoModel>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listSubscriber);
    }

    /**
     * setBackground(Drawable) exists only from API 16, which this annotation states.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void loadData() {
        // Both requests finish later; everything below works only from the static selections, not
        // from their results.
        getExplainInfo();
        getPackageList();
        Log.e("EditAdvertActivityOne", "spreadArea" + spreadArea.toString());
        Log.e("EditAdvertActivityOne", "spreadAreaString" + spreadAreaString.toString());
        // With two or more area entries, the text joins the first entry's country name with the
        // second entry's city name, e.g. country X and city Y show as "X Y"; one entry shows only
        // its country name.
        if (spreadArea.size() > 0) {
            cityList.clear();//重新选择时需要清空
            countryList.clear();//重新选择时需要清空
            for (int i = 0; i < spreadArea.size(); i++) {
                countryList.add(spreadArea.get(i).get("countrycode"));
                cityList.add(spreadArea.get(i).get("citycode"));
            }
            //加入所选城市对应的国家id
            countryList.add(chooseCityCountryCode);
            if (spreadArea.size() > 1) {
                areaTextView.setText(spreadArea.get(0).get("countryname") + " " + spreadArea.get(1).get("cityname"));
            } else {
                areaTextView.setText(spreadArea.get(0).get("countryname"));
            }
        } else {
            areaTextView.setText(getInfo(R.string.unlimited));
        }
        Log.e("EditAdvertActivityOne", "spreadIndustry" + spreadIndustry.toString());
        Log.e("EditAdvertActivityOne", "spreadIndustryString" + spreadIndustryString.toString());
        // All industry ids are collected, but only the first entry's name is shown.
        if (spreadIndustry.size() > 0) {
            industryList.clear();//重新选择时需要清空
            for (int i = 0; i < spreadIndustry.size(); i++) {
                industryList.add(spreadIndustry.get(i).get("industryid"));
            }
            industryTextView.setText(spreadIndustry.get(0).get("industryname"));
        } else {
            industryTextView.setText(getInfo(R.string.all_industry));
        }
        // Shows the first map's "gender" text; the id under "genderId" is what onClick and
        // goNextEditActivity send.
        if (spreadGender.size() > 0) {
            genderTextView.setText(spreadGender.get(0).get("gender"));
        } else {
            genderTextView.setText(getInfo(R.string.unlimited));
        }
        Log.e("EditAdvertActivityOne", "spreadLable" + spreadLable.toString());
        Log.e("EditAdvertActivityOne", "spreadLableString" + spreadLableString.toString());
        // Old chips are removed first, so a repeat call shows each label once; the placeholder
        // text is blanked so the chips stand in for it.
        if (spreadLable.size() > 0) {
            labelGroup.removeAllViews();
            labelGroup.setVisibility(View.VISIBLE);
            labelTextView.setText("");
            for (int i = 0; i < spreadLable.size(); i++) {
                TextView textview1 = new TextView(EditAdvertActivityOne.this);
                textview1.setText(spreadLable.get(i).getFlag());
                textview1.setTextColor(getResources().getColor(R.color.white));
                textview1.setBackground(getResources().getDrawable(R.drawable.textview_bg));
                // setPadding takes pixels and setTextSize(12) is in scaled pixels, so chip spacing
                // does not scale with font settings.
                textview1.setPadding(10, 10, 10, 10);//设置文字的内边距
                textview1.setTextSize(12);
                labelGroup.addView(textview1);
            }
            tagList.clear();//重新选择时需要清空
            for (int i = 0; i < spreadLable.size(); i++) {
                tagList.add(spreadLable.get(i).getFlagid());
            }
        } else {
            labelGroup.setVisibility(View.GONE);
            labelTextView.setText(getInfo(R.string.unlimited));
        }
        Log.e("EditAdvertActivityOne", "spreadHobby" + spreadHobby.toString());
        Log.e("EditAdvertActivityOne", "spreadHobbyString" + spreadHobbyString.toString());
        // Same chip build as labels but with the blue background; an empty list hides the group
        // and shows the unlimited text.
        if (spreadHobby.size() > 0) {
            hobbyGroup.removeAllViews();
            hobbyGroup.setVisibility(View.VISIBLE);
            hobbyTextView.setText("");
            for (int i = 0; i < spreadHobby.size(); i++) {
                TextView textview1 = new TextView(EditAdvertActivityOne.this);
                textview1.setText(spreadHobby.get(i).getInterest());
                textview1.setTextColor(getResources().getColor(R.color.white));
                textview1.setBackground(getResources().getDrawable(R.drawable.textview_bg_blue));
                textview1.setPadding(10, 10, 10, 10);//设置文字的内边距
                textview1.setTextSize(12);
                hobbyGroup.addView(textview1);
            }
            hobbyList.clear();//重新选择时需要清空
            for (int i = 0; i < spreadHobby.size(); i++) {
                hobbyList.add(spreadHobby.get(i).getInterestid());
            }
        } else {
            hobbyGroup.setVisibility(View.GONE);
            hobbyTextView.setText(getInfo(R.string.unlimited));
        }
        // Restores the seek bar to the current bounds, which are 18 and 50 on first entry.
        mRangeSeekBar.setValue(minAge, maxAge);

    }

    /**
     * The task_edit_spread_data case is reachable only after getPackageList has attached this
     * listener to that button.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.task_edit_advert_one_cancel://取消
                finish();
                break;
            case R.id.task_select_area://选择国家地区
                // Selection screens are told which list to show by the whichList value; the result
                // is picked up from the static lists, not from an activity result.
                Intent countryIntent = new Intent(this, TaskSelectCommonActivity.class);
                countryIntent.putExtra("whichList", "1");
                startActivity(countryIntent);
                break;
            case R.id.task_select_industry://选择行业
                Intent industryIntent = new Intent(this, TaskSelectCommonActivity.class);
                industryIntent.putExtra("whichList", "2");
                startActivity(industryIntent);
                break;
            case R.id.task_select_gender://性别
                Intent genderIntent = new Intent(this, TaskGenderSelectActivity.class);
                // Passes the current gender id, or "2" when none is chosen, the same fallback
                // goNextEditActivity uses.
                if (spreadGender.size() > 0) {
                    genderIntent.putExtra("gender", spreadGender.get(0).get("genderId"));
                } else {
                    genderIntent.putExtra("gender", "2");
                }
                startActivity(genderIntent);

                break;
            case R.id.task_select_label://标签
                Intent labelIntent = new Intent(this, TaskSelectCommonActivity.class);
                labelIntent.putExtra("whichList", "3");
                startActivity(labelIntent);
                break;
            case R.id.task_select_hobby://兴趣爱好
                Intent hobbyIntent = new Intent(this, TaskSelectCommonActivity.class);
                hobbyIntent.putExtra("whichList", "4");
                startActivity(hobbyIntent);
                break;
            case R.id.task_select_start_date://选择开始时间
                timePick(startDateView);
                break;
            case R.id.task_select_end_date://选择结束时间
                timePick(endDateView);
                break;
            case R.id.task_select_package://选择套餐

                // Shows the popup at the bottom of the root layout, then a worker thread dims this
                // window step by step.
                popupWindow.showAtLocation((View) findViewById(R.id.edit_advert_activity_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Each loop lowers the shared alpha by 0.01 every 4 ms until it reaches
                        // 0.5, about 50 steps or roughly 200 ms. Each value is posted to mHandler
                        // so window attributes change on the main thread.
                        while (alpha > 0.5f) {
                            try {
                                Thread.sleep(4);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            Message msg = mHandler.obtainMessage();
                            msg.what = 1;
                            alpha -= 0.01f;
                            // The float is boxed as a Float and cast back in handleMessage.
                            msg.obj = alpha;
                            mHandler.sendMessage(msg);
                        }
                    }
                }).start();
                break;
            case R.id.task_edit_spread_data://编辑投放
                // Checks run in order: a "0" info flag blocks editing, an empty package asks for
                // one, and only then is the seed count checked with the server.
                if ("0".equals(advertiserInfo)) {
                    HouToast.showLongToast(EditAdvertActivityOne.this, getInfo(R.string.task_advert_tip));
                } else {
                    if (TextUtils.isEmpty(spreadPackageStr)) {
                        HouToast.showLongToast(this, getInfo(R.string.task_select_package_tip));
                    } else {
                        //检查种子数是否够
                        checkPlantsNumber();
                    }
                }
                break;

        }
    }

    /**
     * Opens a date-only picker (year, month and day shown; hour, minute and second hidden) over
     * 1990 to 2020, starting at today. The pick is written as DateUtil text into the given view,
     * which goNextEditActivity later reads.
     */
    private void timePick(TextView textView) {
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Long longTime = date.getTime();
                DateUtil.getStringData(longTime);
                textView.setText(getTime(longTime));
            }
        })
                .setSubmitColor(R.color.title_background_blue)//确定按钮文字颜色
                .setCancelColor(R.color.title_background_blue)//取消按钮文字颜色
                .setType(new boolean[]{true, true, true, false, false, false})//显示类型
                .setContentSize(15)
                .setRange(1990, 2020)//年份范围
                .gravity(Gravity.CENTER)
                .setLabel(getString(R.string.year), getString(R.string.month), getString(R.string.day), null, null, null)//年月日时分秒 的单位
                .build();
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * A null time falls back to now, e.g. getTime(null) formats the current date.
     */
    private String getTime(Long time) {
        return time == null ? DateUtil.getStringData(new Date().getTime()) : DateUtil.getStringData(time);
    }

    /**
     * Reduces each selection to one string for the next screen. Empty selections fall back to "0"
     * for area, industry, labels and hobbies, and to "2" for gender.
     */
    private void goNextEditActivity() {
        if (spreadArea.size() > 0) {
            // Two or more area entries send the second entry's citycode; one entry sends the first
            // entry's countrycode.
            if (spreadArea.size() > 1) {
                spreadAreaStr = spreadArea.get(1).get("citycode");
            } else {
                spreadAreaStr = spreadArea.get(0).get("countrycode");
            }
        } else {
            spreadAreaStr = "0";
        }
        if (spreadIndustry.size() > 0) {
            spreadIndustryStr = spreadIndustry.get(0).get("industryid");
        } else {
            spreadIndustryStr = "0";
        }
        if (spreadGender.size() > 0) {
            spreadGenderStr = spreadGender.get(0).get("genderId");
        } else {
            spreadGenderStr = "2";
        }
        // The fallback is written into the shared static string itself, so it stays "0" until
        // onDestroy resets it.
        if (TextUtils.isEmpty(spreadLableString)) {
            spreadLableString = "0";
        }
        if (TextUtils.isEmpty(spreadHobbyString)) {
            spreadHobbyString = "0";
        }
        // Dates are read from the views at this moment, so they carry either the picker's text or
        // the draft's times.
        startDate = startDateView.getText().toString();
        endDate = endDateView.getText().toString();
        Intent editTwoIntent = new Intent(this, EditAdvertActivityTwo.class);
        editTwoIntent.putExtra("area", spreadAreaStr);
        editTwoIntent.putExtra("industry", spreadIndustryStr);
        editTwoIntent.putExtra("gender", spreadGenderStr);
        editTwoIntent.putExtra("label", spreadLableString);
        editTwoIntent.putExtra("hobby", spreadHobbyString);
        editTwoIntent.putExtra("age", spreadAgeStr);
        editTwoIntent.putExtra("package", spreadPackageStr);
        editTwoIntent.putExtra("whereIn", whereIn);
        editTwoIntent.putExtra("draftId", draftId);

        editTwoIntent.putExtra("title", mTitle);
        editTwoIntent.putExtra("imagePath", mImagePath);
        editTwoIntent.putExtra("videoPath", mVideoPath);
        editTwoIntent.putExtra("content", mContent);
        editTwoIntent.putExtra("startDate", startDate);
        editTwoIntent.putExtra("endDate", endDate);
        startActivity(editTwoIntent);
    }


    /**
     * 任务广告——编辑广告上部文字信息
     */
    private void getExplainInfo() {
        // On success, shows the member base and the dream bag count with a "pcs" suffix, e.g. 12
        // shows as "12pcs".
        Subscriber<TaskExplainInfoModel> subscriber = new MySubscriber<TaskExplainInfoModel>(this) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(TaskExplainInfoModel taskExplainInfoModel) {
                if (taskExplainInfoModel != null) {
                    memberBaseNum.setText(taskExplainInfoModel.getMemberbase());
                    myDreamBag.setText(taskExplainInfoModel.getDreambag() + "pcs");
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getStringValue(getApplicationContext(), "user_info", "token", ""));
        HouLog.d("编辑说明信息参数->" + params.keySet());
        myApp.rxNetUtils.getTaskService().getExplainInfo(params)
                .map(new BaseModelFunc<TaskExplainInfoModel>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Navigation happens only from onNext; the returned list's contents are ignored, so any
     * successful response counts as enough seeds.
     */
    private void checkPlantsNumber() {
        Subscriber<List<String>> subscriber = new MySubscriber<List<String>>(this) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                String msg = e.getMessage();
                HouLog.d("检查种子数错误信息->" + msg);
                // A message starting with "0" is shown without that first character, e.g. "0Not
                // enough" shows "Not enough". A null or other message shows the generic network
                // text.
                if (msg != null && msg.startsWith("0")) {
                    HouToast.showLongToast(EditAdvertActivityOne.this, msg.substring(1));
                } else {
                    HouToast.showLongToast(EditAdvertActivityOne.this, getInfo(R.string.net_exception));
                }
            }

            @Override
            public void onNext(List<String> strings) {
                goNextEditActivity();
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getStringValue(getApplicationContext(), "user_info", "token", ""));
        // Never empty here, because onClick only calls this method when spreadPackageStr is
        // non-empty.
        params.put("packageid", spreadPackageStr);
        HouLog.d("检查用户种子数是否够参数->packageid=" + spreadPackageStr);
        myApp.rxNetUtils.getTaskService().checkPlantsNumber(params)
                .map(new BaseModelFunc<List<String>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Called only from the package list success path when whereIn is "1", so packageBeens already
     * holds four packages when matching starts.
     */
    private void getDraftsInfo() {
        Subscriber<TaskDraftDetailsModel> subscriber = new MySubscriber<TaskDraftDetailsModel>(EditAdvertActivityOne.this) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                HouToast.showLongToast(EditAdvertActivityOne.this, getInfo(R.string.task_get_draft_details_fail));
                // A failed draft load closes the screen through the static instance after the
                // toast.
                instance.finish();
            }

            @Override
            public void onNext(TaskDraftDetailsModel taskDraftDetailsModel) {
                if (taskDraftDetailsModel != null) {
                    // The draft's price field holds a package id, which is compared with each
                    // loaded package's id.
                    spreadPackageStr = taskDraftDetailsModel.getPrice();
                    // Each of the four ids is checked separately; a match highlights that row and
                    // sets whichPackage, so confirming later keeps the same package.
                    if (packageBeens != null && packageBeens.size() > 3 && !TextUtils.isEmpty(spreadPackageStr)) {
                        if (spreadPackageStr.equals(packageBeens.get(0).getPackageid())) {
                            selectPackage(1);
                            packageContent.setText(getInfo(R.string.selected) + package1);
                        }
                        if (spreadPackageStr.equals(packageBeens.get(1).getPackageid())) {
                            selectPackage(2);
                            packageContent.setText(getInfo(R.string.selected) + package2);
                        }
                        if (spreadPackageStr.equals(packageBeens.get(2).getPackageid())) {
                            selectPackage(3);
                            packageContent.setText(getInfo(R.string.selected) + package3);
                        }
                        if (spreadPackageStr.equals(packageBeens.get(3).getPackageid())) {
                            selectPackage(4);
                            packageContent.setText(getInfo(R.string.selected) + package4);
                        }
                    }
                    mTitle = taskDraftDetailsModel.getTitle();
                    mImagePath = taskDraftDetailsModel.getCover();
                    mVideoPath = taskDraftDetailsModel.getVideolink();
                    mContent = taskDraftDetailsModel.getContent();
                    // Draft times go into the date views, where goNextEditActivity reads them.
                    startDateView.setText(taskDraftDetailsModel.getBegintime());
                    endDateView.setText(taskDraftDetailsModel.getExpiretime());
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getStringValue(getApplicationContext(), "user_info", "token", ""));
        params.put("extensionid", draftId);
        HouLog.d("草稿详情列表->", "extensionid=" + draftId);
        myApp.rxNetUtils.getTaskService().getDraftDetailsInfo(params)
                .map(new BaseModelFunc<TaskDraftDetailsModel>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 套餐列表
     */
    private void getPackageList() {
        // Accepts the list only when it has exactly four packages. Any other count leaves the
        // popup rows empty and the edit button without a listener, so that button does nothing.
        Subscriber<TaskPackageListModel> subscriber = new MySubscriber<TaskPackageListModel>(this) {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                HouToast.showLongToast(EditAdvertActivityOne.this, getInfo(R.string.no_data_tip));
            }

            @Override
            public void onNext(TaskPackageListModel taskPackageListModel) {
                if (taskPackageListModel != null && taskPackageListModel.getPackagelist().size() == 4) {
                    HouLog.d("套餐列表->" + taskPackageListModel.toString());
                    packageBeens.addAll(taskPackageListModel.getPackagelist());
                    // Each row joins its letter with label strings and the package's read, praise
                    // and index values, e.g. "A" + labelA + read + labelB + praise + labelC +
                    // index.
                    package1 = "A" + getInfo(R.string.task_pop_packageA) + packageBeens.get(0).getRead() + getInfo(R.string.task_pop_packageB) + packageBeens.get(0).getPraise() + getInfo(R.string.task_pop_packageC) + packageBeens.get(0).getIndex();
                    package2 = "B" + getInfo(R.string.task_pop_packageA) + packageBeens.get(1).getRead() + getInfo(R.string.task_pop_packageB) + packageBeens.get(1).getPraise() + getInfo(R.string.task_pop_packageC) + packageBeens.get(1).getIndex();
                    package3 = "C" + getInfo(R.string.task_pop_packageA) + packageBeens.get(2).getRead() + getInfo(R.string.task_pop_packageB) + packageBeens.get(2).getPraise() + getInfo(R.string.task_pop_packageC) + packageBeens.get(2).getIndex();
                    package4 = "D" + getInfo(R.string.task_pop_packageA) + packageBeens.get(3).getRead() + getInfo(R.string.task_pop_packageB) + packageBeens.get(3).getPraise() + getInfo(R.string.task_pop_packageC) + packageBeens.get(3).getIndex();
                    popPackage1.setText(package1);
                    popPackage2.setText(package2);
                    popPackage3.setText(package3);
                    popPackage4.setText(package4);

                    // The edit button becomes active only here, once package ids exist to send.
                    editSpreadData.setOnClickListener(EditAdvertActivityOne.this);

                    // The draft is fetched only now, so the package match can use the beans just
                    // added.
                    if ("1".equals(whereIn)) {
                        getDraftsInfo();
                    }
                } else {
                    HouLog.d("无套餐信息");
                }
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getStringValue(getApplicationContext(), "user_info", "token", ""));
        HouLog.d("套餐列表参数->" + params.keySet());
        MyApplication.rxNetUtils.getTaskService().getPackageList(params)
                .map(new BaseModelFunc<TaskPackageListModel>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * 套餐弹窗显示时的背景透明度
     */
    float alpha = 1f;
    /**
     * Created during construction on the main thread, so messages are handled there. Message 1
     * carries a Float that becomes the window alpha.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    backgroundAlpha((Float) msg.obj);
                    break;
                default:
                    break;

            }
        }
    };


    /**
     * A transparent background with focusable set lets the popup take key input, and the dismiss
     * listener fades the window back to full opacity.
     */
    private void initPopWindow() {
        popView = LayoutInflater.from(this).inflate(
                R.layout.pop_task_package, null);
        popupWindow = new PopupWindow(this);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popView);
        //设置背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);
        //设置动画
        popupWindow.setAnimationStyle(R.style.pop_bottom_anim);
        popupWindow.setOnDismissListener(new poponDismissListener());

    }

    /**
     * Looks up views inside popView; these ids are not in the activity layout.
     */
    private void initPopWindowView() {
        popTopLayout = (LinearLayout) popView.findViewById(R.id.task_pop_top);
        popTips = (TextView) popView.findViewById(R.id.task_pop_top_tip);
        popPlantsNumber = (TextView) popView.findViewById(R.id.task_pop_need_plants_number);
        popPackage1 = (TextView) popView.findViewById(R.id.task_pop_package1);
        popPackage2 = (TextView) popView.findViewById(R.id.task_pop_package2);
        popPackage3 = (TextView) popView.findViewById(R.id.task_pop_package3);
        popPackage4 = (TextView) popView.findViewById(R.id.task_pop_package4);
        popConfirm = (TextView) popView.findViewById(R.id.task_pop_confirm);
        popCancel = (TextView) popView.findViewById(R.id.task_pop_cancel);

        popCurrentMemberNum = (TextView) popView.findViewById(R.id.current_number);
        popCurrentMemberNum2 = (TextView) popView.findViewById(R.id.current_number2);
        popCurrentMemberNum3 = (TextView) popView.findViewById(R.id.current_number3);

    }

    /**
     * Tapping a row only previews that package. Confirm commits the choice, while cancel dismisses
     * without changing spreadPackageStr, though the preview highlight and whichPackage remain.
     */
    private void popWindowViewOnClick() {
        popPackage1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPackage(1);
            }
        });
        popPackage2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPackage(2);
            }
        });
        popPackage3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPackage(3);
            }
        });

        popPackage4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPackage(4);
            }
        });

        popConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first starts the fade back to full opacity while the choice is
                // applied.
                popupWindow.dismiss();
                switch (whichPackage) {
                    case "a":
                        packageContent.setText(getInfo(R.string.selected) + package1);
                        spreadPackageStr = packageBeens.get(0).getPackageid();
                        break;
                    case "b":
                        packageContent.setText(getInfo(R.string.selected) + package2);
                        spreadPackageStr = packageBeens.get(1).getPackageid();
                        break;
                    case "c":
                        packageContent.setText(getInfo(R.string.selected) + package3);
                        spreadPackageStr = packageBeens.get(2).getPackageid();
                        break;
                    case "d":
                        packageContent.setText(getInfo(R.string.selected) + package4);
                        spreadPackageStr = packageBeens.get(3).getPackageid();
                        break;
                    // Covers the case where nothing was previewed, which resets the package text
                    // and clears the chosen id.
                    default:
                        packageContent.setText(getInfo(R.string.select_package));
                        spreadPackageStr = "";
                        break;
                }
            }
        });

        popCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

    }

    /**
     * Previews package i (1 to 4) at bean index i - 1. The size check makes a missing bean do
     * nothing, e.g. i = 3 needs at least three beans.
     */
    private void selectPackage(int i) {
        if (packageBeens != null && packageBeens.size() >= i) {
            switch (i) {
                case 1:
                    popTopLayout.setVisibility(View.VISIBLE);
                    popTips.setText(getInfo(R.string.task_pop_tip1) + packageBeens.get(0).getTotalread()
                            + getInfo(R.string.task_pop_tip2) + packageBeens.get(0).getTotalpraise());
                    whichPackage = "a";
                    popPlantsNumber.setText(packageBeens.get(0).getSeedcount() + "pcs");
                    // setSelected marks exactly one row, so only that row's selected drawable
                    // state shows.
                    popPackage1.setSelected(true);
                    popPackage2.setSelected(false);
                    popPackage3.setSelected(false);
                    popPackage4.setSelected(false);
                    break;
                case 2:
                    popTopLayout.setVisibility(View.VISIBLE);
                    popTips.setText(getInfo(R.string.task_pop_tip1) + packageBeens.get(1).getTotalread()
                            + getInfo(R.string.task_pop_tip2) + packageBeens.get(1).getTotalpraise());
                    whichPackage = "b";
                    popPlantsNumber.setText(packageBeens.get(1).getSeedcount() + "pcs");
                    popPackage1.setSelected(false);
                    popPackage2.setSelected(true);
                    popPackage3.setSelected(false);
                    popPackage4.setSelected(false);
                    break;
                case 3:
                    popTopLayout.setVisibility(View.VISIBLE);
                    popTips.setText(getInfo(R.string.task_pop_tip1) + packageBeens.get(2).getTotalread()
                            + getInfo(R.string.task_pop_tip2) + packageBeens.get(2).getTotalpraise());
                    whichPackage = "c";
                    popPlantsNumber.setText(packageBeens.get(2).getSeedcount() + "pcs");
                    popPackage1.setSelected(false);
                    popPackage2.setSelected(false);
                    popPackage3.setSelected(true);
                    popPackage4.setSelected(false);
                    break;
                case 4:
                    popTopLayout.setVisibility(View.VISIBLE);
                    popTips.setText(getInfo(R.string.task_pop_tip1) + packageBeens.get(3).getTotalread()
                            + getInfo(R.string.task_pop_tip2) + packageBeens.get(3).getTotalpraise());
                    whichPackage = "d";
                    popPlantsNumber.setText(packageBeens.get(3).getSeedcount() + "pcs");
                    popPackage1.setSelected(false);
                    popPackage2.setSelected(false);
                    popPackage3.setSelected(false);
                    popPackage4.setSelected(true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Runs the dimming loop in reverse, raising alpha by 0.01 every 4 ms until it reaches 1 and
     * posting each value to mHandler.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {


        @Override
        public void onDismiss() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (alpha < 1f) {
                        try {
                            Thread.sleep(4);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1;
                        alpha += 0.01f;
                        msg.obj = alpha;
                        mHandler.sendMessage(msg);
                    }
                }
            }).start();
        }
    }

    /**
     * Resets every static selection and helper list so the next visit starts with nothing
     * selected. spreadGender has no companion string to reset.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        countryList.clear();
        cityList.clear();
        industryList.clear();
        tagList.clear();
        hobbyList.clear();
        chooseCityCountryCode = "";
        spreadArea.clear();//清空广告投放选国地区
        spreadAreaString = "";
        spreadIndustry.clear();//清空广告投放选择行业
        spreadIndustryString = "";
        spreadLable.clear();//清空广告投放选择标签
        spreadLableString = "";
        spreadHobby.clear();//清空广告投放选择爱好
        spreadHobbyString = "";
        spreadGender.clear();
    }

}
