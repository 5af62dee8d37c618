/*
 * Tests the team web screen: the page address it loads, the JavaScript interface it registers
 * under "action", and the share flow behind that interface. Bridge calls that a page would make
 * from its own thread are made here from new threads, and waitFor lets the main looper deliver
 * what they post. Sharing needs storage first; once storage is granted, a five-item board opens.
 * Picking an item reports the share to the backend and reloads the page.
 */
package com.brivavio.mainapp.activity.home;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.brivavio.mainapp.Harness;
import com.brivavio.mainapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import backend.Backend;

import static com.brivavio.mainapp.activity.home.NewMemberExplainActivityTest.fetch;
import static com.brivavio.mainapp.activity.home.NewMemberExplainActivityTest.loaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyTeamWebActivityTest {

    /**
     * The team page address, carrying the signed-in token.
     */
    static final String TEAM = "http://127.0.0.1:18765/page/myteam?token=tok-alice";
    /**
     * The link handed to share and expected back on the clipboard.
     */
    static final String INVITE = "http://127.0.0.1:18765/page/join?inviter=1";
    /**
     * The storage permissions granted before sharing and refused in the denial test.
     */
    static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private MyTeamWebActivity screen;
    private WebView web;
    private MyTeamWebActivity.JsFunction bridge;

    private void open() {
        Harness.signIn("tok-alice");
        Intent intent = Harness.open("My team");
        screen = Robolectric.buildActivity(MyTeamWebActivity.class, intent).setup().get();
        web = (WebView) screen.findViewById(R.id.webview);
        // The object the page reaches as window.action; its methods are what the page can call.
        bridge = (MyTeamWebActivity.JsFunction) shadowOf(web).getJavascriptInterface("action");
    }

    private String clip() {
        ClipboardManager cm = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first item of the primary clip; this throws if nothing was copied.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The page asks, on its own thread, to share its invitation; storage is granted, and the board opens. */
    private AlertDialog board() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        // Called off the main thread, as page calls are; the dialog shows only once waitFor runs
        // the main looper.
        new Thread(() -> bridge.share(INVITE, "Join Alice's team", "An invitation", "")).start();
        Harness.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void loadsTheTeamPageTheBackendNames() throws Exception {
        open();
        assertEquals(TEAM, loaded(web));
        assertTrue(fetch(TEAM).contains("Alice's team"));
    }

    @Test
    public void thePageBridgeClosesGoesBackCopiesAndAsksForCustomerService() throws Exception {
        open();
        bridge.copyText("invite code 42");
        assertEquals("invite code 42", clip());
        // With canGoBack true, webviewBack can go back, which is counted below.
        shadowOf(web).setCanGoBack(true);
        Thread pageThread = new Thread(() -> {
            bridge.webviewBack();
            bridge.jumpCustomer();
        });
        pageThread.start();
        pageThread.join();
        // The calls were posted to the main thread; waitFor runs them and sees one goBack.
        Harness.waitFor(() -> shadowOf(web).getGoBackInvocations() == 1);
        Harness.waitFor(() -> "The customer-service chat is not signed in".equals(Harness.toast()));
        // Called on the test thread and checked at once, with no waiting.
        bridge.finishActivity();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aSharePickedOnTheBoardIsReportedAndThePageReloads() {
        open();
        loaded(web);
        int before = Backend.rows("shares", "userid", "1").size();
        AlertDialog dialog = board();
        assertEquals("[FACEBOOK, LINKEDIN, WEIXIN_CIRCLE, SINA, Copy link]", Arrays.toString(shadowOf(dialog).getItems()));
        // A blank page is loaded first, so a reload of the team page shows as a change in the last
        // loaded URL.
        web.loadUrl("about:blank");
        shadowOf(dialog).clickOnItem(0);
        // The first platform item starts a chooser Intent.
        assertEquals(Intent.ACTION_CHOOSER, Harness.next(screen).getAction());
        Harness.waitFor(() -> TEAM.equals(shadowOf(web).getLastLoadedUrl()));
        // One new row appears in "shares" for user 1, the signed-in user.
        assertEquals(before + 1, Backend.rows("shares", "userid", "1").size());
        assertEquals("Shared", Harness.toast());
    }

    @Test
    public void theCopyLinkButtonCopiesTheSharedAddress() {
        open();
        // Item 4 is Copy link.
        shadowOf(board()).clickOnItem(4);
        assertEquals(INVITE, clip());
        assertEquals("The link is copied", Harness.toast());
    }

    @Test
    public void refusedStorageSaysSoAndOpensNoBoard() {
        open();
        // Called on the test thread without granting storage, so no board may open.
        bridge.share(INVITE, "Join", "", "");
        // -1 is PERMISSION_DENIED for both permissions, the way the system reports a refusal.
        screen.onRequestPermissionsResult(123, STORAGE, new int[]{-1, -1});
        assertEquals("Sharing needs the storage permission", Harness.toast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void anUnknownTokenGetsNoPageAndTheBackendsReason() {
        Harness.signIn("tok-nobody");
        // Built directly, without an Intent from MainActivity.
        screen = Robolectric.buildActivity(MyTeamWebActivity.class).setup().get();
        Harness.waitFor(() -> Harness.toast() != null && Harness.toast().contains("token invalid"));
        // No URL was ever loaded into the WebView.
        assertNull(shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
