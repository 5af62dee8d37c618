/*
 * Drives step one of publishing an advert. Each row of step one opens a picker screen, and tapping
 * a list row there makes the pick. Step one shows the picks after its controller goes through
 * pause and resume. A package is chosen in a popup and the start date in a date dialog. The
 * spread-data button then checks the package, the advertiser flag and the seeds before starting
 * step two, whose extras the tests compare with the picks. step1 and text are public because
 * EditAdvertActivityTwoTest builds step one with step1.
 */
package com.brivavio.mainapp.activity.task;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brivavio.mainapp.Harness;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.customview.RangeSeekBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditAdvertActivityOneTest {

    /**
     * Kept so tests can cycle pause and resume on step one and close can destroy it; it stays null
     * if a test fails before building the screen.
     */
    private ActivityController<EditAdvertActivityOne> controller;

    @After
    public void close() {
        // Guards the case where no test code got as far as building step one.
        if (controller != null) {
            controller.destroy();
        }
    }

    private EditAdvertActivityOne open(String token, Intent intent) {
        Harness.signIn(token);
        controller = Robolectric.buildActivity(EditAdvertActivityOne.class, intent).setup();
        EditAdvertActivityOne one = controller.get();
        // The seed balance label ends in "pcs" once the account data has loaded, so later taps see
        // a filled screen.
        Harness.waitFor(() -> text(one, R.id.my_dream_bag_number).endsWith("pcs"));
        return one;
    }

    /**
     * Builds the starting intent: the tests pass whereIn "0" for a new advert with info "1" or
     * "0", and whereIn "1" with a draftId to reopen a draft.
     */
    public static Intent step1(String whereIn, String info, String draftId) {
        return new Intent().putExtra("whereIn", whereIn).putExtra("info", info).putExtra("draftId", draftId);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the row at each position of the screen's list, once it has loaded count rows. */
    static void tapRows(Activity a, int count, int... positions) {
        ListView lv = (ListView) a.findViewById(R.id.task_select_common_list);
        // Rows come from a request, so positions are only tapped once the list holds the expected
        // count.
        Harness.waitFor(() -> lv.getCount() == count);
        for (int p : positions) {
            // Builds a fresh row view for position p and clicks it, which runs the row view's own
            // click listener rather than the ListView item click.
            lv.getAdapter().getView(p, null, lv).performClick();
        }
    }

    /** Opens the picker behind a row of step 1. */
    static Activity picker(Activity from, int rowId, Class<? extends Activity> type) {
        from.findViewById(rowId).performClick();
        // The row click started the picker; it is built from that intent.
        return Robolectric.buildActivity(type, Harness.next(from)).setup().get();
    }

    static void pickPackage(EditAdvertActivityOne one, int id) {
        // A listener on the spread-data button is taken as the sign that step one has finished
        // loading before the package row is tapped.
        Harness.waitFor(() -> one.findViewById(R.id.task_edit_spread_data).hasOnClickListeners());
        one.findViewById(R.id.task_select_package).performClick();
        // The package row shows a popup window; its content view holds the package choices and the
        // confirm button.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pop.findViewById(id).performClick();
        pop.findViewById(R.id.task_pop_confirm).performClick();
    }

    @Test
    public void picksAreaStateIndustryAndGender() {
        Harness.signIn("tok-alice");
        controller = Robolectric.buildActivity(EditAdvertActivityOne.class, Harness.open("Publish an advert")).setup();
        EditAdvertActivityOne one = controller.get();
        Activity countries = picker(one, R.id.task_select_area, TaskSelectCommonActivity.class);
        // The list holds 3 countries; position 1 leads to a state picker whose title is the
        // country, "United States".
        tapRows(countries, 3, 1);
        Activity states = Robolectric.buildActivity(TaskSelectCityActivity.class, Harness.next(countries)).setup().get();
        assertEquals("United States", text(states, R.id.task_select_common_title));
        tapRows(states, 2, 1);
        // Picking a state closes the state picker.
        assertTrue(states.isFinishing());
        // Position 2 of the industry list shows later as "Education".
        tapRows(picker(one, R.id.task_select_industry, TaskSelectCommonActivity.class), 3, 2);
        Activity gender = picker(one, R.id.task_select_gender, TaskGenderSelectActivity.class);
        gender.findViewById(R.id.gender_select_woman_rl).performClick();
        assertTrue(gender.isFinishing());
        // Step one shows the picks only after a pause and resume, as happens when the pickers
        // close.
        controller.pause().resume();
        // The area text joins the country and the state with a space.
        assertEquals("United States New York", text(one, R.id.task_advert_one_area));
        assertEquals("Education", text(one, R.id.task_advert_one_industry));
        assertEquals("Woman", text(one, R.id.task_advert_one_gender));
    }

    @Test
    public void picksEverythingElseAndOpensStepTwoWithThePicks() {
        EditAdvertActivityOne one = open("tok-alice", step1("0", "1", null));
        Activity countries = picker(one, R.id.task_select_area, TaskSelectCommonActivity.class);
        tapRows(countries, 3, 0);
        // Position 0 is the country with id "86"; step two later receives that id as "area".
        assertEquals("86", Harness.next(countries).getStringExtra("countryId"));
        // Positions 0 and 2 of the six labels become two tags and the label extra "1,3"; hobby
        // position 1 becomes "2".
        tapRows(picker(one, R.id.task_select_label, TaskSelectCommonActivity.class), 6, 0, 2);
        tapRows(picker(one, R.id.task_select_hobby, TaskSelectCommonActivity.class), 3, 1);
        controller.pause().resume();
        assertEquals("China", text(one, R.id.task_advert_one_area));
        ViewGroup tags = (ViewGroup) one.findViewById(R.id.label_my_view_group);
        assertEquals(2, tags.getChildCount());
        assertEquals("Food", ((TextView) tags.getChildAt(1)).getText().toString());
        assertEquals("Music", ((TextView) ((ViewGroup) one.findViewById(R.id.hobby_my_view_group)).getChildAt(0)).getText().toString());
        ((RangeSeekBar) one.findViewById(R.id.task_range_seek_bar)).setValue(20, 35);
        // The age label adds "+" after the upper bound, while the extra sent to step two is
        // "20,35".
        assertEquals("20 - 35+", text(one, R.id.task_age_range));
        one.findViewById(R.id.task_select_start_date).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 4 gives May and the date shows as
        // "2020-05-01".
        date.updateDate(2020, 4, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the queued main-thread work so the date listener has updated the label before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2020-05-01", text(one, R.id.task_advert_one_start_date));
        pickPackage(one, R.id.task_pop_package2);
        // Package 2 shows as choice B and is sent to step two as package "12".
        assertTrue(text(one, R.id.task_package_content).startsWith("Chosen: B: reads 3000"));
        one.findViewById(R.id.task_edit_spread_data).performClick();
        // A one-element array lets the lambda keep the intent it found, since a lambda cannot
        // assign a local variable.
        Intent[] two = new Intent[1];
        Harness.waitFor(() -> (two[0] = Harness.next(one)) != null);
        assertEquals(EditAdvertActivityTwo.class.getName(), two[0].getComponent().getClassName());
        assertEquals("86", two[0].getStringExtra("area"));
        assertEquals("1,3", two[0].getStringExtra("label"));
        assertEquals("2", two[0].getStringExtra("hobby"));
        assertEquals("2", two[0].getStringExtra("gender"));
        assertEquals("0", two[0].getStringExtra("industry"));
        assertEquals("20,35", two[0].getStringExtra("age"));
        assertEquals("12", two[0].getStringExtra("package"));
        assertEquals("2020-05-01", two[0].getStringExtra("startDate"));
    }

    @Test
    public void spreadDataNeedsAPackage() {
        EditAdvertActivityOne one = open("tok-alice", step1("0", "1", null));
        // Waits for the button's listener so the click is not lost while the screen still loads.
        Harness.waitFor(() -> one.findViewById(R.id.task_edit_spread_data).hasOnClickListeners());
        one.findViewById(R.id.task_edit_spread_data).performClick();
        // With no package chosen, the click only shows this toast and starts nothing.
        assertEquals("Please choose a package first", Harness.toast());
    }

    @Test
    public void tooFewSeedsShowsTheBackendsMessage() {
        // The user behind tok-bob has 20 seeds and package 1 needs 50, so the backend refuses and
        // step two is never started.
        EditAdvertActivityOne one = open("tok-bob", step1("0", "1", null));
        pickPackage(one, R.id.task_pop_package1);
        one.findViewById(R.id.task_edit_spread_data).performClick();
        Harness.waitFor(() -> "Not enough seeds: the package needs 50, you have 20".equals(Harness.toast()));
        assertEquals(null, Harness.next(one));
    }

    @Test
    public void aNonAdvertiserIsToldSo() {
        EditAdvertActivityOne one = open("tok-carol", step1("0", "0", null));
        pickPackage(one, R.id.task_pop_package1);
        one.findViewById(R.id.task_edit_spread_data).performClick();
        // info "0" marks the user as not an advertiser; the toast is read at once, without waiting
        // for the backend.
        assertEquals("Only advertisers can publish adverts", Harness.toast());
    }

    @Test
    public void reopeningADraftFillsStepOne() {
        // whereIn "1" with draftId "901" makes step one fill itself from that stored draft.
        EditAdvertActivityOne one = open("tok-alice", step1("1", null, "901"));
        Harness.waitFor(() -> "2020-03-01".equals(text(one, R.id.task_advert_one_start_date)));
        assertEquals("2020-03-31", text(one, R.id.task_advert_one_end_date));
        assertTrue(text(one, R.id.task_package_content).startsWith("Chosen: B"));
        one.findViewById(R.id.task_edit_spread_data).performClick();
        Intent[] two = new Intent[1];
        Harness.waitFor(() -> (two[0] = Harness.next(one)) != null);
        // Step two receives the draft's title and id along with the package of the stored draft.
        assertEquals("Spring sale", two[0].getStringExtra("title"));
        assertEquals("901", two[0].getStringExtra("draftId"));
        assertEquals("12", two[0].getStringExtra("package"));
    }
}
