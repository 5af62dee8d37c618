/*
 * Covers the industry and area pickers that feed step one of the advert editor. Each test opens a
 * picker and waits for its list. It then taps rows through each row's root view, and either relies
 * on that tap to finish the screen or presses save. The choice travels through
 * EditAdvertActivityOne's static spreadArea and spreadAreaString fields and through backend
 * profile rows, so a step one built afterwards shows what the picker left. The step-one controller
 * is kept in a field so the after-hook can destroy it.
 */
package com.brivavio.mainapp.activity.task;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.brivavio.mainapp.Harness;
import com.brivavio.mainapp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TaskPickersTest {

    /**
     * The last step-one controller, or null when a test never builds step one.
     */
    private ActivityController<EditAdvertActivityOne> step1;

    @After
    public void close() {
        if (step1 != null) {
            // Destroys the step-one activity after each test so it does not outlive the test that
            // built it.
            step1.destroy();
        }
    }

    /** Taps rows of the picker's list once it has loaded count rows. */
    static ListView tap(Activity a, int listId, int count, int... positions) {
        ListView lv = (ListView) a.findViewById(listId);
        // The adapter is checked first because the list has none until the picker's data arrives.
        Harness.waitFor(() -> lv.getAdapter() != null && lv.getCount() == count);
        // Positions are tapped in the order given, so 0 then 2 ticks the first and third rows in
        // that order.
        for (int p : positions) {
            // Each tap inflates a fresh row with getView and clicks its root view, rather than
            // using performItemClick.
            lv.getAdapter().getView(p, null, lv).findViewById(R.id.root).performClick();
        }
        return lv;
    }

    /** Step 1 of the advert, opened after the pickers wrote its selection. */
    private EditAdvertActivityOne step1() {
        // Built only after the picker has finished, so step one reads the stored selection when it
        // is created.
        step1 = Robolectric.buildActivity(EditAdvertActivityOne.class,
                EditAdvertActivityOneTest.step1("0", "1", null)).setup();
        return step1.get();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void tappingAnIndustryStoresItAsTheUsersIndustry() {
        Harness.signIn("tok-alice");
        TaskIndustryChooseActivity screen = open(TaskIndustryChooseActivity.class, Harness.open("Industry"));
        // A single tap on row 2 saves straight away and finishes the screen; the stored industry
        // is "3", one above the row index.
        tap(screen, R.id.lv, 3, 2);
        Harness.waitFor(screen::isFinishing);
        assertEquals("Saved", Harness.toast());
        assertEquals("3", Backend.row("profile", "userid", "1").get("industry"));
        // Puts the profile back to industry 1 so this change does not carry into other tests.
        Backend.row("profile", "userid", "1").put("industry", "1");
    }

    @Test
    public void anAdvertsIndustryShowsOnStepOne() {
        Harness.signIn("tok-alice");
        TaskIndustryChooseActivity screen = open(TaskIndustryChooseActivity.class, Harness.open("Advert industry"));
        // Opened as the advert's industry picker, one tap on row 1 finishes at once, and step one
        // shows that industry's name.
        tap(screen, R.id.lv, 3, 1);
        assertTrue(screen.isFinishing());
        assertEquals("Finance", EditAdvertActivityOneTest.text(step1(), R.id.task_advert_one_industry));
    }

    @Test
    public void savingTheAddedIndustriesNamesThemOnStepOne() {
        Harness.signIn("tok-alice");
        // type 1 with industrylist ["2"] arrives with industry 2 already chosen; saving without a
        // tap keeps it, and step one shows Finance, the same name row 1 gives above.
        TaskIndustryChooseActivity screen = open(TaskIndustryChooseActivity.class, new Intent().putExtra("type", "1")
                .putStringArrayListExtra("industrylist", new ArrayList<>(Arrays.asList("2"))));
        tap(screen, R.id.lv, 3);
        screen.findViewById(R.id.tv_save).performClick();
        assertTrue(screen.isFinishing());
        assertEquals("Finance", EditAdvertActivityOneTest.text(step1(), R.id.task_advert_one_industry));
    }

    @Test
    public void tickedCountriesBecomeTheAdvertsArea() {
        Harness.signIn("tok-alice");
        TaskAreaChooseActivity screen = open(TaskAreaChooseActivity.class, Harness.open("Area"));
        // Rows 0 and 2 are ticked, and the saved area keeps that order: country codes 86 then 81,
        // joined as "86,81".
        tap(screen, R.id.lv, 3, 0, 2);
        screen.findViewById(R.id.tv_save).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Arrays.asList("86", "81"), Arrays.asList(EditAdvertActivityOne.spreadArea.get(0).get("countrycode"),
                EditAdvertActivityOne.spreadArea.get(1).get("countrycode")));
        assertEquals("86,81", EditAdvertActivityOne.spreadAreaString);
    }

    @Test
    public void tickedStatesComeWithTheirCountryAndCloseBothPickers() {
        Harness.signIn("tok-alice");
        TaskAreaChooseActivity areas = open(TaskAreaChooseActivity.class, new Intent().putExtra("type", "1"));
        // In type 1 mode, tapping row 1 starts the second-level region picker instead of
        // finishing.
        tap(areas, R.id.lv, 3, 1);
        // A one-element array lets the lambda hand out the intent it found, since a lambda can
        // only capture effectively final locals.
        Intent[] next = new Intent[1];
        Harness.waitFor(() -> (next[0] = Harness.next(areas)) != null);
        TaskGradeTwoRegionActivity states = open(TaskGradeTwoRegionActivity.class, next[0]);
        // The region picker's title is the country that the tapped row named.
        assertEquals("United States", EditAdvertActivityOneTest.text(states, R.id.title));
        tap(states, R.id.lv, 3, 1, 2);
        states.findViewById(R.id.tv_save).performClick();
        // Saving in the region picker also finishes the country picker beneath it.
        assertTrue(states.isFinishing());
        assertTrue(areas.isFinishing());
        EditAdvertActivityOne one = step1();
        assertEquals("United States California", EditAdvertActivityOneTest.text(one, R.id.task_advert_one_area));
        // Step one needs a package picked before the spread-data button starts the next screen.
        EditAdvertActivityOneTest.pickPackage(one, R.id.task_pop_package1);
        one.findViewById(R.id.task_edit_spread_data).performClick();
        Harness.waitFor(() -> (next[0] = Harness.next(one)) != null);
        // The next screen receives area "1006" for the chosen state.
        assertEquals("1006", next[0].getStringExtra("area"));
    }

    @Test
    public void theWholeCountryRowPicksTheCountry() {
        Harness.signIn("tok-alice");
        TaskGradeTwoRegionActivity states = open(TaskGradeTwoRegionActivity.class, new Intent().putExtra("type", "1")
                .putExtra("countrycode", "1").putExtra("countryname", "United States"));
        // Row 0 is the whole-country row: one tap finishes the picker and stores the country
        // itself as the first spreadArea entry.
        tap(states, R.id.lv, 3, 0);
        assertTrue(states.isFinishing());
        assertEquals("United States", EditAdvertActivityOne.spreadArea.get(0).get("countryname"));
        assertEquals("United States", EditAdvertActivityOneTest.text(step1(), R.id.task_advert_one_area));
    }

    @Test
    public void savingNoCountryAsksForOne() {
        Harness.signIn("tok-alice");
        TaskAreaChooseActivity screen = open(TaskAreaChooseActivity.class, new Intent().putExtra("type", "1"));
        tap(screen, R.id.lv, 3);
        screen.findViewById(R.id.tv_save).performClick();
        // With nothing ticked, save only toasts a request for a choice.
        assertEquals("Please pick at least one", Harness.toast());
    }
}
