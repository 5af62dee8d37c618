/*
 * Binds io.rong.imlib Conversation objects to a RecyclerView, one row per conversation with an
 * avatar, a name, a preview of the latest message and its receive time. onCreateViewHolder
 * inflates a row, and MyHolder looks up its four views once. onBindViewHolder then fills those
 * views from the conversation at the given position, calling getContentString to turn the latest
 * message into preview text. The LayoutInflater is obtained once from the constructor's context
 * and reused for every row.
 */
package com.brivavio.mainapp.adapter.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rongcloud.contactcard.message.ContactMessage;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.qlibrary.utils.DebugUtils;
import com.brivavio.mainapp.R;
import com.brivavio.mainapp.utils.DateUtils;
import com.melink.bqmmplugin.rc.EmojiMessage;
import com.melink.bqmmplugin.rc.GifMessage;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.List;

public class ConversationListAdapter extends RecyclerView.Adapter<ConversationListAdapter.MyHolder> {
    private List<Conversation> datas;
    private LayoutInflater inflater;
    private Context mContext;

    public ConversationListAdapter(Context mContext, List<Conversation> datas) {
        this.datas = datas;
        this.mContext = mContext;
        // The inflater is built here once, so creating each new row does not repeat the
        // LayoutInflater lookup.
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params resolved against
        // the RecyclerView, while the RecyclerView itself attaches the row.
        View view = inflater.inflate(R.layout.item_conversation_list, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        // The avatar is loaded as a bitmap from the portrait URL, with the app logo shown while
        // loading and when loading fails. The name shows the target id passed through
        // DebugUtils.convert. The time is the received time turned into a decimal string,
        // formatted by DateUtils.timedate and then passed through DebugUtils.convert with an empty
        // second argument.
        Glide.with(mContext)
                .load(datas.get(position).getPortraitUrl())
                .asBitmap()
                .error(R.mipmap.logo)
                .placeholder(R.mipmap.logo)
                .dontAnimate()// 不使用加载动画
                .diskCacheStrategy(DiskCacheStrategy.ALL)// 磁盘缓存策略
                .into(holder.headImg);
        /**
         * 会话名称
         */
        holder.name.setText(DebugUtils.convert(datas.get(position).getTargetId(),
                datas.get(position).getTargetId()));
        /**
         * 最新消息的内容
         */
        holder.latestContent.setText(getContentString(datas.get(position).getLatestMessage()));
        /**
         * 最新消息的接收时间
         */
        holder.time.setText(DebugUtils.convert(DateUtils.timedate(
                Long.toString(datas.get(position).getReceivedTime())), ""));

    }

    @Override
    public int getItemCount() {
        // The count comes from the held list on every call, so the list must be changed together
        // with a notify call for rows to stay consistent.
        return datas.size();
    }

    /** 取出最新内容
     */
    private String getContentString(MessageContent message) {
        // The preview starts empty, so a null message or any type not tested below yields an empty
        // string rather than a label.
        String messageString = "";
        // Only a text message shows its own content; each other listed type maps to a fixed label
        // from string resources, such as the picture or voice text.
        if (message instanceof TextMessage) {
            TextMessage textMessage = ((TextMessage) message);
            messageString = textMessage.getContent().toString();
        } else if (message instanceof ImageMessage) {
            messageString = mContext.getString(R.string.picture_text);//Picture_Text
        } else if (message instanceof LocationMessage) {
            //"LocationMessage"
            messageString = mContext.getString(R.string.location_text);
        } else if (message instanceof FileMessage) {
            // "FILE"
            messageString = mContext.getString(R.string.file_text);
        } else if (message instanceof VoiceMessage) {
            // "Voice"
            messageString = mContext.getString(R.string.voice_text);
        } else if (message instanceof EmojiMessage) {
            // "EmojiMessage"
            messageString = mContext.getString(R.string.emoji_text);
        } else if (message instanceof GifMessage) {
            // "GifMessage"
            messageString = mContext.getString(R.string.gif_text);
        } else if (message instanceof ContactMessage) {
            // "ContactMessage"
            messageString = mContext.getString(R.string.contact_text);
        }
        return messageString;
    }

    /**
     * MyHolder finds the avatar, name, content and time views once, when the holder is created, so
     * binding never calls findViewById.
     */
    class MyHolder extends RecyclerView.ViewHolder {
        ImageView headImg;
        TextView name;
        TextView latestContent;
        TextView time;

        public MyHolder(View view) {
            super(view);
            headImg = (ImageView) view.findViewById(R.id.image);
            name = (TextView) view.findViewById(R.id.name);
            latestContent = (TextView) view.findViewById(R.id.content);
            time = (TextView) view.findViewById(R.id.time);
        }
    }
}
