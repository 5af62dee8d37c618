/*
 * Checks that the collected-task list adapter lays out custom, expired, finished and closed tasks
 * and counts down custom tasks with a timer it owns. The beans come from one JSON object whose
 * list feeds the adapter, and the ticking countdown is written back into those same beans. Because
 * the timer keeps running after rows are bound, the test cancels it in a finally block so it
 * cannot outlive the test.
 */
package com.brivavio.mainapp.adapter.task;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivavio.mainapp.R;
import com.brivavio.mainapp.Harness;
import com.brivavio.mainapp.bean.TaskCollectBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TaskCollectLvAdapterTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsCollectedTasksAndTicksTheCountdowns() {
        TaskCollectBean bean = new Gson().fromJson("{\"list\":["
                + "{\"if_title\":\"Custom\",\"customize\":\"1\",\"status\":\"0\",\"catalyst\":\"3\",\"countdown\":\"90061\"},"
                + "{\"if_title\":\"Expired\",\"customize\":\"0\",\"status\":\"5\",\"catalyst\":\"4\",\"packageread\":\"12\","
                + "\"packagepraise\":\"7\",\"validity\":\"2026-12-01\"},"
                + "{\"if_title\":\"Over\",\"customize\":\"1\",\"status\":\"0\",\"countdown\":\"0\"},"
                + "{\"if_title\":\"Done\",\"customize\":\"0\",\"status\":\"2\"},"
                + "{\"if_title\":\"Closed\",\"customize\":\"0\",\"status\":\"3\"}]}", TaskCollectBean.class);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        TaskCollectLvAdapter adapter = new TaskCollectLvAdapter(RuntimeEnvironment.getApplication(), bean.getList());
        try {
            View custom = adapter.getView(0, null, parent);
            assertEquals("Custom", text(custom, R.id.task_list_item_title));
            // The countdown 90061 splits as 86400 + 3600 + 60 + 1 seconds, shown as 01d 01h 01min
            // with the last second dropped.
            assertEquals("Reward: 3 catalyst", text(custom, R.id.task_list_item_reward));
            assertEquals("Ends in 01d 01h 01min", text(custom, R.id.task_list_item_count_down));
            assertEquals(View.VISIBLE, custom.findViewById(R.id.custom).getVisibility());

            View expired = adapter.getView(1, null, parent);
            // The status 5 row shows the expired image, the read count 12 in the eye view, and no
            // countdown view.
            assertEquals(View.VISIBLE, expired.findViewById(R.id.task_list_item_expired_image).getVisibility());
            assertEquals("12", text(expired, R.id.task_list_item_eye));
            assertEquals(View.GONE, expired.findViewById(R.id.task_list_item_count_down).getVisibility());

            View over = adapter.getView(2, null, parent);
            // A countdown of 0 still renders, with every field at zero.
            assertEquals("Ends in 00d 00h 00min", text(over, R.id.task_list_item_count_down));

            // A second row bound to the same task, as a list makes to measure itself.
            adapter.getView(0, null, parent);
            // Waits for the countdown stored on the bean to read 90060, one second less, even
            // though two rows are now bound to the same task.
            Harness.waitFor(() -> "90060".equals(bean.getList().get(0).getCountdown()));
            // The expired task had no countdown, and ticking leaves it null.
            assertEquals(null, bean.getList().get(1).getCountdown());

            // Row 3 (status 2) is bound into the view made for row 4 (status 3) and must show the
            // finish drawable; drawables are compared by constant state because each load makes a
            // new instance.
            View reused = adapter.getView(3, adapter.getView(4, null, parent), parent);
            assertEquals(RuntimeEnvironment.getApplication().getDrawable(R.drawable.task_list_item_finish).getConstantState(),
                    ((ImageView) reused.findViewById(R.id.task_list_item_finish_image)).getDrawable().getConstantState());
        } finally {
            adapter.getTimer().cancel();
        }
    }
}
