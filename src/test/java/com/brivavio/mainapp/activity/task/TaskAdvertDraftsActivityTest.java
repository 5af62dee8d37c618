/*
 * Drives the drafts screen through Robolectric against the in-process Backend. Each test signs a
 * token in, builds the activity, and waits for the list adapter to fill. It then pulls the list up
 * to page in more rows, or taps a row to open its dialog. The static helpers open, choose and
 * pullUp are also imported by the other tests in this package, so a change to them affects those
 * tests too. Deletion is tested on a row seeded into the extension table while the table is
 * locked.
 */
package com.brivavio.mainapp.activity.task;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.brivavio.mainapp.Harness;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.bean.model.TaskDraftsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskAdvertDraftsActivityTest {

    /**
     * setup() runs create, start and resume, so the sign-in has to come first; the returned
     * activity is already resumed and has started its first load.
     */
    static <T extends android.app.Activity> T open(Class<T> type, String token) {
        Harness.signIn(token);
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Scrolls the list to its last row and pulls it up. */
    static void pullUp(ListView lv, View pull) {
        // Selecting the last index, for example 9 on a ten-row page, puts the list at its end
        // before the upward drag; callers only use this after rows have loaded.
        lv.setSelection(lv.getAdapter().getCount() - 1);
        // Idling the main looper lets the selection take effect in layout before the gesture
        // starts.
        shadowOf(Looper.getMainLooper()).idle();
        // A negative distance drags upward; -600 is the same distance the other list tests use.
        Harness.drag(pull, -600);
    }

    /** Taps the row and then the item of the bottom dialog that the row opens. */
    static void choose(ListView lv, int row, int item) {
        // A null view is enough for performItemClick to fire the list's item listener for that
        // position, which on these screens opens an AlertDialog.
        lv.performItemClick(null, row, row);
        // The latest dialog is taken to be the one this click opened; what each item index means
        // depends on the screen, for example 1 deletes here but edits on the record screen.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
        // Runs whatever the dialog's handler posted to the main thread before the caller looks for
        // an intent or a toast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the title from the adapter's data item, so it works for rows that were never laid out.
     */
    private static String title(ListView lv, int i) {
        return ((TaskDraftsModel.DraftsBean) lv.getAdapter().getItem(i)).getTitle();
    }

    @Test
    public void listsTheDraftsPageByPageAndEditOpensStepOneWithTheDraft() {
        TaskAdvertDraftsActivity screen = open(TaskAdvertDraftsActivity.class, "tok-bob");
        ListView lv = (ListView) screen.findViewById(R.id.task_drafts_list_view);
        // The first page holds ten drafts; the count is polled because the load finishes
        // asynchronously.
        Harness.waitFor(() -> lv.getAdapter().getCount() == 10);
        // The top row is draft 11 and row 10 later holds draft 1, so the eleven drafts come newest
        // first.
        assertEquals("Bob draft 11", title(lv, 0));
        View pull = screen.findViewById(R.id.task_drafts_pull_layout);
        pullUp(lv, pull);
        Harness.waitFor(() -> lv.getAdapter().getCount() == 11);
        assertEquals("Bob draft 1", title(lv, 10));
        pullUp(lv, pull);
        // A third pull finds nothing more: the screen toasts, and the count stays at 11 rather
        // than the list being cleared.
        Harness.waitFor(() -> "No more records".equals(Harness.toast()));
        assertEquals(11, lv.getAdapter().getCount());

        // On this screen, row 0 with option 0 is the edit action.
        choose(lv, 0, 0);
        Intent intent = Harness.next(screen);
        assertEquals(EditAdvertActivityOne.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("whereIn"));
        // draftId carries the id of the top draft, 2011, into step one.
        assertEquals("2011", intent.getStringExtra("draftId"));
    }

    @Test
    public void aFailedLoadMoreKeepsTheDraftsAndAsksForThatPageAgain() {
        TaskAdvertDraftsActivity screen = open(TaskAdvertDraftsActivity.class, "tok-bob");
        ListView lv = (ListView) screen.findViewById(R.id.task_drafts_list_view);
        Harness.waitFor(() -> lv.getAdapter().getCount() == 10);
        lv.setSelection(9);
        // Row 9 is selected so the drag lands at the list's end; 11 is the count the list must
        // reach once the failed page is asked for again.
        Harness.failedLoadMoreComesAgain(screen.findViewById(R.id.task_drafts_pull_layout),
                screen.findViewById(R.id.task_drafts_no_data_layout), lv, 11);
    }

    @Test
    public void deleteDropsTheDraftAndTheListReloads() {
        // A LinkedHashMap keeps the column order of the row; it is one draft owned by user id 3.
        Map<String, String> draft = new LinkedHashMap<>();
        draft.put("extensionid", "3901");
        draft.put("userid", "3");
        draft.put("status", "draft");
        draft.put("title", "Carol draft");
        Backend.start();
        // The insert is made under the table's lock so it cannot interleave with a backend thread
        // that is reading the same list.
        synchronized (Backend.table("extension")) {
            Backend.table("extension").add(draft);
        }
        TaskAdvertDraftsActivity screen = open(TaskAdvertDraftsActivity.class, "tok-carol");
        ListView lv = (ListView) screen.findViewById(R.id.task_drafts_list_view);
        // This token's user owns only the one seeded draft, so the list settles at a single row.
        Harness.waitFor(() -> lv.getAdapter().getCount() == 1);
        // On the drafts dialog, option 1 is delete.
        choose(lv, 0, 1);
        Harness.waitFor(() -> "Deleted".equals(Harness.toast()));
        View empty = screen.findViewById(R.id.task_drafts_no_data_layout);
        // After the delete, the screen reloads, gets an empty page, and shows the no-data layout.
        Harness.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // The row is gone from the backend too, so no extra draft is left for later tests.
        assertEquals(null, Backend.row("extension", "extensionid", "3901"));
    }
}
