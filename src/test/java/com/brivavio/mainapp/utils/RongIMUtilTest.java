/*
 * Robolectric tests of RongIMUtil. The friend-list and own-contact lookups report through the two
 * listeners set in util(), which write each callback as a line into heard, so the tests can
 * compare order and text. The last test connects to the chat with a known IM token and then an
 * unknown one. Every util() call builds a new RongIMUtil, but all of them write into the same
 * list.
 */
package com.brivavio.mainapp.utils;

import com.brivavio.mainapp.Harness;
import com.brivavio.mainapp.MyApplication;
import com.brivavio.mainapp.activity.register.MainActivity;
import com.brivavio.mainapp.bean.message.Friend;
import com.brivavio.mainapp.interfaces.GetContactInfoListener;
import com.brivavio.mainapp.interfaces.GetFriendsInfoListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import io.rong.imlib.RongIMClient;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RongIMUtilTest {
    /**
     * JUnit makes a new test instance for each test, so this list starts empty every time.
     */
    private final List<String> heard = new ArrayList<>();

    private RongIMUtil util() {
        RongIMUtil util = new RongIMUtil((MyApplication) RuntimeEnvironment.getApplication());
        util.setmGetFriendsInfoListener(new GetFriendsInfoListener() {
            @Override
            public void success(List<Friend> friends) {
                // Success adds one line per friend and each failure adds one line, so the sizes
                // waited for below count the callbacks that arrived.
                for (Friend friend : friends) {
                    heard.add("friend " + friend.getUserId() + " " + friend.getName());
                }
            }

            @Override
            public void fail() {
                heard.add("friends failed");
            }
        });
        util.setmGetContactInfoListener(new GetContactInfoListener() {
            @Override
            public void getContactInfosuccess(Friend friend) {
                heard.add("me " + friend.getUserId() + " " + friend.getName());
            }

            @Override
            public void getContactInfofail() {
                heard.add("me failed");
            }
        });
        return util;
    }

    @Test
    public void deliversTheFriendsAndTheOwnContact() {
        Harness.signIn("tok-alice");
        util().getFriendListInfo();
        // Waiting for both friends before the contact lookup fixes the order of the three lines.
        Harness.waitFor(() -> heard.size() == 2);
        util().getFriendInfo();
        Harness.waitFor(() -> heard.size() == 3);
        assertEquals("[friend 2 Bob, friend 3 Carol, me 1 Alice]", heard.toString());
    }

    @Test
    public void reportsFailureWhenTheBackendIsDown() {
        Harness.signIn("tok-alice");
        Backend.setDown(true);
        try {
            util().getFriendListInfo();
            util().getFriendInfo();
            Harness.waitFor(() -> heard.size() == 2);
        } finally {
            Backend.setDown(false);
        }
        // The two failures can arrive in either order, so only their presence is checked.
        assertEquals(true, heard.contains("friends failed") && heard.contains("me failed"));
    }

    @Test
    public void aBadTokenFailsTheLookups() {
        Harness.signIn("tok-nobody");
        util().getFriendListInfo();
        // A token the backend does not know fails the friend lookup with a single line.
        Harness.waitFor(() -> heard.size() == 1);
        assertEquals("[friends failed]", heard.toString());
    }

    @Test
    public void anUnknownImTokenConnectsNobody() {
        Backend.start();
        // No sign-in happens here, so the backend is started directly. "rong-carol" connects as
        // user 3; the unknown token after it leaves nobody connected and shows the refusal toast.
        new RongIMUtil(RuntimeEnvironment.getApplication(), "rong-carol").initRong();
        Harness.waitFor(() -> "3".equals(RongIMClient.getInstance().getCurrentUserId()));
        Robolectric.buildActivity(MainActivity.class).setup();
        new RongIMUtil(RuntimeEnvironment.getApplication(), "rong-forged").initRong();
        Harness.waitFor(() -> RongIMClient.getInstance().getCurrentUserId() == null);
        Harness.waitFor(() -> "The chat refused this sign-in, please sign in again".equals(Harness.toast()));
    }
}
