/*
 * Robolectric tests of the unfinished-task page. Each test signs in with a seeded token through
 * open(), builds MainActivity and turns its ViewPager to UnfinishedTaskFragment, then checks the
 * fragment's list, empty layout and images. Loads finish after the calls that start them, so every
 * result is checked through a Harness.waitFor condition. The static page() helper is shared with
 * UploadTaskFragmentTest, and the main field keeps the activity so Harness.next can read the
 * intent a tap starts.
 */
package com.brivavio.mainapp.fragment.task;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.brivavio.mainapp.Harness;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.register.MainActivity;
import com.brivavio.mainapp.activity.task.TaskDetailsActivity;
import com.brivavio.mainapp.adapter.FragmentVpAdapter;
import com.brivavio.mainapp.bean.model.TaskModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UnfinishedTaskFragmentTest {

    private MainActivity main;

    /**
     * Brings the backend back up after every test, so the test that takes it down cannot break the
     * tests that run after it.
     */
    @After
    public void up() {
        Backend.setDown(false);
    }

    /** Signs in, starts MainActivity and turns its pager to the page of this class. */
    static <T extends Fragment> T page(MainActivity main, Class<T> type) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        FragmentVpAdapter adapter = (FragmentVpAdapter) pager.getAdapter();
        // Takes the first adapter position whose item is of the requested type; if no position
        // matches, the AssertionError below fails the test.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (type.isInstance(adapter.getItem(i))) {
                pager.setCurrentItem(i);
                // Runs the main looper's queued work so the page switch has taken effect before
                // the caller reads the fragment's view.
                shadowOf(Looper.getMainLooper()).idle();
                return type.cast(adapter.getItem(i));
            }
        }
        throw new AssertionError("MainActivity hosts no " + type.getSimpleName());
    }

    private UnfinishedTaskFragment open(String token) {
        // The token is stored before the activity is built, so MainActivity starts as that user.
        Harness.signIn(token);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return page(main, UnfinishedTaskFragment.class);
    }

    private static TaskModel.TaskList item(ListView lv, int i) {
        // The list adapter must hold TaskModel.TaskList items, or this cast throws
        // ClassCastException.
        return (TaskModel.TaskList) lv.getAdapter().getItem(i);
    }

    @Test
    public void listsNewTasksPageByPageWithCountdownsTicking() {
        UnfinishedTaskFragment f = open("tok-alice");
        ListView lv = (ListView) f.getView().findViewById(R.id.task_common_list_view);
        Harness.waitFor(() -> lv.getAdapter().getCount() == 10);
        assertEquals("Share the spring sale poster", item(lv, 0).getTitle());
        View row = lv.getAdapter().getView(1, null, lv);
        String text = ((android.widget.TextView) row.findViewById(R.id.task_list_item_count_down)).getText().toString();
        // The day count may have any number of digits, while hours and minutes have two each, as
        // in "Ends in 3d 04h 05min".
        assertTrue(text, text.matches("Ends in \\d+d \\d\\dh \\d\\dmin"));
        // The countdown is a number string, and the first change the test sees must be exactly one
        // less, for example 7200 then 7199.
        long left = Long.parseLong(item(lv, 1).getCountdown());
        Harness.waitFor(() -> Long.parseLong(item(lv, 1).getCountdown()) < left);
        assertEquals(left - 1, Long.parseLong(item(lv, 1).getCountdown()));
        // Row 3's view is handed back as the recycled view for row 2, so row 2's finish image must
        // come from binding row 2, whatever row 3 showed.
        View done = lv.getAdapter().getView(2, lv.getAdapter().getView(3, null, lv), lv);
        assertTrue(shows((ImageView) done.findViewById(R.id.task_list_item_finish_image), R.drawable.task_list_item_finish));

        View pull = f.getView().findViewById(R.id.task_common_list_layout);
        // Selecting the last of the ten rows brings the list to its bottom, where an upward drag
        // (negative distance) loads more; the second page adds two rows.
        lv.setSelection(9);
        shadowOf(Looper.getMainLooper()).idle();
        Harness.drag(pull, -600);
        Harness.waitFor(() -> lv.getAdapter().getCount() == 12);
        // From the last of the twelve rows, a second pull finds no more records: a toast says so
        // and the count stays at twelve.
        lv.setSelection(11);
        shadowOf(Looper.getMainLooper()).idle();
        Harness.drag(pull, -600);
        Harness.waitFor(() -> "No more records".equals(Harness.toast()));
        assertEquals(12, lv.getAdapter().getCount());
    }

    @Test
    public void aFailedLoadMoreKeepsTheTasksAndAsksForThatPageAgain() {
        UnfinishedTaskFragment f = open("tok-alice");
        ListView lv = (ListView) f.getView().findViewById(R.id.task_common_list_view);
        Harness.waitFor(() -> lv.getAdapter().getCount() == 10);
        // Row 9 is the last loaded row, so the helper's pull starts at the bottom; 12 is the count
        // it expects once the retried page arrives.
        lv.setSelection(9);
        Harness.failedLoadMoreComesAgain(f.getView().findViewById(R.id.task_common_list_layout),
                f.getView().findViewById(R.id.task_common_no_data_layout), lv, 12);
    }

    @Test
    public void tappingATaskOpensItsDetails() {
        UnfinishedTaskFragment f = open("tok-alice");
        ListView lv = (ListView) f.getView().findViewById(R.id.task_common_list_view);
        Harness.waitFor(() -> lv.getAdapter().getCount() > 0);
        // Clicks position 1 with id 1; the extras checked below are the seeded values of that row.
        lv.performItemClick(null, 1, 1);
        Intent intent = Harness.next(main);
        assertEquals(TaskDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("502", intent.getStringExtra("if_id"));
        assertEquals("0", intent.getStringExtra("status"));
        assertEquals("1", intent.getStringExtra("custom"));
    }

    private static boolean shows(ImageView image, int drawable) {
        // Two drawables from the same resource share one ConstantState, so matching states mean
        // the image shows that resource; an empty image gives false.
        Drawable d = image.getDrawable();
        return d != null && d.getConstantState() == image.getContext().getDrawable(drawable).getConstantState();
    }

    @Test
    public void noTasksShowsTheNoDataImageAndAFailureTheFailImage() {
        // tok-bob has no tasks, so the no-data layout shows the no_data image. With the backend
        // down, a downward drag of 600 refreshes, fails and switches the image to loading_fail.
        UnfinishedTaskFragment f = open("tok-bob");
        View empty = f.getView().findViewById(R.id.task_common_no_data_layout);
        ImageView image = (ImageView) f.getView().findViewById(R.id.task_common_no_data_image);
        Harness.waitFor(() -> empty.getVisibility() == View.VISIBLE && shows(image, R.drawable.no_data));
        Backend.setDown(true);
        Harness.drag(empty, 600);
        Harness.waitFor(() -> shows(image, R.drawable.loading_fail));
    }
}
