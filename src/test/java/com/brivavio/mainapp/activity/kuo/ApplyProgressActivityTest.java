/*
 * Checks how the application progress screen renders from its extras. Status "3" shows Passed and
 * "4" shows Refused; result goes to apply_result, applyTime fills both apply-time fields, and
 * replyTime fills the result time. With no extras, the result block and the second line are gone,
 * the in-review label has a fixed colour, and the customer-service button reports that the chat is
 * not signed in. open builds the activity straight from whatever intent it is given.
 */
package com.brivavio.mainapp.activity.kuo;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.brivavio.mainapp.Harness;
import com.brivavio.mainapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ApplyProgressActivityTest {

    private ApplyProgressActivity open(Intent intent) {
        return Robolectric.buildActivity(ApplyProgressActivity.class, intent).setup().get();
    }

    private static String text(ApplyProgressActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePassedOrRefusedResultWithItsTimes() {
        ApplyProgressActivity passed = open(new Intent().putExtra("status", "3").putExtra("result", "Welcome aboard")
                .putExtra("applyTime", "2026-12-01 09:00").putExtra("replyTime", "2026-12-03 17:30"));
        assertEquals("Passed", text(passed, R.id.result_tx));
        assertEquals("Welcome aboard", text(passed, R.id.apply_result));
        assertEquals("2026-12-01 09:00", text(passed, R.id.apply_time1));
        // The same apply time appears twice, once in each field.
        assertEquals("2026-12-01 09:00", text(passed, R.id.apply_time2));
        assertEquals("2026-12-03 17:30", text(passed, R.id.result_time));
        assertEquals(View.VISIBLE, passed.findViewById(R.id.result_linear).getVisibility());

        // No times are passed here; only the status label and the result text are checked.
        ApplyProgressActivity refused = open(new Intent().putExtra("status", "4").putExtra("result", "Too few projects"));
        assertEquals("Refused", text(refused, R.id.result_tx));
        assertEquals("Too few projects", text(refused, R.id.apply_result));
    }

    @Test
    public void withNoExtrasItIsInReviewAndCustomerServiceIsNotSignedIn() {
        // Only Harness.signIn runs and the IM client is never connected, and the test expects the
        // customer-service tap to report that chat as not signed in.
        Harness.signIn("tok-alice");
        ApplyProgressActivity screen = open(Harness.open("Application progress"));
        assertEquals(View.GONE, screen.findViewById(R.id.result_linear).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.line2).getVisibility());
        // getCurrentTextColor returns the full ARGB int including alpha, so the constant is
        // written with its FF alpha byte.
        assertEquals(0xFFEA5412, ((TextView) screen.findViewById(R.id.appling_tx)).getCurrentTextColor());
        // A missing applyTime leaves the field as an empty string.
        assertEquals("", text(screen, R.id.apply_time1));
        screen.findViewById(R.id.customer).performClick();
        assertEquals("The customer-service chat is not signed in", Harness.toast());
    }
}
