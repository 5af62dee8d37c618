/*
 * Opens five screens from MainActivity's entries and checks two things: every View field declared
 * on the screen is bound, and the clickable views behave as expected. The back views finish the
 * activity, and the other views leave it open. Screens with two back views are opened twice,
 * because a finished activity cannot test the second view.
 */
package com.brivavio.mainapp.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.brivavio.mainapp.Harness;
import com.brivavio.mainapp.R;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BoundScreensTest {

    /** Opens the screen from its MainActivity entry and checks that every bound field is set. */
    private static <T extends android.app.Activity> T open(int label, Class<T> type) throws Exception {
        // The label resource is turned into its text, because the entry list compares strings.
        Intent started = Harness.open(RuntimeEnvironment.getApplication().getString(label));
        // The entry must start exactly this activity class.
        assertEquals(type.getName(), started.getComponent().getClassName());
        // The started Intent is replayed into a freshly built activity, because Robolectric
        // records activity starts but does not launch them.
        T screen = Robolectric.buildActivity(type, started).setup().get();
        bound(screen);
        return screen;
    }

    public static void bound(Object screen) throws Exception {
        // getDeclaredFields covers only the screen's own class, not fields inherited from a base
        // activity.
        for (Field f : screen.getClass().getDeclaredFields()) {
            // Static fields are skipped; only instance View fields are required to be set.
            if (View.class.isAssignableFrom(f.getType()) && !Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                // The field name serves as the failure message, so the report names the unbound
                // view.
                assertNotNull(f.getName(), f.get(screen));
            }
        }
    }

    /** Clicks, then idles so the debouncing listener takes the next click. */
    public static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dreamFoundClosesByItsBackViews() throws Exception {
        DreamFoundActivity screen = open(R.string.dream_found_title, DreamFoundActivity.class);
        // Commit must not close the screen, unlike the back views below.
        click(screen.mBtnCommit);
        assertFalse(screen.isFinishing());
        click(screen.mIvBack);
        assertTrue(screen.isFinishing());
        // A fresh instance is needed, because the first one is already finishing.
        screen = open(R.string.dream_found_title, DreamFoundActivity.class);
        click(screen.mTvBack);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void noMoneyDetailsClosesByItsBackView() throws Exception {
        NoMoneyDetailsActivity screen = open(R.string.no_money_details_title, NoMoneyDetailsActivity.class);
        click(screen.mTvSeller);
        click(screen.mTvUploadProof);
        assertFalse(screen.isFinishing());
        click(screen.mBack);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void sellSeedsStepViewsMoveTheIndicatorAndThePage() throws Exception {
        SellSeedsProcessActivity screen = open(R.string.sell_seeds_title, SellSeedsProcessActivity.class);
        assertEquals(0, screen.mRg.getCurrentItem());
        // There are two views per step, the tv and mRb ones, clicked in a mixed order.
        View[] steps = {screen.tvThree, screen.mRbNoMoney, screen.tvFour, screen.mRbMatch, screen.mRbComfirm,
                screen.tvTwo, screen.mRbEvaluate, screen.tvOne};
        // Each expected page differs from the one before, and the first differs from the starting
        // 0. Every click must therefore really move both the indicator and the pager.
        int[] expected = {2, 1, 3, 0, 2, 1, 3, 0};
        for (int i = 0; i < steps.length; i++) {
            click(steps[i]);
            assertEquals(expected[i], screen.mRg.getCurrentItem());
            assertEquals(expected[i], screen.mViewPager.getCurrentItem());
        }
        // a page changed by the pager itself moves the indicator too
        screen.mViewPager.setCurrentItem(3);
        assertEquals(3, screen.mRg.getCurrentItem());
        assertFalse(screen.isFinishing());
        // mIvBackClick is this screen's back view.
        click(screen.mIvBackClick);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void thankClosesByItsBackViews() throws Exception {
        ThankActivity screen = open(R.string.thank_title, ThankActivity.class);
        click(screen.mTvServicer);
        assertFalse(screen.isFinishing());
        click(screen.mTvBack);
        assertTrue(screen.isFinishing());
        screen = open(R.string.thank_title, ThankActivity.class);
        click(screen.mIvBack);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void trainSystemClosesByBothBackViews() throws Exception {
        TrainSystemActivity screen = open(R.string.train_system_title, TrainSystemActivity.class);
        click(screen.mBtnExam);
        click(screen.mBtnTrain);
        assertFalse(screen.isFinishing());
        click(screen.mIvBack);
        assertTrue(screen.isFinishing());
        screen = open(R.string.train_system_title, TrainSystemActivity.class);
        // ivBack, without the m prefix, is this screen's second back view.
        click(screen.ivBack);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void userBankAccountClosesByItsBackView() throws Exception {
        UserBankAccountActivity screen = open(R.string.user_bank_account_title, UserBankAccountActivity.class);
        // A card number is entered so that commit runs with input present.
        screen.mEtCardNumber.setText("6222000011112222");
        click(screen.mTvChoosenBank);
        click(screen.mBtnCommit);
        assertFalse(screen.isFinishing());
        click(screen.mIvBack);
        assertTrue(screen.isFinishing());
    }
}
