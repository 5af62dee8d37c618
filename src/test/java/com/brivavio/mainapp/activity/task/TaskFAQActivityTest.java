/*
 * Checks that the FAQ list loads its questions for a signed-in token, and that tapping one hands
 * its id and a home flag to IacDetailsActivity. It also checks that the details page loads the
 * shared PAGE prefix plus that id into its WebView. Refusals come back as toasts: an unknown token
 * leaves the list empty, and an unknown qid is reported by the details screen itself.
 */
package com.brivavio.mainapp.activity.task;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivavio.mainapp.Harness;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.us.IacDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.brivavio.mainapp.activity.home.NewMemberExplainActivityTest.PAGE;
import static com.brivavio.mainapp.activity.home.NewMemberExplainActivityTest.loaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TaskFAQActivityTest {

    @Test
    public void listsTheQuestionsAndTappingOneOpensItsPage() {
        Harness.signIn("tok-alice");
        TaskFAQActivity faq = Robolectric.buildActivity(TaskFAQActivity.class).setup().get();
        ListView list = (ListView) faq.findViewById(R.id.task_faq_list_view);
        // The questions arrive asynchronously, so the count is polled until three are there.
        Harness.waitFor(() -> list.getCount() == 3);
        // Each FAQ row view is itself a TextView, so the adapter's view is cast directly.
        TextView row = (TextView) list.getAdapter().getView(1, null, list);
        assertEquals("Who sees my advert?", row.getText().toString());

        list.performItemClick(row, 1, 1);
        Intent intent = Harness.next(faq);
        assertEquals(IacDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The second question's id is 22, and the list always sends home as true.
        assertEquals("22", intent.getStringExtra("qid"));
        assertTrue(intent.getBooleanExtra("home", false));
        IacDetailsActivity details = Robolectric.buildActivity(IacDetailsActivity.class, intent).setup().get();
        // loaded returns the URL the WebView was asked to open, which must be PAGE followed by the
        // qid.
        assertEquals(PAGE + "22", loaded((WebView) details.findViewById(R.id.us_iac_qa_webView)));
    }

    @Test
    public void anUnknownTokenShowsTheBackendsRefusal() {
        Harness.signIn("tok-nobody");
        TaskFAQActivity faq = Robolectric.buildActivity(TaskFAQActivity.class).setup().get();
        // Both the null check and contains are needed: no toast may be up yet while polling, and
        // the message may carry text around the token-invalid part.
        Harness.waitFor(() -> Harness.toast() != null && Harness.toast().contains("token invalid"));
        // After the refusal, no rows reach the list.
        assertEquals(0, ((ListView) faq.findViewById(R.id.task_faq_list_view)).getCount());
    }

    @Test
    public void aQuestionThatIsGoneSaysSo() {
        Harness.signIn("tok-alice");
        // The intent is built by hand to reach the details screen directly with an id the backend
        // does not hold.
        Intent intent = new Intent().putExtra("qid", "999").putExtra("home", true);
        Robolectric.buildActivity(IacDetailsActivity.class, intent).setup();
        Harness.waitFor(() -> "no such question".equals(Harness.toast()));
    }
}
