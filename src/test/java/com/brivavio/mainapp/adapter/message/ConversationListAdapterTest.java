/*
 * Checks that the conversation list shows its own bracketed label for the latest message of each
 * message type. The test builds one private conversation per content type, all with the same
 * target id and title, hands the list to ConversationListAdapter, and binds each position into a
 * freshly created holder before reading its content TextView. Collecting all five labels and
 * comparing their joined List.toString form reports every mismatch in a single assertion.
 */
package com.brivavio.mainapp.adapter.message;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivavio.mainapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.rongcloud.contactcard.message.ContactMessage;
import com.melink.bqmmplugin.rc.EmojiMessage;
import com.melink.bqmmplugin.rc.GifMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.LocationMessage;
import io.rong.message.VoiceMessage;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ConversationListAdapterTest {

    @Test
    public void eachMessageTypeHasItsOwnLabel() {
        // The order here fixes the order of the expected string; GifMessage is expected to read
        // [Animation] and ContactMessage [Contact card].
        MessageContent[] contents = {new LocationMessage(), new EmojiMessage(), new GifMessage(), new ContactMessage(), new VoiceMessage()};
        List<Conversation> list = new ArrayList<>();
        for (MessageContent content : contents) {
            Conversation conversation = Conversation.obtain(Conversation.ConversationType.PRIVATE, "2", "Bob");
            conversation.setLatestMessage(content);
            list.add(conversation);
        }
        ConversationListAdapter adapter = new ConversationListAdapter(RuntimeEnvironment.getApplication(), list);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // A new holder per position, created with view type 0, keeps one binding from masking
            // text that another binding failed to set.
            ConversationListAdapter.MyHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
            adapter.onBindViewHolder(holder, i);
            labels.add(((TextView) holder.itemView.findViewById(R.id.content)).getText().toString());
        }
        assertEquals("[[Location], [Emoji], [Animation], [Contact card], [Voice]]", labels.toString());
    }
}
