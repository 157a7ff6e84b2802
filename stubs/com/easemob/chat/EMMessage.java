/*
 * Stand-in for the Easemob IM SDK's EMMessage (com.easemob.chat, not served by any registry): one chat message of
 * the in-process IM, with its body, sender, receiver (a user or a group), time, direction, status and string
 * attributes.
 */
package com.easemob.chat;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage {

    public enum Type {
        TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE
    }

    public enum ChatType {
        Chat, GroupChat
    }

    public enum Direct {
        SEND, RECEIVE
    }

    public enum Status {
        SUCCESS, FAIL, INPROGRESS, CREATE
    }

    public Direct direct;
    public Status status;
    public boolean isAcked;

    /** A received message stays unread until it is acked as read. */
    boolean unread;

    final Type type;
    ChatType chatType = ChatType.Chat;
    String msgId;
    String from;
    String to;
    long msgTime;
    MessageBody body;
    final Map<String, String> attributes = new ConcurrentHashMap<String, String>();

    /**
     * The time of the newest message made here. Each new one gets a later time, even in the same millisecond, since
     * the app orders a conversation's messages by time (the image viewer reads them "order by msgtime").
     */
    private static final AtomicLong lastTime = new AtomicLong();

    EMMessage(Type type) {
        this.type = type;
    }

    /** A new outgoing message from the logged-in user, not yet sent. */
    public static EMMessage createSendMessage(Type type) {
        EMMessage message = new EMMessage(type);
        message.msgId = UUID.randomUUID().toString();
        message.msgTime = lastTime.updateAndGet(last -> Math.max(last + 1, System.currentTimeMillis()));
        message.from = EMChatManager.getInstance().currentUser;
        message.direct = Direct.SEND;
        message.status = Status.CREATE;
        return message;
    }

    public Type getType() {
        return type;
    }

    public MessageBody getBody() {
        return body;
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public String getFrom() {
        return from;
    }

    /** The receiving user, or the group for a group message. */
    public String getTo() {
        return to;
    }

    public void setReceipt(String to) {
        this.to = to;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public String getStringAttribute(String key, String defaultValue) {
        String value = attributes.get(key);
        return value != null ? value : defaultValue;
    }

    /** The attribute read as "true" or "false"; defaultValue when it isn't set. */
    public boolean getBooleanAttribute(String key, boolean defaultValue) {
        String value = attributes.get(key);
        return value != null ? Boolean.parseBoolean(value) : defaultValue;
    }
}
