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
import com.brivavio.mainapp.activity.task.EditAdvertActivityOne;
import com.brivavio.mainapp.activity.land.Test3Activity;
import com.brivavio.mainapp.adapter.FragmentVpAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: a list of the screens to open, and the pages that it hosts below it.
 */
public class MainActivity extends BaseActivity {

    private final List<String> labels = new ArrayList<>();

    private final List<Intent> intents = new ArrayList<>();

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
        // issue 2
        add("Test3", new Intent(this, Test3Activity.class));

        // issue 3
        add(getString(R.string.catalyst_records), new Intent(this, CuiHuaJiDetails.class));
        add(getString(R.string.dream_records), new Intent(this, DreamBagDetails.class));

        // issue 4

        // issue 5

        // issue 6

        // issue 7
        add(getString(R.string.publish_advert), new Intent(this, EditAdvertActivityOne.class).putExtra("whereIn", "0"));

        // issue 8

        // issue 9

        // issue 10

        // issue 11

        // issue 12

        ListView entries = (ListView) findViewById(R.id.entries);
        entries.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        entries.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(intents.get(position));
            }
        });
        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentVpAdapter(getSupportFragmentManager(), fragments) {
            @Override
            public CharSequence getPageTitle(int position) {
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
