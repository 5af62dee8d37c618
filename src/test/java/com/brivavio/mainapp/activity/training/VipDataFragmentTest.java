/*
 * Tests the training list hosted in MainActivity's pager. training() builds MainActivity and moves
 * the pager to the page whose fragment is a VipDataFragment. list waits for that fragment's views
 * to exist before it waits for rows. Paging, opening training details, a failed load more, the two
 * red dots and a down backend are each checked, and the after-hook brings the backend back up.
 */
package com.brivavio.mainapp.activity.training;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivavio.mainapp.Harness;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.register.MainActivity;
import com.brivavio.mainapp.activity.training.activity.TrainDetailsActivity;
import com.brivavio.mainapp.adapter.FragmentVpAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VipDataFragmentTest {

    @After
    public void up() {
        Backend.setDown(false);
    }

    private static MainActivity open(String token) {
        Harness.signIn(token);
        return training();
    }

    /** MainActivity showing its training page. */
    private static MainActivity training() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        FragmentVpAdapter adapter = (FragmentVpAdapter) pager.getAdapter();
        // The training page is found by its fragment's type rather than a fixed index; every index
        // is asked through getItem.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof VipDataFragment) {
                pager.setCurrentItem(i);
            }
        }
        return main;
    }

    private static ListView list(MainActivity main) {
        // The list view exists only once the pager has created the fragment, so the lookup is
        // polled before the list is fetched.
        Harness.waitFor(() -> main.findViewById(R.id.train_center_common_list_view) != null);
        ListView lv = (ListView) main.findViewById(R.id.train_center_common_list_view);
        Harness.waitFor(() -> lv.getCount() > 0);
        return lv;
    }

    @Test
    public void listsTrainingPageByPageAndOpensDetails() {
        MainActivity main = open("tok-alice");
        ListView lv = list(main);
        assertEquals(10, lv.getCount());
        View pull = main.findViewById(R.id.train_center_common_pull_layout);
        // From row 9, one pull adds the last two trainings, for twelve rows.
        lv.setSelection(9);
        Harness.drag(pull, -600);
        Harness.waitFor(() -> lv.getCount() == 12);

        // Position 1 is the second training, which is sent on as trainId "2".
        lv.performItemClick(null, 1, 1);
        Intent intent = Harness.next(main);
        assertEquals(TrainDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("trainId"));
        // The details screen built from that intent shows the training's theme.
        TrainDetailsActivity details = Robolectric.buildActivity(TrainDetailsActivity.class, intent).setup().get();
        assertEquals("Training 2", ((TextView) details.findViewById(R.id.train_details_theme)).getText().toString());
    }

    @Test
    public void aFailedLoadMoreKeepsTheListAndAsksForThatPageAgain() {
        MainActivity main = open("tok-alice");
        ListView lv = list(main);
        lv.setSelection(9);
        Harness.failedLoadMoreComesAgain(main.findViewById(R.id.train_center_common_pull_layout),
                main.findViewById(R.id.train_center_common_no_data_layout), lv, 12);
    }

    @Test
    public void redDotsShowAsTheBackendSays() {
        MainActivity alice = open("tok-alice");
        list(alice);
        View center = alice.findViewById(R.id.train_center_red_point);
        View test = alice.findViewById(R.id.train_test_red_point);
        // The first token's data lights the center dot and leaves the test dot hidden.
        Harness.waitFor(() -> center.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, test.getVisibility());

        // Signing in again and building a second MainActivity makes the dots follow the second
        // token, which shows the reverse pair.
        MainActivity bob = open("tok-bob");
        list(bob);
        View bobTest = bob.findViewById(R.id.train_test_red_point);
        Harness.waitFor(() -> bobTest.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, bob.findViewById(R.id.train_center_red_point).getVisibility());
    }

    @Test
    public void noBackendShowsTheFailedLayout() {
        Harness.signIn("tok-alice");
        // The backend goes down before the activity is built, so the very first load fails.
        Backend.setDown(true);
        MainActivity main = training();
        // The null check covers the time before the fragment's views exist.
        Harness.waitFor(() -> main.findViewById(R.id.train_center_common_no_data_layout) != null
                && main.findViewById(R.id.train_center_common_no_data_layout).getVisibility() == View.VISIBLE);
    }
}
