/*
 * Checks the conversation screen's emoticon panel. It shows ten picture emoticons, and tapping one
 * sends an image message whose local and thumbnail URIs point at that emoticon's files. The
 * message is listed as "[Picture]" under the sender's id. The emoticon tab toggles the panel
 * between gone and visible. images walks the view tree depth-first and collects every view whose
 * id is image.
 */
package com.brivavio.mainapp.activity.message;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brivavio.mainapp.Harness;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.customview.AutoMaticPageGridView;
import com.brivavio.mainapp.customview.MyEmoticon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.model.Conversation;
import io.rong.message.ImageMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {

    /**
     * Stops at a matching view instead of searching inside it, and keeps child order, so index 4
     * is the fifth emoticon shown.
     */
    private static void images(View view, List<View> out) {
        if (view.getId() == R.id.image) {
            out.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                images(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void tappingAPictureEmoticonSendsIt() {
        // Connects as user 2; the conversation is with user 3.
        Im.connect("tok-bob", "rong-bob", "2");
        ConversationActivity screen = Robolectric.buildActivity(ConversationActivity.class, new Intent()
                .putExtra("targetId", "3").putExtra("conversationType", "PRIVATE")).setup().get();
        List<View> shown = new ArrayList<>();
        images(screen.findViewById(R.id.automatic), shown);
        assertEquals(10, shown.size());
        // The file paths are filled separately from the cells, so the test waits for all ten and
        // checks that the first file has content.
        Harness.waitFor(() -> MyEmoticon.imagePath.size() == 10);
        assertTrue(new File(MyEmoticon.imagePath.get(0)).length() > 0);
        ((View) shown.get(4).getParent()).performClick();
        ListView messages = screen.findViewById(R.id.message_list);
        Harness.waitFor(() -> messages.getCount() == 1);
        // Each list row reads "senderId: summary".
        assertEquals("2: [Picture]", messages.getItemAtPosition(0));
        // The newest history entry with user 3 is the image that was just sent.
        ImageMessage sent = (ImageMessage) Im.history(Conversation.ConversationType.PRIVATE, "3").get(0).getContent();
        assertEquals("file://" + MyEmoticon.imagePath.get(4), sent.getLocalUri().toString());
        assertEquals("file://" + MyEmoticon.thumbnaiPath.get(4), sent.getThumUri().toString());
    }

    @Test
    public void theTabHidesAndShowsThePanel() {
        Im.connect("tok-bob", "rong-bob", "2");
        ConversationActivity screen = Robolectric.buildActivity(ConversationActivity.class,
                Harness.open("Conversation")).setup().get();
        // The title shows "2", taken from the intent Harness.open returns for this label.
        assertEquals("2", ((android.widget.TextView) screen.findViewById(R.id.title)).getText().toString());
        View panel = screen.findViewById(R.id.emoticon_pager);
        // The panel starts visible; the first tap hides it and the second shows it again.
        screen.findViewById(R.id.emoticon_tab).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        screen.findViewById(R.id.emoticon_tab).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue(screen.findViewById(R.id.automatic) instanceof AutoMaticPageGridView);
    }
}
