/*
 * Lists groups by name in the platform's one-line row and forwards a held RongIM message when a
 * row is tapped. forward builds a new group-conversation message that reuses the original's
 * content, sends it through RongIM and reports the outcome with a toast. On success the hosting
 * screen is finished when the context is an Activity. On error the screen stays open, so another
 * group can be tried.
 */
package com.brivavio.mainapp.adapter.message;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.brivavio.mainapp.R;
import com.brivavio.mainapp.bean.message.Group;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

/**
 * Rows of the user's groups; tapping one forwards the message to that group's conversation and
 * closes the screen.
 */
public class TransmitMessageGroupAdapter extends BaseAdapter {
    private Context mContext;
    private List<Group> groups;
    /**
     * The message to forward; while it is null, tapping a row does nothing.
     */
    private Message message;

    public TransmitMessageGroupAdapter(Context mContext, List<Group> groups, Message message) {
        this.mContext = mContext;
        this.groups = groups;
        this.message = message;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // simple_list_item_1 holds a single TextView with id text1, which is the view filled
            // below.
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        final Group group = groups.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(group.getGroupname());
        // The listener is replaced on every bind, so a recycled row forwards to the group it now
        // shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forward(group);
            }
        });
        return convertView;
    }

    private void forward(final Group group) {
        if (message == null) {
            return;
        }
        // Only the content is taken from the held message; the target id and the GROUP
        // conversation type come from the tapped group.
        Message forwarded = Message.obtain(group.getGroupid(), Conversation.ConversationType.GROUP, message.getContent());
        // No push content or push data is given; only the callback's success and error paths act.
        RongIM.getInstance().sendMessage(forwarded, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                Toast.makeText(mContext, mContext.getString(R.string.forwarded_to, group.getGroupname()), Toast.LENGTH_SHORT).show();
                // The cast is guarded: with a context that is not an Activity the toast still
                // shows, but nothing is closed.
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                // The error code is not shown or checked; every failure gives the same toast.
                Toast.makeText(mContext, mContext.getString(R.string.forward_fail), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
