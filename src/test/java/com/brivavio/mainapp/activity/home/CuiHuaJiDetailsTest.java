/*
 * Tests the catalyst-bag records screen against the Backend class. It covers pages of five rows
 * loaded by pulling up, a refresh by pulling down, the empty layout for a user with no rows, and
 * offline and failed loads. Rows that a test adds to the "catabag" table are removed before it
 * ends, because later tests share the table. DreamBagDetailsTest reuses the helpers defined here.
 */
package com.brivavio.mainapp.activity.home;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brivavio.mainapp.Harness;
import com.brivavio.mainapp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CuiHuaJiDetailsTest {

    @After
    public void up() {
        // Backend outage is class-level state; restoring it here keeps a failing test from leaving
        // the backend down for the next one.
        Backend.setDown(false);
    }

    /** Sets the device's active network (null: offline) and returns the one it had. */
    static NetworkInfo network(NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Read before the change so the caller can put the network back afterwards.
        NetworkInfo was = cm.getActiveNetworkInfo();
        // NetUtil.isConnected reads this active network, so null makes the app see no connection.
        shadowOf(cm).setActiveNetworkInfo(info);
        return was;
    }

    private static CuiHuaJiDetails open(String token) {
        Harness.signIn(token);
        Intent intent = Harness.open("Catalyst bag records");
        // The Intent from MainActivity's entry is replayed into a new activity.
        return Robolectric.buildActivity(CuiHuaJiDetails.class, intent).setup().get();
    }

    static ListView list(android.app.Activity a) {
        return (ListView) a.findViewById(R.id.lv);
    }

    /** The text that the pull layout's header (0) or footer (1) shows. */
    static String edge(View pull, int which) {
        return ((TextView) ((ViewGroup) pull).getChildAt(which)).getText().toString();
    }

    /** Adds a new catalyst-bag deal of the user to the backend stand-in. */
    private static Map<String, String> deal(String userid, String num) {
        Map<String, String> row = new HashMap<>();
        row.put("userid", userid);
        row.put("info", "Catalyst bought");
        row.put("num", num);
        row.put("addtime", "2026-12-01 10:00");
        // The row joins the shared "catabag" table, so the caller must remove the returned map.
        Backend.table("catabag").add(row);
        return row;
    }

    @Test
    public void listsPagesByFiveAndSaysWhenThereIsNoMore() {
        CuiHuaJiDetails screen = open("tok-alice");
        ListView lv = list(screen);
        // The adapter exists only after the first reply, hence the null check.
        Harness.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 5);
        assertEquals("Catalyst used", ((com.brivavio.mainapp.bean.finance.CuiHuaJiResultBean.DeallistBean)
                lv.getAdapter().getItem(0)).getInfo());
        View pull = screen.findViewById(R.id.pull);
        Harness.drag(pull, -600);
        Harness.waitFor(() -> lv.getAdapter().getCount() == 10);
        Harness.drag(pull, -600);
        // A third page of 2 rows means this user has 12 rows: 5 + 5 + 2.
        Harness.waitFor(() -> lv.getAdapter().getCount() == 12);
        Harness.drag(pull, -600);
        // A fourth pull finds nothing; the app says so and keeps the 12 rows.
        Harness.waitFor(() -> "No more records".equals(Harness.toast()));
        assertEquals(12, lv.getAdapter().getCount());

        Map<String, String> row = deal("1", "+99");
        // Back to the top, so the downward drag refreshes instead of scrolling.
        lv.setSelection(0);
        Harness.drag(pull, 600);
        // The new deal comes first in the refreshed list.
        Harness.waitFor(() -> "+99".equals(((com.brivavio.mainapp.bean.finance.CuiHuaJiResultBean.DeallistBean)
                lv.getAdapter().getItem(0)).getNum()));
        // The refresh keeps the number of rows already listed, so only 12 of the 13 rows show.
        assertEquals(12, lv.getAdapter().getCount());
        assertEquals("Succeeded", edge(pull, 0));
        Backend.table("catabag").remove(row);
    }

    @Test
    public void noRecordsShowsThePullableEmptyLayout() {
        CuiHuaJiDetails screen = open("tok-carol");
        View empty = screen.findViewById(R.id.empty_layout);
        Harness.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // The list's pull layout is hidden while the empty layout takes its place.
        assertEquals(View.GONE, screen.findViewById(R.id.pull).getVisibility());

        Map<String, String> row = deal("3", "+1");
        // Pulling the empty layout down refreshes and finds the new row of user 3.
        Harness.drag(empty, 600);
        View pull = screen.findViewById(R.id.pull);
        Harness.waitFor(() -> pull.getVisibility() == View.VISIBLE);
        // Exactly the one new row is listed.
        assertEquals(1, list(screen).getAdapter().getCount());
        Backend.table("catabag").remove(row);

        // The list is pulled and its last row has gone: the pull ends before the empty layout
        // takes its place.
        Harness.drag(pull, 600);
        Harness.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("Failed", edge(pull, 0));
    }

    @Test
    public void offlineLoadMoreLeavesTheNextRefreshItsOwnSize() {
        CuiHuaJiDetails screen = open("tok-alice");
        ListView lv = list(screen);
        Harness.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 5);
        NetworkInfo online = network(null);
        Harness.drag(screen.findViewById(R.id.pull), -600);
        View empty = screen.findViewById(R.id.empty_layout);
        // Checked without waiting: with no connection the load ends at once, and the empty layout
        // replaces the list.
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No network connection, please check it and try again", Harness.toast());
        network(online);
        Harness.drag(empty, 600);
        Harness.waitFor(() -> screen.findViewById(R.id.pull).getVisibility() == View.VISIBLE);
        // The count is 5, not 10, because the failed load-more did not raise the number of rows
        // the refresh asks for.
        assertEquals(5, lv.getAdapter().getCount());
    }

    @Test
    public void backendDownEndsThePullAsFailed() {
        CuiHuaJiDetails screen = open("tok-alice");
        ListView lv = list(screen);
        Harness.waitFor(() -> lv.getAdapter() != null);
        Backend.setDown(true);
        View pull = screen.findViewById(R.id.pull);
        Harness.drag(pull, 600);
        // The header, child 0, reports the failed refresh.
        Harness.waitFor(() -> "Failed".equals(edge(pull, 0)));
        assertEquals(5, lv.getAdapter().getCount());
        // The 5 rows stay, and the list remains shown instead of giving way to the empty layout.
        assertTrue(pull.isShown());
    }
}
