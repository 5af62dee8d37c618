/*
 * Builds a launcher screen from two pairs of parallel lists. add() appends a label and the Intent
 * that opens its screen, and page() appends a pager title and its Fragment. initView fills both
 * pairs in call order and backs the entries ListView with labels, so a tapped row starts the
 * intent at the same position. It backs the pager with fragments and titles. All entries are built
 * once, at creation, with any extras they need already attached.
 */
package com.brivavio.mainapp.activity.register;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.BaseActivity;
import com.brivavio.mainapp.activity.home.CuiHuaJiDetails;
import com.brivavio.mainapp.activity.home.DreamBagDetails;
import com.brivavio.mainapp.activity.home.TagSetActivity;
import com.brivavio.mainapp.activity.kuo.ApplyCActivity;
import com.brivavio.mainapp.activity.kuo.ApplyProgressActivity;
import com.brivavio.mainapp.activity.kuo.CBusinessCardActivity;
import com.brivavio.mainapp.activity.task.EditAdvertActivityOne;
import com.brivavio.mainapp.activity.task.TaskAreaChooseActivity;
import com.brivavio.mainapp.activity.task.TaskIndustryChooseActivity;
import com.brivavio.mainapp.activity.home.DreamFoundActivity;
import com.brivavio.mainapp.activity.home.NoMoneyDetailsActivity;
import com.brivavio.mainapp.activity.home.SellSeedsProcessActivity;
import com.brivavio.mainapp.activity.home.ThankActivity;
import com.brivavio.mainapp.activity.home.TrainSystemActivity;
import com.brivavio.mainapp.activity.home.UserBankAccountActivity;
import com.brivavio.mainapp.activity.land.LandChangeDeviceActivity;
import com.brivavio.mainapp.activity.home.MyTeamWebActivity;
import com.brivavio.mainapp.activity.home.NewMemberExplainActivity;
import com.brivavio.mainapp.activity.land.Test3Activity;
import com.brivavio.mainapp.activity.message.ConversationActivity;
import com.brivavio.mainapp.activity.message.SendMessageFriendActivity;
import com.brivavio.mainapp.activity.prop.ModifyNameOneActivity;
import com.brivavio.mainapp.activity.train.LiveRecordActivity;
import com.brivavio.mainapp.activity.training.VipDataFragment;
import com.brivavio.mainapp.adapter.FragmentVpAdapter;
import com.brivavio.mainapp.fragment.AllScaleFragment;
import com.brivavio.mainapp.fragment.kuo.KuoFragment;
import com.brivavio.mainapp.fragment.MoneyPackageFragment;
import com.brivavio.mainapp.fragment.task.UnfinishedTaskFragment;
import com.brivavio.mainapp.fragment.task.UploadTaskFragment;
import com.example.qlibrary.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: a list of the screens to open, and the pages that it hosts below it.
 */
public class MainActivity extends BaseActivity {

    /**
     * labels and intents are only ever filled together through add, so index i of one always
     * matches index i of the other.
     */
    private final List<String> labels = new ArrayList<>();

    private final List<Intent> intents = new ArrayList<>();

