/*
 * Drives the prop purchase flow under Robolectric. renameCard signs in, opens the prop mall,
 * checks its two rows and taps the first. It then builds the confirm screen from the intent the
 * mall started, and pay submits a password through the confirm dialog. The tests check the outcome
 * through toasts and the Backend tables advertiser and prop_balance. renameCard saves the seeds of
 * userid 1 and restore writes them back, so every test must call renameCard before restore runs.
 */
package com.brivavio.mainapp.activity.prop;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brivavio.mainapp.Harness;
import com.brivavio.mainapp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConfirmBuyActivityTest {

    /**
     * Seeds of userid 1 as read before the test bought anything, kept as the string the table
     * holds.
     */
    private String aliceSeeds;

    @After
    public void restore() {
        // Puts the saved seeds back, undoing the charge of a successful purchase so later tests
        // see the original balance.
        Backend.row("advertiser", "userid", "1").put("seeds", aliceSeeds);
        // Drops every prop_balance row of userid 1; aWrongPasswordShowsTheBackendsMessage relies
        // on this when it expects count("1") to be "0".
        Backend.table("prop_balance").removeIf(row -> "1".equals(row.get("userid")));
    }

    /** Opens the prop mall, waits for its list and taps the rename card. */
    private ConfirmBuyActivity renameCard(String token) {
        Harness.signIn(token);
        aliceSeeds = Backend.row("advertiser", "userid", "1").get("seeds");
        PropMallActivity mall = Robolectric.buildActivity(PropMallActivity.class).setup().get();
        ListView lv = (ListView) mall.findViewById(R.id.prop_list);
        // Both the adapter count and the laid-out child count must reach 2, because getChildAt
        // below only returns views that have been laid out.
        Harness.waitFor(() -> lv.getCount() == 2 && lv.getChildCount() == 2);
        assertEquals("Rename card", ((TextView) lv.getChildAt(0).findViewById(R.id.prop_name)).getText().toString());
        // The second row costs 50 while the confirm screen shows 30 for the first, so this also
        // shows the rows are in the expected order.
        assertEquals("50 pcs", ((TextView) lv.getChildAt(1).findViewById(R.id.prop_price)).getText().toString());
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        // The intent the mall started carries the prop id as the "id" extra, "1" for the rename
        // card.
        Intent intent = Harness.next(mall);
        assertEquals("1", intent.getStringExtra("id"));
        return Robolectric.buildActivity(ConfirmBuyActivity.class, intent).setup().get();
    }

    /** Taps confirm, types the password into the dialog and confirms it. */
    private static Dialog pay(ConfirmBuyActivity screen, String password) {
        screen.findViewById(R.id.confirm_btn).performClick();
        // The newest dialog is the one the confirm button opened, which holds the password field.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.password_editText)).setText(password);
        dialog.findViewById(R.id.notify_alert_confirm).performClick();
        return dialog;
    }

    /**
     * Reads the card balance of a user; with no prop_balance row it returns "0", so a missing row
     * and an empty balance compare the same.
     */
    private static String count(String userid) {
        Map<String, String> row = Backend.row("prop_balance", "userid", userid);
        return row == null ? "0" : row.get("balance");
    }

    @Test
    public void theRightPasswordBuysTheCardAndTheCountGoesUp() {
        ConfirmBuyActivity screen = renameCard("tok-alice");
        assertEquals("Rename card", ((TextView) screen.findViewById(R.id.buy_prop)).getText().toString());
        assertEquals("30 pcs", ((TextView) screen.findViewById(R.id.buy_price)).getText().toString());
        assertEquals("Lets you change your real name once.", ((TextView) screen.findViewById(R.id.tip)).getText().toString());
        pay(screen, "135790");
        // A successful purchase closes the confirm screen, so waiting for isFinishing waits for
        // the backend's answer.
        Harness.waitFor(screen::isFinishing);
        assertEquals("Purchase succeeded", Harness.toast());
        // The charge equals the price shown on the screen; for example, 100 seeds before the
        // purchase must leave 70.
        assertEquals(Integer.parseInt(aliceSeeds) - 30, Integer.parseInt(Backend.row("advertiser", "userid", "1").get("seeds")));
        // The bought card is visible on the rename screen, and the count is 1 because restore
        // removed any earlier balance.
        ModifyNameOneActivity rename = ModifyNameOneActivityTest.open("tok-alice", "Alice", "13800000001");
        assertEquals("1 cards", ModifyNameOneActivityTest.text(rename, R.id.card_count));
    }

    @Test
    public void fewerThanSixDigitsAreRefused() {
        ConfirmBuyActivity screen = renameCard("tok-alice");
        // Four digits are refused by the screen itself: the dialog stays open, the screen stays up
        // and only the tip toast appears.
        Dialog dialog = pay(screen, "1357");
        assertEquals(screen.getString(R.string.edit_safe_password_tip), Harness.toast());
        assertTrue(dialog.isShowing());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aWrongPasswordShowsTheBackendsMessage() {
        ConfirmBuyActivity screen = renameCard("tok-alice");
        pay(screen, "000000");
        Harness.waitFor(() -> "Wrong payment password".equals(Harness.toast()));
        assertFalse(screen.isFinishing());
        // A rejected password must not create a prop_balance row for userid 1.
        assertEquals("0", count("1"));
    }

    @Test
    public void tooFewSeedsBuysNothing() {
        // The user behind tok-bob is userid 2, which has 20 seeds against a price of 30, so the
        // backend refuses and names both numbers.
        ConfirmBuyActivity screen = renameCard("tok-bob");
        pay(screen, "246802");
        Harness.waitFor(() -> "Not enough seeds: the prop costs 30, you have 20".equals(Harness.toast()));
        // The existing balance of userid 2 stays at 1 and its seeds stay at 20, so a refused
        // purchase changes neither table.
        assertEquals("1", count("2"));
        assertEquals("20", Backend.row("advertiser", "userid", "2").get("seeds"));
    }
}
