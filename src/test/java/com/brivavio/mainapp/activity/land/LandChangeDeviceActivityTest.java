/*
 * Drives signing in on a new device. The stored account and password let the screen request a
 * texted code, and the test reads that code from the backend's sms_codes table and enters it. A
 * matching code stores the token, IM token, user id, login name and password, starts MainActivity
 * and connects IM. A wrong code shows a toast and stores nothing; a wrong stored password gets no
 * code. @Before starts the backend, makes sure it is reachable, seeds the account and password in
 * the user_info preferences and builds the screen.
 */
package com.brivavio.mainapp.activity.land;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.brivavio.mainapp.Harness;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.register.MainActivity;
import com.example.qlibrary.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import io.rong.imlib.RongIMClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LandChangeDeviceActivityTest {
    /**
     * Application context used to read and write the user_info preferences.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private LandChangeDeviceActivity screen;

    @Before
    public void open() {
        Backend.start();
        // Undoes any earlier test that took the backend down, so every test starts with it
        // reachable.
        Backend.setDown(false);
        SPUtils.putStringValue(app, "user_info", "account", "13800000003");
        SPUtils.putStringValue(app, "user_info", "password", "111111");
        screen = Robolectric.buildActivity(LandChangeDeviceActivity.class,
                Harness.open("Sign in on a new device")).setup().get();
    }

    private String sendCode() {
        screen.findViewById(R.id.send_sms).performClick();
        Harness.waitFor(() -> "The code was sent".equals(Harness.toast()));
        // Reads the code the backend issued for user 3, the seeded account's id, from its table.
        return Backend.row("sms_codes", "userid", "3").get("code");
    }

    private void confirm(String code) {
        ((EditText) screen.findViewById(R.id.code)).setText(code);
        screen.findViewById(R.id.confirm).performClick();
    }

    private String stored(String key) {
        return SPUtils.getStringValue(app, "user_info", key, null);
    }

    @Test
    public void signsInWithTheTextedCode() {
        assertEquals("13800000003", ((TextView) screen.findViewById(R.id.cellphone)).getText().toString());
        // An empty code is rejected with a toast that is checked at once, with no wait.
        confirm("");
        assertEquals("Please enter the code", Harness.toast());
        String code = sendCode();
        TextView send = screen.findViewById(R.id.send_sms);
        // After a successful send, the button is disabled and shows a countdown starting at "60s".
        assertFalse(send.isEnabled());
        assertEquals("60s", send.getText().toString());
        confirm(code);
        // Sign-in completes asynchronously, so the test waits until an activity start has been
        // queued.
        Harness.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), Harness.next(screen).getComponent().getClassName());
        assertEquals("tok-carol", stored("token"));
        assertEquals("rong-carol", stored("rongtoken"));
        assertEquals("3", stored("userid"));
        assertEquals("13800000003", stored("land_name"));
        assertEquals("111111", stored("user_pwd"));
        // The IM connect follows sign-in; it is done once the client's current user id is "3".
        Harness.waitFor(() -> "3".equals(RongIMClient.getInstance().getCurrentUserId()));
    }

    @Test
    public void wrongCodeShowsTheMessageAndStoresNothing() {
        String code = sendCode();
        // Picks a six-digit value that differs from the issued code: "000001" if the code happens
        // to be "000000", else "000000".
        confirm(code.equals("000000") ? "000001" : "000000");
        Harness.waitFor(() -> "Wrong verification code".equals(Harness.toast()));
        assertNull(stored("token"));
        assertNull(shadowOf(screen).peekNextStartedActivity());
    }

    @Test
    public void wrongPasswordGetsNoCode() {
        // Overwrites the password set in @Before, so the code request is refused.
        SPUtils.putStringValue(app, "user_info", "password", "nope");
        screen.findViewById(R.id.send_sms).performClick();
        Harness.waitFor(() -> "Wrong account or password".equals(Harness.toast()));
        // The button stays enabled because no countdown was started.
        assertTrue(screen.findViewById(R.id.send_sms).isEnabled());
    }
}
