/*
 * Checks that the explanation screen takes its title from the "type" extra and loads the page for
 * that type's qid into its WebView, but only when the backend accepts the signed-in token. Each
 * test signs in, builds the activity through Robolectric, and then calls loaded, which polls the
 * WebView's shadow until a load has been recorded. fetch then reads the served page over a real
 * connection so the test can check its HTML. Type 9 gets its own title, while types 10 and 11
 * share the FAQ title and still load their own qid pages.
 */
package com.brivavio.mainapp.activity.home;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.brivavio.mainapp.Harness;
import com.brivavio.mainapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewMemberExplainActivityTest {

    /**
     * Prefix of every page address; the screen's type is appended as the qid, so type "11" gives
     * PAGE + "11".
     */
    public static final String PAGE = "http://127.0.0.1:18765/page/iacqa?qid=";

    /** The address the screen's WebView was last told to load, once the backend answered. */
    public static String loaded(WebView web) {
        // Polls instead of reading at once because the load only follows the backend's reply; a
        // null URL means nothing has been loaded yet.
        Harness.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl();
    }

    /**
     * Reads the whole body as UTF-8. The \A delimiter matches only at the start of input, so
     * next() returns everything; an empty body makes next() throw NoSuchElementException.
     */
    public static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    /**
     * Builds the activity and runs it through create, start and resume with only the type extra
     * set, unlike the first test, which uses Harness.open.
     */
    private static NewMemberExplainActivity open(String type) {
        Intent intent = new Intent().putExtra("type", type);
        return Robolectric.buildActivity(NewMemberExplainActivity.class, intent).setup().get();
    }

    private static String title(NewMemberExplainActivity a) {
        return ((TextView) a.findViewById(R.id.details_title)).getText().toString();
    }

    @Test
    public void guideShowsItsTitleAndLoadsQuestionNinesPage() throws Exception {
        Harness.signIn("tok-alice");
        // The intent Harness.open returns for this label must carry type 9, since the loaded page
        // asserted below is qid 9.
        Intent intent = Harness.open("Beginner's guide");
        NewMemberExplainActivity a = Robolectric.buildActivity(NewMemberExplainActivity.class, intent).setup().get();
        assertEquals("Beginner's guide", title(a));
        String url = loaded((WebView) a.findViewById(R.id.us_iac_qa_webView));
        assertEquals(PAGE + "9", url);
        assertTrue(fetch(url).contains("<h1>Beginner's guide</h1>"));
    }

    @Test
    public void faqTypesShowTheFaqTitleAndLoadTheirOwnPages() throws Exception {
        Harness.signIn("tok-alice");
        NewMemberExplainActivity ten = open("10");
        assertEquals("常见问题", title(ten));
        assertEquals(PAGE + "10", loaded((WebView) ten.findViewById(R.id.us_iac_qa_webView)));
        NewMemberExplainActivity eleven = open("11");
        assertEquals("常见问题", title(eleven));
        String url = loaded((WebView) eleven.findViewById(R.id.us_iac_qa_webView));
        assertEquals(PAGE + "11", url);
        assertTrue(fetch(url).contains("What can an advertiser publish?"));
    }

    @Test
    public void anUnknownTokenLoadsNoPage() {
        Harness.signIn("tok-nobody");
        NewMemberExplainActivity a = open("9");
        // Waits until the latest dialog has closed, which marks the end of the refused request,
        // and only then checks that no URL was ever loaded.
        Harness.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf((WebView) a.findViewById(R.id.us_iac_qa_webView)).getLastLoadedUrl());
    }
}
