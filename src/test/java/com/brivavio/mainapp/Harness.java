/*
 * Helpers that the screen tests share. signIn prepares the Backend class and the stored token
 * before any screen starts. open goes through MainActivity's entry list as a user would. waitFor
 * and drag drive the paused main looper, so backend replies are delivered and gestures finish
 * before the assertions run.
 */
package com.brivavio.mainapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brivavio.mainapp.activity.register.MainActivity;

import com.example.qlibrary.utils.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the tests: the backend stand-in, a signed-in user, waiting for replies.
 */
public final class Harness {

    private Harness() {
    }

    /** Starts the backend stand-in and stores the user's token as sign-in does. */
    public static void signIn(String token) {
        Backend.start();
        // Clears any outage left by an earlier test, because the Backend state is class-level.
        Backend.setDown(false);
        // Stored in the "user_info" preferences file under "token", before any screen is built.
        SPUtils.putStringValue(RuntimeEnvironment.getApplication(), "user_info", "token", token);
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is 10000 ms of wall-clock time. The condition is checked after each idle
        // and before the deadline, so a success in the last round still passes.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs everything posted to the main looper so far, such as results handed over from
            // other threads, before the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // A short pause lets work on other threads progress between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static String toast() {
        // Null when no toast has been shown yet.
        return ShadowToast.getTextOfLatestToast();
    }

    public static Intent next(Activity activity) {
        // Takes the next started Intent off the activity's queue, so each call returns a newer
        // one, or null.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts MainActivity, taps its entry with this label and returns the Intent it started. */
    public static Intent open(String label) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView entries = (ListView) main.findViewById(R.id.entries);
        for (int i = 0; i < entries.getCount(); i++) {
            // The list's items must equal the label string itself.
            if (label.equals(entries.getItemAtPosition(i))) {
                // No row view is passed; position and id are both i, and the list's click listener
                // receives them.
                entries.performItemClick(null, i, i);
                return next(main);
            }
        }
        throw new AssertionError("no entry " + label);
    }

    /** A second later, drags a finger over the view by dy pixels (positive: down) and lifts it. */
    public static void drag(View view, int dy) {
        // Moves the looper clock one second ahead and runs everything that comes due before the
        // gesture starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 10 ms apart, each a tenth of dy further: with dy -600 the finger goes to y-60,
        // y-120, up to y-600, and lifts at 120 ms.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Runs what the release posted before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A pull-up while the backend is down fails and leaves the rows listed in view; with the
     * backend back, the next pull-up brings the page that failed, and the list grows to count.
     */
    public static void failedLoadMoreComesAgain(View pull, View noData, ListView list, int count) {
        Backend.setDown(true);
        drag(pull, -600);
        // Child 1 of the pull layout is its footer, which reads Failed once the load ends.
        waitFor(() -> "Failed".equals(((TextView) ((ViewGroup) pull).getChildAt(1)).getText().toString()));
        // The empty layout stays hidden, so the rows already listed remain.
        assertEquals(View.GONE, noData.getVisibility());
        Backend.setDown(false);
        drag(pull, -600);
        // count is the total after the retried page, which shows the failed page is requested
        // again rather than skipped.
        waitFor(() -> list.getCount() == count);
    }
}
