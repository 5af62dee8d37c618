/*
 * Lets the user pick the target gender for a task promotion. initView ticks one of three rows
 * according to the "gender" extra: "2" is unlimited, "0" is man and "1" is woman. Tapping a row
 * moves the tick and replaces EditAdvertActivityOne.spreadGender with one map holding the
 * localized label and the matching id, then closes the screen. The save and back buttons only
 * close the screen and write nothing.
 */
package com.brivavio.mainapp.activity.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

//任务推广的性别选择
public class TaskGenderSelectActivity extends BaseActivity {
    private RelativeLayout unlimitedLayout;
    private ImageView unlimitedTick;
    private RelativeLayout manLayout;
    private ImageView manTick;
    private RelativeLayout womanLayout;
    private ImageView womanTick;
    private ImageView backBtn;
    private TextView saveBtn;
    /**
     * Starts as "0" but is always overwritten by the "gender" extra in initView.
     */
    private String currentGender = "0";

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_task_gender_select;
    }

    @Override
    public void initView() {
        unlimitedLayout = (RelativeLayout) findViewById(R.id.gender_select_unlimited_rl);
        unlimitedTick = (ImageView) findViewById(R.id.gender_select_unlimited_tick);
        manLayout = (RelativeLayout) findViewById(R.id.gender_select_man_rl);
        manTick = (ImageView) findViewById(R.id.gender_select_man_tick);
        womanLayout = (RelativeLayout) findViewById(R.id.gender_select_woman_rl);
        womanTick = (ImageView) findViewById(R.id.gender_select_woman_tick);
        backBtn = (ImageView) findViewById(R.id.task_gender_select_back_icon);
        saveBtn = (TextView) findViewById(R.id.task_gender_select_save);
        // Saving writes nothing; the choice is stored only when a row is tapped.
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskGenderSelectActivity.this.finish();
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskGenderSelectActivity.this.finish();
            }
        });
        // All three rows are handled by this activity's onClick.
        unlimitedLayout.setOnClickListener(this);
        manLayout.setOnClickListener(this);
        womanLayout.setOnClickListener(this);
        // A switch on a null String throws NullPointerException, so callers must pass "gender". A
        // value other than "0", "1" or "2" leaves every tick as the layout defines it.
        currentGender = getIntent().getStringExtra("gender");
        switch (currentGender) {
            case "2":
                unlimitedTick.setVisibility(View.VISIBLE);
                manTick.setVisibility(View.GONE);
                womanTick.setVisibility(View.GONE);
                break;
            case "0":
                unlimitedTick.setVisibility(View.GONE);
                manTick.setVisibility(View.VISIBLE);
                womanTick.setVisibility(View.GONE);
                break;
            case "1":
                unlimitedTick.setVisibility(View.GONE);
                manTick.setVisibility(View.GONE);
                womanTick.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View view) {
        // Cleared for any click that reaches here, so after a row tap the list holds exactly one
        // entry.
        EditAdvertActivityOne.spreadGender.clear();
        switch (view.getId()) {
            case R.id.gender_select_man_rl:
                unlimitedTick.setVisibility(View.GONE);
                manTick.setVisibility(View.VISIBLE);
                womanTick.setVisibility(View.GONE);
                // Example: a tap on the man row stores {gender: the R.string.man text, genderId:
                // "0"}.
                Map<String, String> map1 = new HashMap<>();
                map1.put("gender",getInfo(R.string.man));
                map1.put("genderId","0");
                EditAdvertActivityOne.spreadGender.add(map1);
                finish();
                break;
            case R.id.gender_select_woman_rl:
                unlimitedTick.setVisibility(View.GONE);
                manTick.setVisibility(View.GONE);
                womanTick.setVisibility(View.VISIBLE);
                Map<String, String> map2 = new HashMap<>();
                map2.put("gender",getInfo(R.string.girl));
                map2.put("genderId","1");
                EditAdvertActivityOne.spreadGender.add(map2);
                finish();
                break;
            case R.id.gender_select_unlimited_rl:
                unlimitedTick.setVisibility(View.VISIBLE);
                manTick.setVisibility(View.GONE);
                womanTick.setVisibility(View.GONE);
                Map<String, String> map3 = new HashMap<>();
                map3.put("gender",getInfo(R.string.unlimited));
                // Id "2" is the code initView reads to tick the unlimited row.
                map3.put("genderId","2");
                EditAdvertActivityOne.spreadGender.add(map3);
                finish();
                break;
            default:
                break;
        }
    }
}
