/*
 * Tests the report screen on its own and when opened from task details. details builds the details
 * screen of a task for the user behind tok-alice, and report builds ReportActivity from an intent.
 * A filled report is stored in the reports table and the screen finishes with result code 222. The
 * details screen hides its report button when it receives that code back. Empty fields are refused
 * on the screen, and a backend refusal leaves the screen open with the canceled result.
 */
package com.brivavio.mainapp.activity.task;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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

import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    @After
    public void up() {
        // Keeps the backend up for later tests, whatever a test left it in.
        Backend.setDown(false);
    }

    private static TaskDetailsActivity details(String id) {
        Harness.signIn("tok-alice");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskDetailsActivity.class)
                .putExtra("if_id", id).putExtra("status", "0").putExtra("custom", "0");
        return Robolectric.buildActivity(TaskDetailsActivity.class, intent).setup().get();
    }

    private static ReportActivity report(Intent intent) {
        return Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
    }

    @Test
    public void aFilledReportFromTheDetailsIsStoredAndAnswers222() {
        TaskDetailsActivity details = details("504");
        TextView title = (TextView) details.findViewById(R.id.task_details_title);
        // Waiting for the title means the task has loaded before its report button is tapped.
        Harness.waitFor(() -> "Read the travel guide".equals(title.getText().toString()));
        View reportBtn = details.findViewById(R.id.task_details_report);
        reportBtn.performClick();
        // The report screen is started for a result, and its "id" extra carries the task id.
        Intent intent = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals("504", intent.getStringExtra("id"));

        ReportActivity screen = report(intent);
        ((EditText) screen.findViewById(R.id.report_advantage_et)).setText("It asks for a password");
        ((EditText) screen.findViewById(R.id.url_advantage_et)).setText("http://bad.example/504");
        screen.findViewById(R.id.report_submit_btn).performClick();
        Harness.waitFor(() -> "Report sent".equals(Harness.toast()));
        // 222 is the result code the details screen reacts to after a report is sent.
        assertEquals(222, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        Map<String, String> row = Backend.row("reports", "link", "http://bad.example/504");
        assertEquals("504", row.get("taskid"));
        assertEquals("It asks for a password", row.get("detail"));

        // Feeding the same code back to details hides its report button, so a task cannot be
        // reported twice from this screen.
        shadowOf(details).receiveResult(intent, 222, null);
        assertEquals(View.GONE, reportBtn.getVisibility());
    }

    @Test
    public void anEmptyReasonOrLinkIsRefusedWithItsMessage() {
        Harness.signIn("tok-alice");
        ReportActivity screen = report(new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("id", "501"));
        View submit = screen.findViewById(R.id.report_submit_btn);
        // The reason is checked before the link, so each tap shows the message for the first empty
        // field.
        submit.performClick();
        assertEquals("Please write the reason for the report", Harness.toast());
        ((EditText) screen.findViewById(R.id.report_advantage_et)).setText("Spam");
        submit.performClick();
        assertEquals("Please add a link", Harness.toast());
        assertFalse(screen.isFinishing());
        // Neither refused tap may store a report row.
        assertEquals(null, Backend.row("reports", "detail", "Spam"));
    }

    @Test
    public void aReportOfAnUnknownTaskShowsTheBackendsRefusal() {
        Harness.signIn("tok-alice");
        // Task id "1" is unknown to the backend, which refuses the report.
        ReportActivity screen = report(new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class).putExtra("id", "1"));
        ((EditText) screen.findViewById(R.id.report_advantage_et)).setText("Spam");
        ((EditText) screen.findViewById(R.id.url_advantage_et)).setText("http://x.example");
        screen.findViewById(R.id.report_submit_btn).performClick();
        Harness.waitFor(() -> "No such task".equals(Harness.toast()));
        // The result stays at the default RESULT_CANCELED and the screen stays open, so the user
        // can try again.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertFalse(screen.isFinishing());
    }
}
