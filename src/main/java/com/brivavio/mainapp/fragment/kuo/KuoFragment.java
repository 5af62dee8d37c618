/*
 * Hosts four child fragments in a ViewPager with four text tabs above it: crowd funding, project,
 * world and Mr. Tapping a tab moves the pager, and each page change, by swipe or tap, restyles the
 * tabs through changeTextColorSize. The selected tab is shown in white at 18sp and the others in
 * translucent white at 15sp. Index 0 is crowd funding through index 3 for Mr. That index must mean
 * the same page in the fragments list, onClick, onPageSelected and changeTextColorSize. initView
 * builds the views and pages, and initData then selects page 0.
 */
package com.brivavio.mainapp.fragment.kuo;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivavio.mainapp.R;
import com.brivavio.mainapp.adapter.FragmentVpAdapter;
import com.brivavio.mainapp.fragment.BaseFragment;

import java.util.ArrayList;

public class KuoFragment extends BaseFragment implements View.OnClickListener {

    private TextView kuoProject;
    private TextView kuoWorld;
    private TextView kuoMr;
    private ViewPager mViewPager;
    /**
     * The position of each fragment in this list is its page index in the pager.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private KuoProjectFragment kuoProjectFragment;
    private KuoWorldFragment kuoWorldFragment;
    private KuoMrFragment kuoMrFragment;
    private KuoCrowdFundingFragment kuoCrowdFundingFragment;
    private FragmentManager fm;
    private FragmentVpAdapter mAdapter;
    private TextView kuoCrowdFunding;

    @Override
    public View initView() {
        // Inflated with no parent, so the layout's root layout params are not applied here.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_kuo, null);
        kuoCrowdFunding = (TextView) view.findViewById(R.id.kuo_crowd_funding);
        kuoProject = (TextView) view.findViewById(R.id.kuo_project);
        kuoWorld = (TextView) view.findViewById(R.id.kuo_world);
        kuoMr = (TextView) view.findViewById(R.id.kuo_Mr);
        mViewPager = (ViewPager) view.findViewById(R.id.kuo_view_pager);

        kuoCrowdFunding.setOnClickListener(this);
        kuoProject.setOnClickListener(this);
        kuoWorld.setOnClickListener(this);
        kuoMr.setOnClickListener(this);

        kuoProjectFragment = new KuoProjectFragment();
        kuoWorldFragment = new KuoWorldFragment();
        kuoMrFragment = new KuoMrFragment();
        kuoCrowdFundingFragment = new KuoCrowdFundingFragment();

        // The order of these adds fixes the page indices: crowd funding 0, project 1, world 2, Mr
        // 3.
        fragments.add(kuoCrowdFundingFragment);
        fragments.add(kuoProjectFragment);
        fragments.add(kuoWorldFragment);
        fragments.add(kuoMrFragment);

        // The child fragment manager is used because these pages live inside this fragment rather
        // than directly in the activity.
        fm = getChildFragmentManager();

        mAdapter = new FragmentVpAdapter(fm, fragments);
        mViewPager.setAdapter(mAdapter);

        // onPageSelected runs both after a swipe and after setCurrentItem moves to a different
        // page, so tab taps are restyled here too.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each case passes on its own number; a position outside 0 to 3 leaves the tab
                // styles unchanged.
                switch (position) {
                    case 0:
                        changeTextColorSize(0);
                        break;
                    case 1:
                        changeTextColorSize(1);
                        break;
                    case 2:
                        changeTextColorSize(2);
                        break;
                    case 3:
                        changeTextColorSize(3);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        return view;
    }

    @Override
    public void initData() {
        // The pager already sits at page 0, so no page-selected callback follows; the tabs are
        // styled directly instead.
        mViewPager.setCurrentItem(0);
        changeTextColorSize(0);
    }

    @Override
    public void onClick(View view) {
        // Each tab only moves the pager; the restyling follows through the page change listener.
        switch (view.getId()) {
            case R.id.kuo_crowd_funding:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.kuo_project:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.kuo_world:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.kuo_Mr:
                mViewPager.setCurrentItem(3);
                break;
        }
    }

    /**
     * In "#99ffffff" the leading 99 is the alpha byte, about 60 percent opacity white, which marks
     * a tab as not selected. Sizes are in sp, so they follow the user's font scale.
     */
    private void changeTextColorSize(int position) {
        switch (position) {
            case 0:
                kuoCrowdFunding.setTextColor(Color.parseColor("#ffffff"));
                kuoCrowdFunding.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);

                kuoProject.setTextColor(Color.parseColor("#99ffffff"));
                kuoProject.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);

                kuoWorld.setTextColor(Color.parseColor("#99ffffff"));
                kuoWorld.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);

                kuoMr.setTextColor(Color.parseColor("#99ffffff"));
                kuoMr.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                break;
            case 1:
                kuoCrowdFunding.setTextColor(Color.parseColor("#99ffffff"));
                kuoCrowdFunding.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);

                kuoProject.setTextColor(Color.parseColor("#ffffff"));
                kuoProject.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);

                kuoWorld.setTextColor(Color.parseColor("#99ffffff"));
                kuoWorld.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);

                kuoMr.setTextColor(Color.parseColor("#99ffffff"));
                kuoMr.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                break;
            case 2:
                kuoCrowdFunding.setTextColor(Color.parseColor("#99ffffff"));
                kuoCrowdFunding.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);

                kuoProject.setTextColor(Color.parseColor("#99ffffff"));
                kuoProject.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);

                kuoWorld.setTextColor(Color.parseColor("#ffffff"));
                kuoWorld.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);

                kuoMr.setTextColor(Color.parseColor("#99ffffff"));
                kuoMr.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                break;
            // Each case repeats the same pattern: one tab bright at 18sp and the other three
            // dimmed at 15sp. Adding a tab means extending every case as well.
            case 3:
                kuoCrowdFunding.setTextColor(Color.parseColor("#99ffffff"));
                kuoCrowdFunding.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);

                kuoProject.setTextColor(Color.parseColor("#99ffffff"));
                kuoProject.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);

                kuoWorld.setTextColor(Color.parseColor("#99ffffff"));
                kuoWorld.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);

                kuoMr.setTextColor(Color.parseColor("#ffffff"));
                kuoMr.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
                break;
        }
    }
}
