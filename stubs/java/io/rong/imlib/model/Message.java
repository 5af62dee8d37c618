// Stands in for Rong's Message: one message of a conversation; Parcelable, so it travels in an Intent.
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Keeps only these six fields, unlike Rong's Message, which also carries more, such as the sent
 * and received status and the object name.
 */
public class Message implements Parcelable {
    private String targetId;
    private Conversation.ConversationType conversationType;
    private MessageContent content;
    private int messageId;
    private String senderUserId;
    private long sentTime;

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = type;
        message.content = content;
        return message;
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public MessageContent getContent() {
        return content;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(targetId);
        dest.writeString(conversationType == null ? null : conversationType.name());
        // The content is written as a Serializable here, whereas Rong's MessageContent is
        // Parcelable.
        dest.writeSerializable(content);
        dest.writeInt(messageId);
        dest.writeString(senderUserId);
        dest.writeLong(sentTime);
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            String type;
            Message message = obtain(in.readString(), (type = in.readString()) == null ? null
                    : Conversation.ConversationType.valueOf(type), (MessageContent) in.readSerializable());
            message.messageId = in.readInt();
            message.senderUserId = in.readString();
            message.sentTime = in.readLong();
            return message;
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