    /**
     * titles and fragments are only ever filled together through page, so a page's title sits at
     * its fragment's position.
     */
    private final List<String> titles = new ArrayList<>();

    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void beforeSetContentView() {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // The order of the add and page calls is the order of the list rows and pager pages;
        // interleaving them does not matter, since each pair of lists is separate.
        add("Test3", new Intent(this, Test3Activity.class));

        add(getString(R.string.catalyst_records), new Intent(this, CuiHuaJiDetails.class));
        add(getString(R.string.dream_records), new Intent(this, DreamBagDetails.class));

        // Read once and reused for the device-change and name-change entries; it is empty when
        // user_info holds no account.
        String account = SPUtils.getStringValue(getApplicationContext(), "user_info", "account", "");
        // Extras are fixed here at creation, so an account stored later reaches these entries only
        // once the screen is rebuilt.
        add(getString(R.string.land_change_device), new Intent(this, LandChangeDeviceActivity.class).putExtra("cellphone", account));

        add(getString(R.string.send_to_friend), new Intent(this, SendMessageFriendActivity.class));
        // ConversationActivity needs a targetId and a ConversationType name; "PRIVATE" satisfies
        // its valueOf lookup.
        add(getString(R.string.conversation), new Intent(this, ConversationActivity.class).putExtra("targetId", "2").putExtra("conversationType", "PRIVATE"));

        add(getString(R.string.my_team), new Intent(this, MyTeamWebActivity.class));
        add(getString(R.string.new_member_explain), new Intent(this, NewMemberExplainActivity.class).putExtra("type", "9"));

        add(getString(R.string.publish_advert), new Intent(this, EditAdvertActivityOne.class).putExtra("whereIn", "0"));

        add(getString(R.string.tag), new Intent(this, TagSetActivity.class));
        // The same screen appears twice, once without the "type" extra and once with "1";
        // TaskIndustryChooseActivity below is set up the same way.
        add(getString(R.string.advert_tag), new Intent(this, TagSetActivity.class).putExtra("type", "1"));
        add(getString(R.string.industry), new Intent(this, TaskIndustryChooseActivity.class));
        add(getString(R.string.advert_industry), new Intent(this, TaskIndustryChooseActivity.class).putExtra("type", "1"));
        add(getString(R.string.spread_area), new Intent(this, TaskAreaChooseActivity.class).putExtra("type", "1"));

        // page calls feed the pager instead of the list, so these fragments never appear as rows.
        page(getString(R.string.task_release_spread), new UploadTaskFragment());
        page(getString(R.string.task_new_tasks), new UnfinishedTaskFragment());

        add(getString(R.string.apply_c_title), new Intent(this, ApplyCActivity.class));
        add(getString(R.string.apply_progress_title), new Intent(this, ApplyProgressActivity.class));
        add(getString(R.string.business_card_title), new Intent(this, CBusinessCardActivity.class));
        page(getString(R.string.kuo_title), new KuoFragment());

        // Carries the stored huan_xin_true_name as "name" (empty if absent) and the account as
        // "phone".
        add(getString(R.string.modify_name_btn), new Intent(this, ModifyNameOneActivity.class)
                .putExtra("name", SPUtils.getStringValue(getApplicationContext(), "user_info", "huan_xin_true_name", ""))
                .putExtra("phone", account));
        add(getString(R.string.live_records), new Intent(this, LiveRecordActivity.class));
        page(getString(R.string.training), new VipDataFragment());

        add(getString(R.string.dream_found_title), new Intent(this, DreamFoundActivity.class));
        add(getString(R.string.no_money_details_title), new Intent(this, NoMoneyDetailsActivity.class));
        add(getString(R.string.sell_seeds_title), new Intent(this, SellSeedsProcessActivity.class));
        add(getString(R.string.thank_title), new Intent(this, ThankActivity.class));
        add(getString(R.string.train_system_title), new Intent(this, TrainSystemActivity.class));
        add(getString(R.string.user_bank_account_title), new Intent(this, UserBankAccountActivity.class));
        page(getString(R.string.all_scale_title), new AllScaleFragment());
        page(getString(R.string.money_package_title), new MoneyPackageFragment());

        ListView entries = (ListView) findViewById(R.id.entries);
        // labels is handed to the adapter as it is, so it must be complete before this point;
        // initView runs only once per screen, so nothing is added twice.
        entries.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        entries.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes intents because the rows come from labels in the same order;
                // example: tapping the second row starts the catalyst-records intent.
                startActivity(intents.get(position));
            }
        });
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentVpAdapter(getSupportFragmentManager(), fragments) {
            @Override
            public CharSequence getPageTitle(int position) {
                // Titles are looked up by position, matching the order of the fragments passed to
                // the adapter.
                return titles.get(position);
            }
        });
    }

    private void add(String label, Intent intent) {
        labels.add(label);
        intents.add(intent);
    }

    private void page(String title, Fragment fragment) {
        titles.add(title);
        fragments.add(fragment);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View v) {
    }
}
