/*
 * Covers applying for a C licence. The screen loads its explanation from the backend. The first
 * tap on apply adds one capply row for the user, shows a confirmation popup, and closes the popup
 * and the screen two seconds later. A second tap shows the backend's refusal and adds no row. Each
 * test signs in as a different user, so the rows they create don't collide.
 */
package com.brivavio.mainapp.activity.kuo;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivavio.mainapp.Harness;
import com.brivavio.mainapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApplyCActivityTest {

    private ApplyCActivity open() {
        Intent intent = Harness.open("Apply for a C licence");
        ApplyCActivity screen = Robolectric.buildActivity(ApplyCActivity.class, intent).setup().get();
        TextView explain = (TextView) screen.findViewById(R.id.explain);
        // A non-empty explanation is the sign that the backend reply has been applied; until then
        // the field is empty.
        Harness.waitFor(() -> explain.getText().length() > 0);
        return screen;
    }

    @Test
    public void showsTheExplanationAppliesAndCloses() {
        Harness.signIn("tok-bob");
        // Removes any earlier application by user 2, so the count asserted after the tap is
        // exactly one.
        Backend.table("capply").removeIf(row -> "2".equals(row.get("userid")));
        ApplyCActivity screen = open();
        assertEquals("A C licence lets you publish challenge projects and take members' pledges.\n\n"
                        + "You can apply once; the review takes up to five working days.\n\n"
                        + "You can follow the review on the application progress screen.",
                ((TextView) screen.findViewById(R.id.explain)).getText().toString());

        screen.findViewById(R.id.apply).performClick();
        // The popup is tracked by the application's shadow; the test waits until it exists and
        // then takes it.
        Harness.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("Your application is submitted", ((TextView) popup.getContentView()).getText().toString());
        assertEquals(1, Backend.rows("capply", "userid", "2").size());
        assertFalse(screen.isFinishing());
        // Advances the main looper by two seconds. The assertions just before show that the popup
        // stays up and the screen stays open until this point.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(popup.isShowing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRepeatedApplicationShowsTheBackendsMessage() {
        Harness.signIn("tok-carol");
        ApplyCActivity screen = open();
        screen.findViewById(R.id.apply).performClick();
        // Waits until the first application is stored before tapping again, so the second tap
        // counts as a repeat.
        Harness.waitFor(() -> Backend.row("capply", "userid", "3") != null);
        screen.findViewById(R.id.apply).performClick();
        Harness.waitFor(() -> "You have already applied for a C licence".equals(Harness.toast()));
        // Still one row, because the refused repeat added nothing.
        assertEquals(1, Backend.rows("capply", "userid", "3").size());
    }
}
