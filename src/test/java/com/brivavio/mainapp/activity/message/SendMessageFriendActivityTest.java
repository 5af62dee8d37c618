/*
 * Checks that the friend picker lists the user's conversations newest first, each row showing the
 * target id, a summary of the last message and its time. After connecting as user 3, the test
 * sends a text, a file and an image to three targets. The expected order therefore reverses the
 * send order, with the file shown as "[File]" and the image as "[Picture]".
 */
package com.brivavio.mainapp.activity.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brivavio.mainapp.Harness;
import com.brivavio.mainapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.net.Uri;

import io.rong.imlib.model.Conversation;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SendMessageFriendActivityTest {

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheConversationsNewestFirst() {
        Im.connect("tok-carol", "rong-carol", "3");
        Im.send("1", Conversation.ConversationType.PRIVATE, TextMessage.obtain("hello Alice"));
        Im.send("g1", Conversation.ConversationType.GROUP, new FileMessage());
        Im.send("2", Conversation.ConversationType.PRIVATE, ImageMessage.obtain(Uri.parse("file:///t.png"), Uri.parse("file:///i.png")));
        SendMessageFriendActivity screen = Robolectric.buildActivity(SendMessageFriendActivity.class,
                Harness.open("Send to a friend")).setup().get();
        RecyclerView list = screen.findViewById(R.id.conversation_recycle);
        // Rows come from an asynchronous conversation query, so the test waits until all three are
        // laid out.
        Harness.waitFor(() -> list.getChildCount() == 3);
        // Expected name and content for each row, newest first.
        String[][] rows = {{"2", "[Picture]"}, {"g1", "[File]"}, {"1", "hello Alice"}};
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            assertEquals(rows[i][0], text(row, R.id.name));
            assertEquals(rows[i][1], text(row, R.id.content));
            // The time must have a four-digit year, two-digit month and day, then hour and minute.
            assertTrue(text(row, R.id.time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        }
    }
}
