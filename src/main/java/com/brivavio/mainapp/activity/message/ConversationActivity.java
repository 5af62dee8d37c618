/*
 * Shows one conversation's history and an emoticon tab. beforeSetContentView reads the target and
 * conversation type and publishes the screen as instance. initView builds the list, tab and pager
 * and registers the screen as RongIM's send listener. loadData runs on each resume and after every
 * sent message, refilling messages and the adapter in step. onDestroy releases both the listener
 * and instance.
 */
package com.brivavio.mainapp.activity.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.BaseActivity;
import com.brivavio.mainapp.customview.MyEmoticon;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One conversation (extras "targetId" and "conversationType", a Conversation.ConversationType
 * name): its messages, oldest first, and the emoticon panel's picture tab. Tapping a message
 * forwards it to a group.
 */
public class ConversationActivity extends BaseActivity implements RongIM.OnSendMessageListener {
    public static ConversationActivity instance;
    public String targetId;
    public Conversation.ConversationType conversationType;
    private FrameLayout emoticonPager;
    private ArrayAdapter<String> adapter;
    /**
     * Kept index-aligned with the adapter's rows, so a tapped row's position picks the Message
     * that is forwarded.
     */
    private final List<Message> messages = new ArrayList<>();

    @Override
    protected void beforeSetContentView() {
        instance = this;
        targetId = getIntent().getStringExtra("targetId");
        // valueOf throws when the extra is missing or is not a constant name, so openers must pass
        // a name such as "PRIVATE".
        conversationType = Conversation.ConversationType.valueOf(getIntent().getStringExtra("conversationType"));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_conversation;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.title)).setText(targetId);
        findViewById(R.id.back).setOnClickListener(this);
        ListView list = (ListView) findViewById(R.id.message_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(ConversationActivity.this, TransmitMessageGroupActivity.class)
                        .putExtra("sendMessage", messages.get(position)));
            }
        });
        MyEmoticon emoticon = new MyEmoticon();
        ImageView tab = (ImageView) findViewById(R.id.emoticon_tab);
        tab.setImageDrawable(emoticon.obtainTabDrawable(this));
        tab.setOnClickListener(this);
        emoticonPager = (FrameLayout) findViewById(R.id.emoticon_pager);
        emoticonPager.addView(emoticon.obtainTabPager(this));
        emoticon.onTableSelected(0);
        RongIM.getInstance().setSendMessageListener(this);
    }

    @Override
    public void loadData() {
        messages.clear();
        // Takes up to 100 messages from the history call; the list is reversed below so the rows
        // run oldest first.
        messages.addAll(RongIM.getInstance().getRongIMClient().getHistoryMessages(conversationType, targetId, -1, 100));
        Collections.reverse(messages);
        adapter.clear();
        for (Message message : messages) {
            // Each row shows the sender id, a colon, then the label(); example: a text "hi" from
            // user 7 shows "7: hi".
            adapter.add(message.getSenderUserId() + ": " + label(message.getContent()));
        }
    }

    private String label(MessageContent content) {
        if (content instanceof TextMessage) {
            return ((TextMessage) content).getContent();
        }
        // Text messages show their text, image messages show the picture_text string, and any
        // other type shows its class's simple name.
        return content instanceof ImageMessage ? getString(R.string.picture_text) : content.getClass().getSimpleName();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.emoticon_tab) {
            emoticonPager.setVisibility(emoticonPager.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public Message onSend(Message message) {
        // The outgoing message is passed on unchanged.
        return message;
    }

    @Override
    public boolean onSent(Message message, RongIM.SentMessageErrorCode errorCode) {
        // Reloading after each send, whatever errorCode says, puts the sent message in the list
        // whenever the history holds it.
        loadData();
        return false;
    }

    @Override
    protected void onDestroy() {
        RongIM.getInstance().setSendMessageListener(null);
        // Clears instance only while it still points here, so a newer conversation screen that has
        // replaced it stays published.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
