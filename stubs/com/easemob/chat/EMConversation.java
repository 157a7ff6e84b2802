/*
 * Stand-in for the Easemob IM SDK's EMConversation (com.easemob.chat, not served by any registry): the messages
 * exchanged with one user or in one group, oldest first, as kept in the IM's database.
 */
package com.easemob.chat;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMConversation {

    private final String userName;
    private final boolean group;
    final List<EMMessage> messages = new CopyOnWriteArrayList<EMMessage>();

    EMConversation(String userName, boolean group) {
        this.userName = userName;
        this.group = group;
    }

    /** The other user's name, or the group id. */
    public String getUserName() {
        return userName;
    }

    public boolean isGroup() {
        return group;
    }

    public int getMsgCount() {
        return messages.size();
    }

    public int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.unread) {
                count++;
            }
        }
        return count;
    }

    /** The live list, oldest first. */
    public List<EMMessage> getAllMessages() {
        return messages;
    }

    public EMMessage getLastMessage() {
        int size = messages.size();
        return size == 0 ? null : messages.get(size - 1);
    }

    /** Adds the message (once) and stores it as it is now; adding it again stores its changes. */
    public void addMessage(EMMessage message) {
        if (!messages.contains(message)) {
            messages.add(message);
        }
        MessageStore store = EMChatManager.getInstance().store;
        if (store != null) {
            store.saveMessage(this, message);
        }
    }

    /** Marks every message read and stores the ones that were unread. */
    public void resetUnreadMsgCount() {
        MessageStore store = EMChatManager.getInstance().store;
        for (EMMessage message : messages) {
            if (message.unread) {
                message.unread = false;
                if (store != null) {
                    store.saveMessage(this, message);
                }
            }
        }
    }

    /** Removes the message with this id from the conversation and from the database. */
    public void removeMessage(String msgId) {
        for (EMMessage message : messages) {
            if (message.msgId.equals(msgId)) {
                messages.remove(message);
            }
        }
        MessageStore store = EMChatManager.getInstance().store;
        if (store != null) {
            store.deleteMessage(msgId);
        }
    }
}
