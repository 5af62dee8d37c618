/*
 * Drives the live application record list: paging, the notify flow with its question and success
 * dialogs, the start button, and empty or failed loads. Rows are read through getChildAt, so list
 * waits for both adapter rows and laid-out children before a test touches one. Tests change
 * backend rows in place through live. The one that removes a row puts it back in finally, and the
 * after-hook brings the backend back up in case a test took it down.
 */
package com.brivavio.mainapp.activity.train;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivavio.mainapp.Harness;
import com.brivavio.mainapp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class LiveRecordActivityTest {

    @After
    public void up() {
        // Runs after every test, so a failed assertion in the down-backend test cannot leave later
        // tests offline.
        Backend.setDown(false);
    }

    private static LiveRecordActivity open(String token) {
        Harness.signIn(token);
        return Robolectric.buildActivity(LiveRecordActivity.class, Harness.open("Live records")).setup().get();
    }

    private static ListView list(LiveRecordActivity a) {
        ListView lv = (ListView) a.findViewById(R.id.live_apply_record_list_view);
        // A count alone is not enough: tapped rows come from getChildAt, which stays empty until
        // the list has laid out children.
        Harness.waitFor(() -> lv.getCount() > 0 && lv.getChildCount() > 0);
        return lv;
    }

    private static void tap(View row, int id) {
        // Clicks a button inside the row itself, since notify and start are handled on those
        // buttons, not through the list's item click.
        row.findViewById(id).performClick();
    }

    private static Map<String, String> live(String id) {
        // live returns the backend's own row map, so a put on it changes what the screen later
        // loads.
        Backend.start();
        return Backend.row("live_apply", "live_id", id);
    }

    @Test
    public void listsTheUsersLiveApplicationsPageByPage() {
        LiveRecordActivity screen = open("tok-alice");
        ListView lv = list(screen);
        assertEquals(10, lv.getCount());
        // The first page has ten rows, with the first live class on top.
        assertEquals("Live class 1", ((TextView) lv.getChildAt(0).findViewById(R.id.live_record_theme)).getText());
        View pull = screen.findViewById(R.id.live_apply_record_list_layout);
        lv.setSelection(9);
        Harness.drag(pull, -600);
        // A pull from row 9 brings the last two applications, for twelve in all; the next pull
        // toasts and adds nothing.
        Harness.waitFor(() -> lv.getCount() == 12);
        lv.setSelection(11);
        Harness.drag(pull, -600);
        Harness.waitFor(() -> "No more records".equals(Harness.toast()));
        assertEquals(12, lv.getCount());
    }

    @Test
    public void aFailedLoadMoreKeepsTheListAndAsksForThatPageAgain() {
        LiveRecordActivity screen = open("tok-alice");
        ListView lv = list(screen);
        lv.setSelection(9);
        Harness.failedLoadMoreComesAgain(screen.findViewById(R.id.live_apply_record_list_layout),
                screen.findViewById(R.id.live_apply_record_no_data_layout), lv, 12);
    }

    @Test
    public void notifyAsksThenRecordsTheNoticeAndShowsSuccess() {
        // live_notice is reset to "0" so the row starts in the not-yet-notified state whatever
        // earlier tests did.
        live("102").put("live_notice", "0");
        LiveRecordActivity screen = open("tok-alice");
        View row = list(screen).getChildAt(1);
        tap(row, R.id.live_record_notify_btn);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Notify your members of this live?",
                ((TextView) ask.findViewById(R.id.notify_alert_content)).getText().toString());
        ask.findViewById(R.id.notify_alert_confirm).performClick();
        // Waits until a dialog other than the question is up and showing, which is the success
        // dialog.
        Harness.waitFor(() -> ShadowDialog.getLatestDialog() != ask && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Your members have been notified", ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(R.id.alert_text)).getText().toString());
        assertEquals("1", live("102").get("live_notice"));
        // The row is fetched again rather than reusing row, since the new label may land on a
        // newly bound view.
        Harness.waitFor(() -> "Members notified".contentEquals(((TextView) list(screen).getChildAt(1)
                .findViewById(R.id.live_record_notify_btn)).getText()));
    }

    @Test
    public void cancelSendsNoNotice() {
        live("101").put("live_notice", "0");
        LiveRecordActivity screen = open("tok-alice");
        tap(list(screen).getChildAt(0), R.id.live_record_notify_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.notify_alert_cancel).performClick();
        // Cancel only dismisses the question, so the row's live_notice stays "0".
        Harness.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("0", live("101").get("live_notice"));
    }

    @Test
    public void aRemovedLiveShowsTheBackendsMessage() {
        LiveRecordActivity screen = open("tok-alice");
        View row = list(screen).getChildAt(0);
        Map<String, String> gone = live("101");
        // The row is removed after the list has shown it, so the tap sends a live id the backend
        // no longer has.
        Backend.table("live_apply").remove(gone);
        try {
            tap(row, R.id.live_record_notify_btn);
            ShadowDialog.getLatestDialog().findViewById(R.id.notify_alert_confirm).performClick();
            Harness.waitFor(() -> "No such live".equals(Harness.toast()));
        } finally {
            // The row goes back at index 0, its place as the first live in fixture order.
            Backend.table("live_apply").add(0, gone);
        }
    }

    @Test
    public void startSaysTheLiveServiceIsNotSignedIn() {
        LiveRecordActivity screen = open("tok-alice");
        tap(list(screen).getChildAt(0), R.id.live_record_start_btn);
        // Start fails on the device side with land_net_easy_fail2 and launches nothing.
        assertEquals(screen.getString(R.string.land_net_easy_fail2), Harness.toast());
        assertNull(Harness.next(screen));
    }

    @Test
    public void noApplicationsOrNoBackendShowTheEmptyLayout() {
        LiveRecordActivity screen = open("tok-bob");
        View empty = screen.findViewById(R.id.live_apply_record_no_data_layout);
        // This token has no live applications, so the empty layout shows and the list stays at
        // zero rows.
        Harness.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, ((ListView) screen.findViewById(R.id.live_apply_record_list_view)).getCount());

        Backend.setDown(true);
        // The earlier sign-in is still in effect; with the backend down, the fresh screen's load
        // fails and shows the same no-data layout.
        LiveRecordActivity down = Robolectric.buildActivity(LiveRecordActivity.class).setup().get();
        View failed = down.findViewById(R.id.live_apply_record_no_data_layout);
        Harness.waitFor(() -> failed.getVisibility() == View.VISIBLE);
    }
}
