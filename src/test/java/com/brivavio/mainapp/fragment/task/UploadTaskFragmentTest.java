/*
 * Robolectric tests of the advertising hub page in MainActivity, reached through
 * UnfinishedTaskFragmentTest.page. They check what a non-advertiser (tok-carol, userid 3) and an
 * advertiser (tok-alice) see, which screen each entry opens, and how an application to become an
 * advertiser goes. Applying changes Carol's advertiser row in the backend, so restore() sets it
 * back after every test and each test starts from her seeded state.
 */
package com.brivavio.mainapp.fragment.task;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivavio.mainapp.Harness;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.home.NewMemberExplainActivity;
import com.brivavio.mainapp.activity.register.MainActivity;
import com.brivavio.mainapp.activity.task.EditAdvertActivityOne;
import com.brivavio.mainapp.activity.task.TaskAdvertDraftsActivity;
import com.brivavio.mainapp.activity.task.TaskAdvertRecordActivity;
import com.brivavio.mainapp.activity.task.TaskFAQActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UploadTaskFragmentTest {

    private MainActivity main;

    /** Gives Carol back her seeded status: not an advertiser. */
    @After
    public void restore() {
        // Both Carol tests leave her row at "2": the first through the app, the last by writing it
        // directly.
        Backend.row("advertiser", "userid", "3").put("advertiser", "0");
    }

    private View open(String token) {
        Harness.signIn(token);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return UnfinishedTaskFragmentTest.page(main, UploadTaskFragment.class).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the view and returns the class and the extra "key" of the screen it opened. */
    private String tap(View root, int id, String key) {
        root.findViewById(id).performClick();
        // A missing extra joins as "null", so callers pass the unused key "x" to check only the
        // opened class, as in "...TaskFAQActivity null".
        Intent intent = Harness.next(main);
        return intent.getComponent().getClassName() + " " + intent.getStringExtra(key);
    }

    @Test
    public void aNonAdvertiserSeesTheHubAppliesAndOpensItsScreens() {
        View root = open("tok-carol");
        // The expected label counts every row of the backend's users table, for example "(current
        // members 3)" with three users. It is read as the row's first child text followed by the
        // number's text.
        String members = "(current members " + Backend.table("users").size() + ")";
        ViewGroup memberRow = (ViewGroup) root.findViewById(R.id.task_current_member_number).getParent();
        Harness.waitFor(() -> members.equals(((TextView) memberRow.getChildAt(0)).getText().toString()
                + text(root, R.id.task_current_member_number)));
        // A non-advertiser sees the apply button and no status text.
        assertEquals(View.VISIBLE, root.findViewById(R.id.to_be_advert).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.had_be_advert).getVisibility());

        // The banner opens the explanation screen with type 10 here, and with 11 for an
        // advertiser.
        assertEquals(NewMemberExplainActivity.class.getName() + " 10", tap(root, R.id.task_spread_center_bg, "type"));
        assertEquals(TaskAdvertDraftsActivity.class.getName() + " null", tap(root, R.id.task_drafts, "x"));
        assertEquals(TaskAdvertRecordActivity.class.getName() + " null", tap(root, R.id.task_spread_record, "x"));
        assertEquals(TaskFAQActivity.class.getName() + " null", tap(root, R.id.task_spread_common_question, "x"));
        root.findViewById(R.id.task_release_spread).performClick();
        Intent publish = Harness.next(main);
        assertEquals(EditAdvertActivityOne.class.getName(), publish.getComponent().getClassName());
        // Publishing opens step one of the advert editor, with whereIn and info both "0".
        assertEquals("0", publish.getStringExtra("whereIn"));
        assertEquals("0", publish.getStringExtra("info"));
        EditAdvertActivityOne stepOne = Robolectric.buildActivity(EditAdvertActivityOne.class, publish).setup().get();
        // The click waits until the entry has a listener; for Carol it shows the task_advert_tip
        // toast.
        Harness.waitFor(() -> stepOne.findViewById(R.id.task_edit_spread_data).hasOnClickListeners());
        stepOne.findViewById(R.id.task_edit_spread_data).performClick();
        assertEquals(main.getString(R.string.task_advert_tip), Harness.toast());

        // Applying asks for confirmation first. The positive button sends the application, which
        // the backend records as advertiser "2" and the page then shows as "Applying".
        root.findViewById(R.id.to_be_advert).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Harness.waitFor(() -> "2".equals(Backend.row("advertiser", "userid", "3").get("advertiser")));
        Harness.waitFor(() -> "Applying".equals(text(root, R.id.had_be_advert)));
        Dialog success = ShadowDialog.getLatestDialog();
        // The dialog's android.R.id.content view is the root that is searched for alert_text.
        assertEquals("Your application went in. We will review it soon.", text(success.findViewById(android.R.id.content), R.id.alert_text));
        assertEquals(View.GONE, root.findViewById(R.id.to_be_advert).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.had_be_advert).getVisibility());
    }

    @Test
    public void anAdvertiserSeesItsStatusAndBanner() {
        View root = open("tok-alice");
        Harness.waitFor(() -> "Advertiser".equals(text(root, R.id.had_be_advert)));
        assertEquals(View.GONE, root.findViewById(R.id.to_be_advert).getVisibility());
        assertEquals(NewMemberExplainActivity.class.getName() + " 11", tap(root, R.id.task_spread_center_bg, "type"));
    }

    @Test
    public void applyingAfterAnApplicationWentInElsewhereShowsTheBackendsRefusal() {
        View root = open("tok-carol");
        // Waiting for the member count means the page has loaded while Carol can still apply. Her
        // row is then set to "2" without the page knowing, so the backend refuses the application,
        // the reason shows as a toast and the apply button stays.
        Harness.waitFor(() -> text(root, R.id.task_current_member_number).length() > 0);
        Backend.row("advertiser", "userid", "3").put("advertiser", "2");
        root.findViewById(R.id.to_be_advert).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Harness.waitFor(() -> "Your application is being reviewed".equals(Harness.toast()));
        assertEquals(View.VISIBLE, root.findViewById(R.id.to_be_advert).getVisibility());
    }
}
