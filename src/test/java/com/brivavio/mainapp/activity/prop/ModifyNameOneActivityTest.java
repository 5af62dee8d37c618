/*
 * Tests the first step of changing the real name. The card count, the button colour and what the
 * button does depend on how many rename cards the user holds and on whether the user has a trade
 * in progress. open signs in, passes the name and phone as extras and returns once the card count
 * label has text. text reads any TextView. Both helpers are package-private because
 * ConfirmBuyActivityTest reuses them to check the count after a purchase.
 */
package com.brivavio.mainapp.activity.prop;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.brivavio.mainapp.Harness;
import com.brivavio.mainapp.R;
import com.example.qlibrary.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ModifyNameOneActivityTest {

    /** The rename screen of a user, once their card count has loaded. */
    static ModifyNameOneActivity open(String token, String name, String phone) {
        Harness.signIn(token);
        Intent intent = new Intent().putExtra("name", name).putExtra("phone", phone);
        ModifyNameOneActivity screen = Robolectric.buildActivity(ModifyNameOneActivity.class, intent).setup().get();
        // The label stays empty until the count request answers, so a non-empty text means the
        // count has loaded.
        Harness.waitFor(() -> text(screen, R.id.card_count).length() > 0);
        return screen;
    }

    static String text(ModifyNameOneActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void withNoCardTheButtonIsGreyAndDoesNothing() {
        ModifyNameOneActivity screen = open("tok-alice", "Alice", "13800000001");
        assertEquals("0 cards", text(screen, R.id.card_count));
        TextView modify = (TextView) screen.findViewById(R.id.modify_btn);
        // With no card the button text is the grey _888888; the click below must start nothing and
        // keep the screen open.
        assertEquals(ContextCompat.getColor(screen, R.color._888888), modify.getCurrentTextColor());
        modify.performClick();
        Harness.waitFor(() -> true);
        assertNull(Harness.next(screen));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void withACardAndNoTradeItOpensStepTwo() {
        Harness.signIn("tok-carol");
        // This screen is opened from the launcher entry without extras, so the account and real
        // name come from the "user_info" preferences, which must be written before the screen
        // starts.
        SPUtils.putStringValue(RuntimeEnvironment.getApplication(), "user_info", "account", "13800000003");
        SPUtils.putStringValue(RuntimeEnvironment.getApplication(), "user_info", "huan_xin_true_name", "Carol");
        ModifyNameOneActivity screen = Robolectric.buildActivity(ModifyNameOneActivity.class,
                Harness.open("Change name")).setup().get();
        Harness.waitFor(() -> "2 cards".equals(text(screen, R.id.card_count)));
        assertEquals("Carol", text(screen, R.id.true_name));
        TextView modify = (TextView) screen.findViewById(R.id.modify_btn);
        // With cards and no trade, the button turns orange_ea5412 and the click leads on to step
        // two.
        assertEquals(ContextCompat.getColor(screen, R.color.orange_ea5412), modify.getCurrentTextColor());
        modify.performClick();
        Harness.waitFor(screen::isFinishing);
        Intent next = Harness.next(screen);
        assertEquals(ModifyNameTwoActivity.class.getName(), next.getComponent().getClassName());
        ModifyNameTwoActivity two = Robolectric.buildActivity(ModifyNameTwoActivity.class, next).setup().get();
        // Step two shows the account stored in preferences as the phone to verify.
        assertEquals("13800000003", ((TextView) two.findViewById(R.id.modify_phone)).getText().toString());
    }

    @Test
    public void withATradeInProgressTheOrderDialogShows() {
        // The user behind tok-bob has one card but a trade in progress, so the click shows the
        // order dialog instead of step two.
        ModifyNameOneActivity screen = open("tok-bob", "Bob", "13800000002");
        assertEquals("1 cards", text(screen, R.id.card_count));
        screen.findViewById(R.id.modify_btn).performClick();
        // Waits until the newest dialog is the one holding R.id.btn, since the dialog appears only
        // after the trade check answers.
        Harness.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn) != null);
        Dialog order = ShadowDialog.getLatestDialog();
        assertTrue(order.isShowing());
        order.findViewById(R.id.btn).performClick();
        // The dialog's button only closes it; no screen is started.
        assertFalse(order.isShowing());
        assertNull(Harness.next(screen));
    }

    @Test
    public void buyOpensThePropMall() {
        ModifyNameOneActivity screen = open("tok-alice", "Alice", "13800000001");
        screen.findViewById(R.id.to_buy_btn).performClick();
        // Buy opens the prop mall and closes the rename screen, so returning from the mall does
        // not come back here.
        assertEquals(PropMallActivity.class.getName(), Harness.next(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
