/*
 * Checks that the sign-out question from UserPopupWindow closes on its cancel button and leaves
 * its screen open.
 */
package com.brivavio.mainapp.utils;

import android.app.Activity;
import android.app.Dialog;

import com.brivavio.mainapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserPopupWindowTest {

    @Test
    public void cancellingTheSignOutQuestionClosesItAndKeepsTheScreen() {
        // A bare Activity is enough to host the question, which is then taken as the latest dialog
        // Robolectric saw shown.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        new UserPopupWindow().showCancleConfirmDialog(screen);
        Dialog question = ShadowDialog.getLatestDialog();
        assertTrue(question.isShowing());
        question.findViewById(R.id.cancle).performClick();
        assertFalse(question.isShowing());
        assertFalse(screen.isFinishing());
    }
}
