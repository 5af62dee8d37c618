/*
 * Exercises the advert record screen the way the drafts tests exercise theirs, borrowing those
 * tests' open and choose helpers. Each row shows a status text built from the record's review
 * state and reason, and the header shows the advertiser's seed balance read from the backend. Only
 * an approved record opens its details; tapping a pending one starts nothing, and a rejected row's
 * dialog offers edit and delete. One test appends eight copies of an existing record to force a
 * second page, and removes them in finally so later tests see the table as it was.
 */
package com.brivavio.mainapp.activity.task;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brivavio.mainapp.Harness;
import com.brivavio.mainapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;

import static com.brivavio.mainapp.activity.task.TaskAdvertDraftsActivityTest.choose;
import static com.brivavio.mainapp.activity.task.TaskAdvertDraftsActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class TaskAdvertRecordActivityTest {

    private static String status(ListView lv, int i) {
        // A null convertView makes the adapter inflate a fresh row, so the status can be read for
        // any position, on screen or not.
        View row = lv.getAdapter().getView(i, null, lv);
        return ((TextView) row.findViewById(R.id.task_record_item_status)).getText().toString();
    }

    @Test
    public void showsTheSeedsAndRecordsAndOpensAnApprovedOnesDetails() {
        TaskAdvertRecordActivity screen = open(TaskAdvertRecordActivity.class, "tok-bob");
        ListView lv = (ListView) screen.findViewById(R.id.task_record_list_view);
        Harness.waitFor(() -> lv.getAdapter().getCount() == 3);
        // The expected balance is read from the advertiser row with userid 2 instead of being
        // written into the test, so the check follows whatever the fixture holds.
        String seeds = Backend.row("advertiser", "userid", "2").get("seeds");
        assertEquals("Seed balance: " + seeds + " seeds",
                ((TextView) screen.findViewById(R.id.task_record_plants)).getText().toString());
        // Fixture order gives three cases: the first shows the train_data_applying string, the
        // rejected one appends its reason in brackets, and the last reads Approved.
        assertEquals(screen.getString(R.string.train_data_applying), status(lv, 0));
        assertEquals("Rejected (The cover is blurred)", status(lv, 1));
        assertEquals("Approved", status(lv, 2));

        lv.performItemClick(null, 0, 0);
        // Tapping the record that is still applying starts no activity, so next returns null.
        assertEquals(null, Harness.next(screen));
        lv.performItemClick(null, 2, 2);
        Intent intent = Harness.next(screen);
        assertEquals("2101", intent.getStringExtra("if_id"));
        // Building the details screen from that same intent checks that the if_id extra is enough
        // for it to load the advert.
        TaskDetailsActivity details = Robolectric.buildActivity(TaskDetailsActivity.class, intent).setup().get();
        TextView title = (TextView) details.findViewById(R.id.task_details_title);
        Harness.waitFor(() -> "Winter boots".equals(title.getText().toString()));
        // On this details view, the report button stays hidden.
        assertEquals(View.GONE, details.findViewById(R.id.task_details_report).getVisibility());

        // On this screen, option 1 of the rejected row's dialog is edit, and unlike an edit from
        // the drafts list the intent carries no draftId.
        choose(lv, 1, 1);
        intent = Harness.next(screen);
        assertEquals(EditAdvertActivityOne.class.getName(), intent.getComponent().getClassName());
        assertFalse(intent.hasExtra("draftId"));
    }

    @Test
    public void aFailedLoadMoreKeepsTheRecordsAndAsksForThatPageAgain() {
        Backend.start();
        List<Map<String, String>> added = new ArrayList<>();
        // Eight copies on top of the three fixture records make eleven rows, which is ten on the
        // first page plus one on the next.
        for (int i = 0; i < 8; i++) {
            // Copying the whole row keeps every column, so each copy passes the same filters as
            // record 2103; only the id changes, giving 2200 to 2207.
            Map<String, String> record = new LinkedHashMap<>(Backend.row("extension", "extensionid", "2103"));
            record.put("extensionid", "220" + i);
            added.add(record);
        }
        Backend.table("extension").addAll(added);
        try {
            TaskAdvertRecordActivity screen = open(TaskAdvertRecordActivity.class, "tok-bob");
            ListView lv = (ListView) screen.findViewById(R.id.task_record_list_view);
            Harness.waitFor(() -> lv.getAdapter().getCount() == 10);
            lv.setSelection(9);
            // 11 is the count the list must reach once the failed second page is asked for again.
            Harness.failedLoadMoreComesAgain(screen.findViewById(R.id.task_record_pull_layout),
                    screen.findViewById(R.id.task_record_no_data_layout), lv, 11);
        } finally {
            // removeAll matches by map equality; the distinct ids keep it from removing the
            // original 2103 row.
            Backend.table("extension").removeAll(added);
        }
    }

    @Test
    public void deletingARejectedRecordDropsItAndReloads() {
        Map<String, String> advert = new LinkedHashMap<>();
        advert.put("extensionid", "3902");
        advert.put("userid", "3");
        advert.put("status", "published");
        advert.put("title", "Carol advert");
        // Review "2" together with a reason is the rejected case this test deletes.
        advert.put("review", "2");
        advert.put("reason", "No licence");
        Backend.start();
        synchronized (Backend.table("extension")) {
            // The insert is made under the table's lock, as in the drafts test, so it cannot
            // interleave with backend reads.
            Backend.table("extension").add(advert);
        }
        TaskAdvertRecordActivity screen = open(TaskAdvertRecordActivity.class, "tok-carol");
        ListView lv = (ListView) screen.findViewById(R.id.task_record_list_view);
        Harness.waitFor(() -> lv.getAdapter().getCount() == 1);
        // On this screen's dialog, option 0 is delete.
        choose(lv, 0, 0);
        Harness.waitFor(() -> "Deleted".equals(Harness.toast()));
        View empty = screen.findViewById(R.id.task_record_no_data_layout);
        // After the delete, the screen reloads to an empty page and shows the no-data layout.
        Harness.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(null, Backend.row("extension", "extensionid", "3902"));
    }
}
