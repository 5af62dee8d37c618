/*
 * Ties a TraingleIndicator and a ViewPager of blank pages into a four-step display. initView sizes
 * both from STEPS, and a page-change listener moves the indicator when the user swipes.
 * onViewClicked maps each step's image and text ids to a step index, and selectStep pushes that
 * index to both widgets.
 */
package com.brivavio.mainapp.activity.home;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.qlibrary.view.TraingleIndicator;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.BaseActivity;

/**
 * The four steps of selling seeds (match, unpaid, confirm, evaluate). A step's image or text
 * selects that step on the indicator and the pager; the back view closes the screen.
 */
public class SellSeedsProcessActivity extends BaseActivity {
    /**
     * Shared by the indicator count and the adapter count; the step indices 0 to 3 used in
     * onViewClicked must stay below it.
     */
    private static final int STEPS = 4;

    ImageView mIvBackClick;
    ImageView mRbMatch;
    TextView mMatchDot;
    ImageView mRbNoMoney;
    TextView mNoMoneyDot;
    ImageView mRbComfirm;
    TextView mConfirmDot;
    ImageView mRbEvaluate;
    TextView mEvaluateDot;
    TraingleIndicator mRg;
    LinearLayout mActivityBuySeedProcess;
    ViewPager mViewPager;
    TextView tvOne;
    TextView tvTwo;
    TextView tvThree;
    TextView tvFour;

    @Override
    protected void beforeSetContentView() {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sell_seeds_process;
    }

    @Override
    public void initView() {
        mRg.setCount(STEPS);
        // The steps' pages are blank.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return STEPS;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a fresh empty View that is added to the pager and returned as its
                // own key, which is why isViewFromObject can compare by identity.
                View page = new View(mContext);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the page the pager hands back keeps the container from holding pages
                // that are no longer in range.
                container.removeView((View) object);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator on the page reached by swiping, not only on one reached by
                // tapping.
                mRg.setCurrentItem(position);
            }
        });
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onClick(View v) {
    }

    void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back_click:
                finish();
                break;
            case R.id.rb_match:
            case R.id.tv_one:
                selectStep(0);
                break;
            case R.id.rb_no_money:
            case R.id.tv_two:
                selectStep(1);
                break;
            case R.id.rb_comfirm:
            case R.id.tv_three:
                selectStep(2);
                break;
            case R.id.rb_evaluate:
            case R.id.tv_four:
                selectStep(3);
                break;
        }
    }

    private void selectStep(int step) {
        mRg.setCurrentItem(step);
        // Setting the pager also fires onPageSelected, which sets the indicator to the same step
        // again. Example: tapping tv_three gives selectStep(2), so the third page and the third
        // indicator slot are shown.
        mViewPager.setCurrentItem(step);
    }
}
