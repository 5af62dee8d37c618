/*
 * Tests step two of publishing an advert against the Backend tables. open signs in and records the
 * extension table size and the seeds of userid 1. It then builds step one and step two, with the
 * step-one picks passed as extras. On opening, step two saves a draft row to extension and later
 * autosaves edits into it. It can preview the draft, and it publishes after a confirm dialog, a
 * payment password dialog and a question about mobile data. Publishing uploads the cover to
 * storage and charges seeds. close undoes the backend changes, so every test must go through open,
 * and Backend.setDown makes backend calls fail.
 */
package com.brivavio.mainapp.activity.task;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.brivavio.mainapp.Harness;
import com.brivavio.mainapp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditAdvertActivityTwoTest {

    /**
     * Step one is kept because a successful publish must close it too and a failed save must leave
     * it open.
     */
    private ActivityController<EditAdvertActivityOne> one;
    private ActivityController<EditAdvertActivityTwo> two;
    /**
     * Size of the extension table before the test; rows from this index on were added by the test.
     */
    private int before;

    private String aliceSeeds;

    /** Closes both steps and takes back the adverts and seeds the test used. */
    @After
    public void close() {
        // Brings the backend back first, so a test that took it down leaves nothing behind for the
        // next one.
        Backend.setDown(false);
        two.destroy();
        one.destroy();
        java.util.List<Map<String, String>> adverts = Backend.table("extension");
        // Removes the test's rows, from index before to the end, while holding the table list's
        // lock.
        synchronized (adverts) {
            adverts.subList(before, adverts.size()).clear();
        }
        // Restores the seeds that a successful publish charged to userid 1.
        Backend.row("advertiser", "userid", "1").put("seeds", aliceSeeds);
    }

    private EditAdvertActivityTwo open(String token, String packageId, String title, String cover, String content) {
        Harness.signIn(token);
        before = Backend.table("extension").size();
        aliceSeeds = Backend.row("advertiser", "userid", "1").get("seeds");
        // Step one is built first so the test can check that publishing also closes it.
        one = Robolectric.buildActivity(EditAdvertActivityOne.class, EditAdvertActivityOneTest.step1("0", "1", null)).setup();
        // Extras as step one sends them: area "86", age "18,50", and packageId decides the price
        // charged at publish time.
        Intent intent = new Intent().putExtra("area", "86").putExtra("industry", "1").putExtra("gender", "2")
                .putExtra("label", "0").putExtra("hobby", "0").putExtra("age", "18,50").putExtra("package", packageId)
                .putExtra("whereIn", "0").putExtra("title", title).putExtra("imagePath", cover)
                .putExtra("videoPath", "").putExtra("content", content)
                .putExtra("startDate", "2020-05-01").putExtra("endDate", "2020-05-31");
        two = Robolectric.buildActivity(EditAdvertActivityTwo.class, intent).setup();
        return two.get();
    }

    /**
     * Writes a few bytes to a new temp file ending in .jpg and returns its path; an IOException
     * becomes an AssertionError so callers need not declare it.
     */
    private static String image() {
        try {
            File file = File.createTempFile("cover", ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
            }
            return file.getPath();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The newest advert row of the user. */
    private static Map<String, String> newest(String userid) {
        // Takes the last extension row of the user, which the tests treat as the newest, or null
        // when the user has none.
        java.util.List<Map<String, String>> rows = Backend.rows("extension", "userid", userid);
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    /** Confirms publishing and types the payment password. */
    private static void publish(Activity screen, String password) {
        screen.findViewById(R.id.task_advert_two_submit).performClick();
        // Submit first asks for confirmation; pressing its positive button leads to the password
        // dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the queued main-thread work so the password dialog is showing before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.password_editText)).setText(password);
        pwd.findViewById(R.id.notify_alert_confirm).performClick();
    }

    /** Answers "yes" to uploading over mobile data, once asked. */
    private static void uploadOverMobileData() {
        // Waits until the newest dialog holds notify_alert_content, which is the mobile-data
        // question.
        Harness.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.notify_alert_content) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.notify_alert_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savesDraftsTurnsSubmitOnAndPreviews() {
        // Title, cover and content start empty, so submit stays without a listener until all three
        // are filled.
        EditAdvertActivityTwo screen = open("tok-alice", "11", "", "", "");
        // The screen has the draft's id once it says so; autosave then updates that draft.
        Harness.waitFor(() -> "Draft saved".equals(Harness.toast()));
        Map<String, String> draft = newest("1");
        assertEquals("2020-05-01", draft.get("begintime"));
        assertEquals("draft", draft.get("status"));
        TextView submit = (TextView) screen.findViewById(R.id.task_advert_two_submit);
        assertFalse(submit.hasOnClickListeners());
        ((EditText) screen.findViewById(R.id.task_advert_two_title)).setText("Winter sale");
        ((EditText) screen.findViewById(R.id.task_upload_content_edit)).setText("Warm coats");
        // Title and content alone are not enough; the cover is also required.
        assertFalse(submit.hasOnClickListeners());
        screen.findViewById(R.id.task_upload_image_add_layout).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("image/*", pick.getType());
        String cover = image();
        // Hands the screen the picked file's Uri, as if the image picker had returned it.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(cover))));
        // With the cover in place, submit gets its listener.
        assertTrue(submit.hasOnClickListeners());
        // Moves the main looper 20 seconds ahead so the timed autosave runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // The draft map is the stored row itself, so autosave changes show in it without reading
        // the table again.
        Harness.waitFor(() -> "Winter sale".equals(draft.get("title")));
        assertEquals("Warm coats", draft.get("content"));
        assertEquals(cover, draft.get("cover"));
        // The drafts button opens the preview, which shows the current title and content.
        screen.findViewById(R.id.task_advert_two_drafts).performClick();
        Activity preview = Robolectric.buildActivity(TaskPreviewActivity.class, Harness.next(screen)).setup().get();
        assertEquals("Winter sale", ((TextView) preview.findViewById(R.id.task_preview_title)).getText().toString());
        assertEquals("Warm coats", ((TextView) preview.findViewById(R.id.task_preview_content)).getText().toString());
    }

    @Test
    public void aDraftsPicturesComeBackInPlaceAndOneThatCannotStaysAsItsTag() {
        String base = RuntimeEnvironment.getApplication().getString(R.string.base_url);
        // Of the three image tags, this src loads and the tag is left open, so its rebuilt form
        // ends in " />".
        String picture = "<img src=\"" + base + "api.php/Home/Rong/emoticon\"";
        String gone = "<img src=\"" + base + "missing.png\" />";
        String page = "<img src=\"" + base + "page/myteam?token=tok-alice\" />";
        EditAdvertActivityTwo screen = open("tok-alice", "11", "Winter sale", "",
                "Warm" + picture + ">coats" + gone + "all" + page + "year");
        Harness.waitFor(() -> Backend.table("extension").size() == before + 1);
        EditText body = (EditText) screen.findViewById(R.id.task_upload_content_edit);
        Harness.waitFor(() -> body.getText().toString().endsWith("year"));
        // Worked example: "Warm<img src=...emoticon\">coats" comes back as "Warm<img
        // src=...emoticon\" />coats", while the missing picture and the page tag stay as they were
        // sent.
        assertEquals("Warm" + picture + " />coats" + gone + "all" + page + "year", body.getText().toString());
        // No loading dialog may still be showing once the content is back.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void onlineBackSavesTheDraftFirstAndAFailedSaveLeavesBothStepsOpen() {
        EditAdvertActivityTwo screen = open("tok-alice", "11", "Winter sale", "", "Warm coats");
        // Waits for the draft row, so going back has a draft to save.
        Harness.waitFor(() -> Backend.table("extension").size() == before + 1);
        Backend.setDown(true);
        screen.onBackPressed();
        // With the backend down the save fails, and neither step may close.
        Harness.waitFor(() -> "Could not save the draft".equals(Harness.toast()));
        assertFalse(screen.isFinishing());
        assertFalse(one.get().isFinishing());
    }

    @Test
    public void publishesAfterThePasswordAndClosesBothSteps() {
        EditAdvertActivityTwo screen = open("tok-alice", "11", "Winter sale", image(), "Warm coats");
        Harness.waitFor(() -> Backend.table("extension").size() == before + 1);
        // Storage and seed counts taken before publishing, to compare after.
        int stored = Backend.table("storage").size();
        int seeds = Integer.parseInt(Backend.row("advertiser", "userid", "1").get("seeds"));
        publish(screen, "135790");
        uploadOverMobileData();
        Harness.waitFor(screen::isFinishing);
        assertTrue(one.get().isFinishing());
        assertEquals("Advert published", Harness.toast());
        Map<String, String> advert = newest("1");
        assertEquals("published", advert.get("status"));
        assertEquals("Warm coats", advert.get("content"));
        assertTrue(advert.get("cover").startsWith("task/"));
        // Worked example: one stored object for the one cover, whose key starts with "task/", and
        // 50 seeds charged for package "11".
        assertEquals(stored + 1, Backend.table("storage").size());
        assertEquals(String.valueOf(seeds - 50), Backend.row("advertiser", "userid", "1").get("seeds"));
    }

    @Test
    public void aWrongPaymentPasswordShowsTheBackendsMessage() {
        EditAdvertActivityTwo screen = open("tok-alice", "11", "Winter sale", image(), "Warm coats");
        // A wrong password is refused before any upload, so the mobile-data question never
        // appears.
        publish(screen, "111111");
        Harness.waitFor(() -> "Wrong payment password".equals(Harness.toast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aRefusedPublishShowsTheWholeMessageAndAllowsSubmitAgain() {
        // Package "14" costs 300 against 20 seeds; the refusal comes after the upload, and submit
        // gets its listener back.
        EditAdvertActivityTwo screen = open("tok-bob", "14", "Winter sale", image(), "Warm coats");
        TextView submit = (TextView) screen.findViewById(R.id.task_advert_two_submit);
        publish(screen, "246802");
        uploadOverMobileData();
        Harness.waitFor(() -> "Not enough seeds: the package needs 300, you have 20".equals(Harness.toast()));
        assertTrue(submit.hasOnClickListeners());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aLostConnectionWhilePublishingAllowsSubmitAgain() throws InterruptedException {
        EditAdvertActivityTwo screen = open("tok-alice", "11", "Winter sale", image(), "Warm coats");
        Harness.waitFor(() -> Backend.table("extension").size() == before + 1);
        int stored = Backend.table("storage").size();
        publish(screen, "135790");
        uploadOverMobileData();
        // The cover reaches the storage and its key is on its way to the screen; the backend goes
        // away before the app publishes.
        long end = System.currentTimeMillis() + 10000;
        // Sleeps while storage has not grown or the main looper has nothing queued; it stops once
        // both have changed, or after 10 seconds.
        while ((Backend.table("storage").size() == stored || shadowOf(Looper.getMainLooper()).isIdle())
                && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        Backend.setDown(true);
        Harness.waitFor(() -> "Upload failed, please try again".equals(Harness.toast()));
        assertTrue(((TextView) screen.findViewById(R.id.task_advert_two_submit)).hasOnClickListeners());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
        // The advert is never published, so the draft row keeps its status.
        assertEquals("draft", newest("1").get("status"));
    }
}
