/*
 * Stand-in for the Easemob IM SDK's EMChatManager (com.easemob.chat, not served by any registry): the small IM kept
 * in the app's process. It logs a user in and out, keeps that user's conversations in the IM's database
 * (<user>_emmsg.db, see MessageStore), sends messages (storing them, handing them to EMTransport and marking them
 * sent), takes in the messages EMTransport delivers and tells the event and connection listeners.
 *
 * Login: when the system property teachercare.baseUrl names the replacement school server, EMTransport logs in there
 * (im/login checks the IM account and password) and the server's imToken is the access token and its groups are the
 * user's groups. Without the property the IM is local only: login succeeds for any non-empty user name and password,
 * and the access token is made here.
 */
package com.easemob.chat;

import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.cloud.CloudOperationCallback;
import com.easemob.cloud.HttpFileManager;
import com.easemob.exceptions.EaseMobException;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    static final int ERROR_INVALID_LOGIN = 1;
    static final int ERROR_NOT_INITIALIZED = 2;
    static final int ERROR_NOT_LOGGED_IN = 3;
    static final int ERROR_NO_RECEIVER = 4;
    /** The disconnect code for an account that logged in on another device. */
    static final int CONNECTION_CONFLICT = -1014;

    private static final EMChatManager INSTANCE = new EMChatManager();

    private final EMChatOptions options = new EMChatOptions();
    private final Hashtable<String, EMConversation> conversations = new Hashtable<String, EMConversation>();
    private final Map<EMEventListener, Set<EMNotifierEvent.Event>> eventListeners =
            new LinkedHashMap<EMEventListener, Set<EMNotifierEvent.Event>>();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<EMConnectionListener>();
    private final List<EMNotifierEvent> heldEvents = new ArrayList<EMNotifierEvent>();
    private boolean appInited;

    volatile MessageStore store;
    volatile String currentUser;
    private volatile String accessToken;
    /** The user's nick, for the transport to show other users. */
    volatile String currentUserNick;

    public static EMChatManager getInstance() {
        return INSTANCE;
    }

    public EMChatOptions getChatOptions() {
        return options;
    }

    /** The listener hears the given events (all of them when events is null) until it is unregistered. */
    public synchronized void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        Set<EMNotifierEvent.Event> wanted = events == null
                ? EnumSet.allOf(EMNotifierEvent.Event.class)
                : EnumSet.noneOf(EMNotifierEvent.Event.class);
        if (events != null) {
            wanted.addAll(Arrays.asList(events));
        }
        eventListeners.put(listener, wanted);
    }

    public synchronized void unregisterEventListener(EMEventListener listener) {
        eventListeners.remove(listener);
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /** The app shows its own notifications (its ChatModel), so the IM has no notice count to reset. */
    public void activityResumed() {
    }

    /**
     * Opens the user's message database, then tells the connection listeners and the callback. Any earlier user is
     * logged out first. Without a server all this runs on the calling thread; with one, EMTransport asks the server
     * first and it runs on the calling thread's looper once the reply is in (see EMTransport.login).
     */
    public void login(String user, String password, EMCallBack callback) {
        Context context = EMChat.getInstance().context;
        if (context == null) {
            callback.onError(ERROR_NOT_INITIALIZED, "EMChat.init has not run");
            return;
        }
        if (user == null || user.isEmpty() || password == null || password.isEmpty()) {
            callback.onError(ERROR_INVALID_LOGIN, "user name and password must not be empty");
            return;
        }
        String server = EMTransport.serverUrl();
        if (server != null) {
            EMTransport.login(server, user, password, callback);
            return;
        }
        loggedIn(user, UUID.randomUUID().toString(), null);
        callback.onSuccess();
    }

    /**
     * Logs out any earlier user, opens this user's database with the token, replaces their groups by the given ones
     * (null keeps the stored ones), then tells the connection listeners.
     */
    void loggedIn(String user, String token, List<EMGroup> groups) {
        synchronized (this) {
            logout();
            MessageStore opened = new MessageStore(EMChat.getInstance().context, user);
            opened.getWritableDatabase();
            store = opened;
            currentUser = user;
            accessToken = token;
            if (groups != null) {
                EMGroupManager.getInstance().replaceGroups(groups);
            }
        }
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
    }

    /** The server ended this login: the connection listeners hear why. */
    void disconnected(int error) {
        for (EMConnectionListener listener : connectionListeners) {
            listener.onDisconnected(error);
        }
    }

    /** Forgets the user, their conversations and groups, stops the server link and closes their database. */
    public synchronized void logout() {
        EMTransport.stop();
        MessageStore old = store;
        store = null;
        currentUser = null;
        currentUserNick = null;
        accessToken = null;
        conversations.clear();
        EMGroupManager.getInstance().clear();
        if (old != null) {
            old.close();
        }
    }

    /** Puts every stored conversation in memory (the ones already there are kept as they are). */
    public synchronized void loadAllConversations() {
        if (store == null) {
            return;
        }
        for (Map.Entry<String, Boolean> id : store.loadConversationIds().entrySet()) {
            getConversation(id.getKey(), id.getValue());
        }
    }

    public void updateCurrentUserNick(String nick) {
        currentUserNick = nick;
    }

    /**
     * A copy of the conversations in memory, by the other user's name or the group id, so callers may walk it while
     * the server link adds conversations.
     */
    public synchronized Hashtable<String, EMConversation> getAllConversations() {
        return new Hashtable<String, EMConversation>(conversations);
    }

    /** The conversation from memory, else from the database, else a new empty one; it stays in memory. */
    public synchronized EMConversation getConversation(String id, boolean isGroup) {
        EMConversation conversation = conversations.get(id);
        if (conversation == null) {
            conversation = new EMConversation(id, isGroup);
            if (store != null) {
                conversation.messages.addAll(store.loadMessages(id));
            }
            conversations.put(id, conversation);
        }
        return conversation;
    }

    /** Empties the conversation (it stays in memory, with no messages) and deletes its stored messages. */
    public synchronized void clearConversation(String id) {
        EMConversation conversation = conversations.get(id);
        if (conversation != null) {
            conversation.messages.clear();
        }
        if (store != null) {
            store.deleteConversation(id);
        }
    }

    /** The server's imToken, or without a server one made at login; null while nobody is logged in. */
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Marks the received message read and acked (it no longer counts as unread). It stays local: the server relays
     * no read acks.
     */
    public synchronized void ackMessageRead(String from, String msgId) throws EaseMobException {
        if (currentUser == null) {
            throw new EaseMobException("not logged in");
        }
        for (EMConversation conversation : conversations.values()) {
            for (EMMessage message : conversation.messages) {
                if (message.msgId.equals(msgId)) {
                    message.isAcked = true;
                    message.unread = false;
                    conversation.addMessage(message);
                    return;
                }
            }
        }
        throw new EaseMobException("no message " + msgId + " from " + from);
    }

    /**
     * Fetches the waiting messages from the server once (when there is one), then the message's missing files (the
     * file and its thumbnail) from their remote URLs to their local paths. Despite the name it blocks: both callers
     * already run it off the UI thread and look at the files right after.
     */
    public void asyncFetchMessage(EMMessage message) {
        EMTransport.fetchNow();
        if (!(message.body instanceof FileMessageBody)) {
            return;
        }
        FileMessageBody body = (FileMessageBody) message.body;
        fetch(body.remoteUrl, body.localUrl, body.secret);
        fetch(body.thumbnailUrl, body.localThumb, body.secret);
    }

    void fetch(String remote, String local, String secret) {
        if (remote == null || remote.isEmpty() || local == null || local.isEmpty() || new File(local).exists()) {
            return;
        }
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", "Bearer " + accessToken);
        if (secret != null && !secret.isEmpty()) {
            headers.put("share-secret", secret);
        }
        new HttpFileManager(EMChat.getInstance().context, EMChatConfig.getInstance().getStorageUrl())
                .downloadFile(remote, local, EMChatConfig.getInstance().APPKEY, headers, new CloudOperationCallback() {
                    @Override
                    public void onSuccess(String result) {
                    }

                    @Override
                    public void onError(String error) {
                    }

                    @Override
                    public void onProgress(int progress) {
                    }
                });
    }

    /**
     * Sends from the logged-in user to the message's receipt (a user or a group): stores the message in its
     * conversation as INPROGRESS and hands it to EMTransport, which marks it SUCCESS or FAIL and calls back (on the
     * calling thread without a server, on a background thread with one). callback may be null.
     */
    public void sendMessage(EMMessage message, EMCallBack callback) {
        EMConversation conversation;
        synchronized (this) {
            if (currentUser == null || message.to == null) {
                message.status = EMMessage.Status.FAIL;
                if (callback != null) {
                    callback.onError(currentUser == null ? ERROR_NOT_LOGGED_IN : ERROR_NO_RECEIVER,
                            currentUser == null ? "not logged in" : "the message has no receipt");
                }
                return;
            }
            message.from = currentUser;
            message.direct = EMMessage.Direct.SEND;
            message.status = EMMessage.Status.INPROGRESS;
            conversation = getConversation(message.to, message.chatType == EMMessage.ChatType.GroupChat);
            conversation.addMessage(message);
        }
        EMTransport.send(message, conversation, callback);
    }

    /**
     * Takes in a message from EMTransport: a single-chat message for the logged-in user or a group message goes into
     * its conversation as unread, and the listeners of EventNewMessage hear of it (once the app is inited).
     */
    void receive(EMMessage message) {
        EMNotifierEvent event;
        synchronized (this) {
            boolean group = message.chatType == EMMessage.ChatType.GroupChat;
            if (currentUser == null || (!group && !currentUser.equals(message.to))) {
                return;
            }
            message.direct = EMMessage.Direct.RECEIVE;
            message.status = EMMessage.Status.SUCCESS;
            message.unread = true;
            getConversation(group ? message.to : message.from, group).addMessage(message);
            event = new EMNotifierEvent(EMNotifierEvent.Event.EventNewMessage, message);
            if (!appInited) {
                heldEvents.add(event);
                return;
            }
        }
        dispatch(event);
    }

    /** Called by EMChat.setAppInited: from now on events go out at once, starting with the held ones. */
    void appInited() {
        List<EMNotifierEvent> held;
        synchronized (this) {
            appInited = true;
            held = new ArrayList<EMNotifierEvent>(heldEvents);
            heldEvents.clear();
        }
        for (EMNotifierEvent event : held) {
            dispatch(event);
        }
    }

    private void dispatch(EMNotifierEvent event) {
        List<EMEventListener> targets = new ArrayList<EMEventListener>();
        synchronized (this) {
            for (Map.Entry<EMEventListener, Set<EMNotifierEvent.Event>> entry : eventListeners.entrySet()) {
                if (entry.getValue().contains(event.getEvent())) {
                    targets.add(entry.getKey());
                }
            }
        }
        for (EMEventListener listener : targets) {
            listener.onEvent(event);
        }
    }
}
