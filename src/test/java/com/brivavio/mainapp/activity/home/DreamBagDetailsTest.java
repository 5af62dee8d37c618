/*
 * Tests the dream-bag records screen the same way as CuiHuaJiDetailsTest, reusing its list, edge
 * and network helpers. Here the rows sit inside ll_wanted_layout, which gives way to the empty
 * layout when there are no rows.
 */
package com.brivavio.mainapp.activity.home;

import android.content.Intent;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;

import com.brivavio.mainapp.Harness;
import com.brivavio.mainapp.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DreamBagDetailsTest {

    @After
    public void up() {
        Backend.setDown(false);
    }

    private static DreamBagDetails open(String token) {
        Harness.signIn(token);
        Intent intent = Harness.open("Dream bag records");
        return Robolectric.buildActivity(DreamBagDetails.class, intent).setup().get();
    }

    @Test
    public void listsTheDreamBagRecordsAndPagesUp() {
        DreamBagDetails screen = open("tok-alice");
        ListView lv = CuiHuaJiDetailsTest.list(screen);
        Harness.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 5);
        Harness.drag(screen.findViewById(R.id.pull), -600);
        // 5 + 3: this user has 8 dream-bag rows.
        Harness.waitFor(() -> lv.getAdapter().getCount() == 8);
        Harness.drag(screen.findViewById(R.id.pull), 600);
        Harness.waitFor(() -> "Succeeded".equals(CuiHuaJiDetailsTest.edge(screen.findViewById(R.id.pull), 0)));
        // The refresh reloads as many rows as were listed.
        assertEquals(8, lv.getAdapter().getCount());
    }

    @Test
    public void offlineLoadMoreLeavesTheNextRefreshItsOwnSize() {
        DreamBagDetails screen = open("tok-alice");
        ListView lv = CuiHuaJiDetailsTest.list(screen);
        Harness.waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 5);
        NetworkInfo online = CuiHuaJiDetailsTest.network(null);
        Harness.drag(screen.findViewById(R.id.pull), -600);
        View empty = screen.findViewById(R.id.empty_layout);
        assertEquals(View.VISIBLE, empty.getVisibility());
        CuiHuaJiDetailsTest.network(online);
        Harness.drag(empty, 600);
        // The list container showing again means the refresh succeeded.
        Harness.waitFor(() -> screen.findViewById(R.id.ll_wanted_layout).getVisibility() == View.VISIBLE);
        // The failed load-more left the refresh size at one page.
        assertEquals(5, lv.getAdapter().getCount());
    }

    @Test
    public void emptyLayoutPulledSaysNoMoreAndBackendDownFails() {
        DreamBagDetails screen = open("tok-carol");
        View empty = screen.findViewById(R.id.empty_layout);
        Harness.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // A user with no rows sees only the empty layout.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_wanted_layout).getVisibility());
        Harness.drag(empty, 600);
        // A refresh that still finds no rows ends with the no-more message.
        Harness.waitFor(() -> "No more records".equals(Harness.toast()));
        Backend.setDown(true);
        Harness.drag(empty, 600);
        // The empty layout has its own header, child 0, which shows the failure.
        Harness.waitFor(() -> "Failed".equals(CuiHuaJiDetailsTest.edge(empty, 0)));
    }
}
