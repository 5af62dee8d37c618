/*
 * Tests forwarding a message to a group. Clicking a message in a conversation starts the group
 * screen with that message. The group list loads from the backend and the search field filters it
 * by name. Tapping a group sends the message into that group's conversation and closes the screen
 * with a toast. Other cases show the no-data view when the user has no groups or the token is
 * rejected, and keep the screen open when the IM client is not connected and the send fails.
 */
package com.brivavio.mainapp.activity.message;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.brivavio.mainapp.Harness;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.customview.MySearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TransmitMessageGroupActivityTest {

    @Test
    public void forwardsAMessageOfAConversationToAGroup() {
        Im.connect("tok-alice", "rong-alice", "1");
        // nanoTime makes the text unique, so the last row matches this run's message even if the
        // conversation already holds older ones.
        String text = "see you at seven " + System.nanoTime();
        Im.send("2", Conversation.ConversationType.PRIVATE, TextMessage.obtain(text));
        ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class, new Intent()
                .putExtra("targetId", "2").putExtra("conversationType", "PRIVATE")).setup().get();
        ListView messages = conversation.findViewById(R.id.message_list);
        // The message just sent is the last row.
        int last = messages.getCount() - 1;
        assertTrue(String.valueOf(messages.getItemAtPosition(last)).endsWith(text));
        // Clicking the message item starts the forward screen, and Harness.next returns the intent
        // that started it.
        messages.performItemClick(null, last, last);
        Intent forward = Harness.next(conversation);

        TransmitMessageGroupActivity screen = Robolectric.buildActivity(TransmitMessageGroupActivity.class, forward).setup().get();
        ListView groups = screen.findViewById(R.id.group_list);
        Harness.waitFor(() -> groups.getAdapter() != null);
        // User 1 belongs to three groups.
        assertEquals(3, groups.getAdapter().getCount());
        MySearchView<?> search = screen.findViewById(R.id.group_search);
        ((EditText) search.getChildAt(0)).setText("Seed");
        assertEquals(2, groups.getAdapter().getCount());
        View row = groups.getAdapter().getView(1, null, groups);
        assertEquals("Seed traders", ((android.widget.TextView) row.findViewById(android.R.id.text1)).getText().toString());
        // Taps the row view itself rather than using the list's item-click.
        row.performClick();
        Harness.waitFor(screen::isFinishing);
        assertEquals("Forwarded to Seed traders", Harness.toast());
        // Group g3's newest history entry is the forwarded copy, with the same text.
        TextMessage held = (TextMessage) Im.history(Conversation.ConversationType.GROUP, "g3").get(0).getContent();
        assertEquals(text, held.getContent());
    }

    @Test
    public void noGroupsShowsTheNoDataImage() {
        Im.connect("tok-bob", "rong-bob", "2");
        TransmitMessageGroupActivity screen = Robolectric.buildActivity(TransmitMessageGroupActivity.class).setup().get();
        View noData = screen.findViewById(R.id.no_data);
        Harness.waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.group_list).getVisibility());
    }

    @Test
    public void aBadTokenShowsTheBackendMessage() {
        Harness.signIn("tok-nobody");
        TransmitMessageGroupActivity screen = Robolectric.buildActivity(TransmitMessageGroupActivity.class).setup().get();
        Harness.waitFor(() -> "token invalid, please sign in again".equals(Harness.toast()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.no_data).getVisibility());
    }

    @Test
    public void forwardingWhileTheImIsNotConnectedFails() {
        // A forged IM token is refused, so connect waits for no current user, while the backend
        // sign-in still succeeds and the groups still load.
        Im.connect("tok-alice", "rong-forged", null);
        // The message goes in directly as the sendMessage extra rather than through a
        // conversation.
        Message message = Message.obtain("2", Conversation.ConversationType.PRIVATE, TextMessage.obtain("lost"));
        TransmitMessageGroupActivity screen = Robolectric.buildActivity(TransmitMessageGroupActivity.class,
                new Intent().putExtra("sendMessage", message)).setup().get();
        ListView groups = screen.findViewById(R.id.group_list);
        Harness.waitFor(() -> groups.getAdapter() != null);
        groups.getAdapter().getView(0, null, groups).performClick();
        Harness.waitFor(() -> "Failed to forward the message".equals(Harness.toast()));
        // After a failed forward the screen stays open.
        assertFalse(screen.isFinishing());
    }
}
