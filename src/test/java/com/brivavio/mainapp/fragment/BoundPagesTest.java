/*
 * Opens MainActivity signed in, turns its pager to a given fragment page and taps that page's
 * views, checking that only the back view finishes the activity. page finds the pager position
 * whose adapter item has the wanted type, selects it and idles the main looper so the fragment
 * gets attached. It then returns the instance held by the fragment manager, not the one getItem
 * produced, after passing it to bound. The steps are ordered: the other clicks run first and the
 * activity must still be alive before the back view is tapped.
 */
package com.brivavio.mainapp.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.brivavio.mainapp.Harness;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.register.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.brivavio.mainapp.activity.home.BoundScreensTest.bound;
import static com.brivavio.mainapp.activity.home.BoundScreensTest.click;

@RunWith(RobolectricTestRunner.class)
public class BoundPagesTest {

    /** Shows MainActivity's page holding a fragment of this type and returns the fragment. */
    private static <T extends Fragment> T page(MainActivity main, Class<T> type) throws Exception {
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // getItem is used only to test which type sits at each position.
            if (type.isInstance(adapter.getItem(i))) {
                pager.setCurrentItem(i);
                // Idling lets the page switch attach the fragment before the manager is searched.
                shadowOf(Looper.getMainLooper()).idle();
                // The attached fragment, found by type, is the one whose views are on screen.
                for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                    if (type.isInstance(f)) {
                        bound(f);
                        return type.cast(f);
                    }
                }
            }
        }
        // Reached when no page holds that type or the fragment was never attached.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    @Test
    public void allScalePageIsBoundAndItsBackViewClosesTheScreen() throws Exception {
        Harness.signIn("tok-alice");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AllScaleFragment page = page(main, AllScaleFragment.class);
        // Tapping the buy and finance views must not close the screen; isFinishing is checked
        // before the back view is tapped.
        click(page.mBuyBtnClick);
        click(page.financeClick);
        assertFalse(main.isFinishing());
        click(page.iv_back_click);
        assertTrue(main.isFinishing());
    }

    @Test
    public void moneyPackagePageIsBoundAndItsBackViewClosesTheScreen() throws Exception {
        Harness.signIn("tok-alice");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MoneyPackageFragment page = page(main, MoneyPackageFragment.class);
        // Same order for the money package page: the sell and details views leave the activity
        // running, the back view finishes it.
        click(page.mSellSeedsBtn);
        click(page.detailsBtn);
        assertFalse(main.isFinishing());
        click(page.mIvBack);
        assertTrue(main.isFinishing());
    }
}
