/*
 * Checks that TokenUtil stores and reads the sign-in token, and that it treats a missing or empty
 * token as signed out.
 */
package com.brivavio.mainapp.utils;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TokenUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storesAndReadsTheTokenAndNoneOrEmptyIsNoSignIn() {
        // Before any token is stored, the token reads as "" rather than null and exist is false;
        // storing "" later also counts as signed out.
        assertFalse(TokenUtil.exist(context));
        assertEquals("", TokenUtil.getToken(context));
        TokenUtil.putToken(context, "tok-alice");
        assertEquals("tok-alice", TokenUtil.getToken(context));
        assertTrue(TokenUtil.exist(context));
        TokenUtil.putToken(context, "");
        assertFalse(TokenUtil.exist(context));
    }
}
