/*
 * Shows the device's RongIM conversations as a vertical list: initView fetches the conversation
 * list once from the RongIM client and hands it to ConversationListAdapter, which backs the
 * RecyclerView.
 */
package com.brivavio.mainapp.activity.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivavio.mainapp.R;
import com.brivavio.mainapp.activity.BaseActivity;
import com.brivavio.mainapp.adapter.message.ConversationListAdapter;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class SendMessageFriendActivity extends BaseActivity{
    private ImageView back;
    private TextView confirm;
    private RecyclerView conversationRecycle;
    private ConversationListAdapter conversationListAdapter;
    private List<Conversation> conversationList;

    @Override
    protected void beforeSetContentView() {

    }

    @Override
    protected int getContentViewId() {
        // This layout must contain the back, confirm and conversation_recycle ids that initView
        // looks up.
        return R.layout.activity_send_message_friend;
    }

    @Override
    public void initView() {
        back = (ImageView)findViewById(R.id.back);
        confirm = (TextView)findViewById(R.id.confirm);
        conversationRecycle = (RecyclerView)findViewById(R.id.conversation_recycle);
        // The list is read a single time here, so conversations that change after the screen opens
        // are not picked up by this code.
        conversationList = RongIM.getInstance().getRongIMClient().getConversationList();
        conversationListAdapter = new ConversationListAdapter(this, conversationList);
        // A RecyclerView lays out no items until it has a layout manager, so this must be set for
        // the list to appear.
        conversationRecycle.setLayoutManager(new LinearLayoutManager(this));
        conversationRecycle.setAdapter(conversationListAdapter);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {

    }
}
