/*
 * Part of the stand-in for the Easemob IM SDK (com.easemob.chat, not served by any registry): the one place where
 * messages leave this in-process IM for other users and where theirs come in. When the system property
 * teachercare.baseUrl (the setting the app's NetConfig reads too) names the replacement school server
 * (stubs/server/), this talks to the server's IM relay: im/login at login, im/send for each sent message (a picture
 * or video and its thumbnail go first to the server's POST file, and their URLs in the body), and im/fetch about once
 * a second while the user is logged in. Without the property the IM stays local: nothing goes
 * over the network and a sent message just stays in the sender's own store.
 */
package com.easemob.chat;

import android.os.Handler;
import android.os.Looper;

import com.easemob.EMCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class EMTransport {

    static final String BASE_URL_PROPERTY = "teachercare.baseUrl";

    /** The onError code when the server can't be reached or its reply can't be read. */
    static final int ERROR_NETWORK = 5;

    private static final int POLL_MILLIS = 1000;
    private static final int TIMEOUT_MILLIS = 15000;

    /** Sent messages go out one at a time, in the order they were sent. */
    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "im-send");
        thread.setDaemon(true);
        return thread;
    });

    /** The logged-in user's link to the server; null when nobody is logged in or there is no server. */
    private static volatile Session session;

    private EMTransport() {
    }

    /** The server's base URL (ending in "/") from the system property, or null when it isn't set. */
    static String serverUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY);
        if (url == null || url.trim().isEmpty()) {
            return null;
        }
        url = url.trim();
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Logs the user in at the server (im/login) on a worker thread. The outcome comes back on the calling thread's
     * looper (on the worker when the caller has none): on success EMChatManager opens the user's store with the
     * reply's token and groups, polling starts, then callback.onSuccess runs; otherwise callback.onError gets the
     * reply's statusCode (ERROR_NETWORK when there is no usable reply) and a message.
     */
    static void login(final String baseUrl, final String user, final String password, final EMCallBack callback) {
        // This client's earlier session ends first: im/login revokes its token, which is no login elsewhere.
        stop();
        Looper looper = Looper.myLooper();
        final Handler handler = looper == null ? null : new Handler(looper);
        Thread worker = new Thread(() -> {
            Runnable outcome;
            try {
                JSONObject reply = post(baseUrl, "im/login", form("username", user, "password", password));
                String token = reply.getString("imToken");
                List<EMGroup> groups = groups(reply.optJSONArray("groups"));
                outcome = () -> {
                    EMChatManager.getInstance().loggedIn(user, token, groups);
                    Session opened = new Session(baseUrl, token, user);
                    session = opened;
                    opened.poller.start();
                    callback.onSuccess();
                };
            } catch (Refused e) {
                outcome = () -> callback.onError(e.code, e.getMessage());
            } catch (IOException | JSONException e) {
                outcome = () -> callback.onError(ERROR_NETWORK, "IM login failed: " + e);
            }
            if (handler == null) {
                outcome.run();
            } else {
                handler.post(outcome);
            }
        }, "im-login");
        worker.setDaemon(true);
        worker.start();
    }

    /** Ends the server link (polling stops); called by EMChatManager.logout. */
    static void stop() {
        Session old = session;
        session = null;
        if (old != null) {
            old.poller.interrupt();
        }
    }

    /**
     * EMChatManager.sendMessage hands every sent message over here, after storing it. Without a server it is sent at
     * once (it stays in the sender's store). With one, it goes to im/send on a background thread; then the message
     * is marked SUCCESS or FAIL, stored again, and callback (may be null) hears of it on that thread.
     */
    static void send(EMMessage message, EMConversation conversation, EMCallBack callback) {
        Session link = session;
        if (link == null) {
            sent(message, conversation, callback, 0, null);
            return;
        }
        SENDER.execute(() -> {
            if (session != link) {
                sent(message, conversation, callback, EMChatManager.ERROR_NOT_LOGGED_IN, "logged out before sending");
                return;
            }
            try {
                if (message.body instanceof FileMessageBody) {
                    FileMessageBody file = (FileMessageBody) message.body;
                    file.remoteUrl = file.remoteUrl != null ? file.remoteUrl : upload(link.baseUrl, file.localUrl);
                    file.thumbnailUrl = file.thumbnailUrl != null ? file.thumbnailUrl
                            : upload(link.baseUrl, file.localThumb);
                }
                String body = toJson(message);
                post(link.baseUrl, "im/send", form("imToken", link.token, "to", message.to,
                        "chatType", chatType(message), "body", body, "msgId", message.msgId));
                sent(message, conversation, callback, 0, null);
            } catch (Refused e) {
                sent(message, conversation, callback, e.code, e.getMessage());
            } catch (IOException | JSONException e) {
                sent(message, conversation, callback, ERROR_NETWORK, "sending failed: " + e);
            }
        });
    }

    /** Marks the message sent (error null) or failed, stores it while its sender is still logged in, calls back. */
    private static void sent(EMMessage message, EMConversation conversation, EMCallBack callback, int code,
            String error) {
        message.status = error == null ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL;
        String user = EMChatManager.getInstance().currentUser;
        if (user != null && user.equals(message.from)) {
            conversation.addMessage(message);
        }
        if (callback == null) {
            return;
        }
        if (error == null) {
            callback.onSuccess();
        } else {
            callback.onError(code, error);
        }
    }

    /** Fetches the waiting messages once, on the calling thread, when logged in at a server; a failure is dropped. */
    static void fetchNow() {
        Session link = session;
        if (link != null) {
            try {
                fetch(link);
            } catch (IOException | Refused e) {
                // The next poll tries again.
            }
        }
    }

    /** im/fetch: each new message from another user goes to receive, once (a known msg id is skipped). */
    private static void fetch(Session link) throws IOException, Refused {
        synchronized (link) {
            JSONArray data = post(link.baseUrl, "im/fetch", form("imToken", link.token)).optJSONArray("data");
            for (int i = 0; data != null && i < data.length(); i++) {
                EMMessage message = fromServer(data.optJSONObject(i));
                if (message != null && !link.user.equals(message.from) && session == link && !known(message)) {
                    placeFiles(message);
                    receive(message);
                }
            }
        }
    }

    /**
     * A received picture or video is kept in the IM's image folder under its remote name, and its thumbnail (a
     * picture's own file when it has none) is fetched at once beside it as "th" + name, as the SDK does on receipt.
     */
    private static void placeFiles(EMMessage message) {
        if (!(message.body instanceof FileMessageBody) || ((FileMessageBody) message.body).remoteUrl == null) {
            return;
        }
        FileMessageBody body = (FileMessageBody) message.body;
        java.io.File folder = com.easemob.util.PathUtil.getInstance().getImagePath();
        body.localUrl = new java.io.File(folder, body.remoteUrl.substring(body.remoteUrl.lastIndexOf('/') + 1)).getPath();
        if (body.thumbnailUrl == null && body instanceof ImageMessageBody) {
            body.thumbnailUrl = body.remoteUrl;
        }
        if (body.thumbnailUrl != null) {
            body.localThumb = new java.io.File(folder,
                    "th" + body.thumbnailUrl.substring(body.thumbnailUrl.lastIndexOf('/') + 1)).getPath();
            EMChatManager.getInstance().fetch(body.thumbnailUrl, body.localThumb, body.secret);
        }
    }

    private static boolean known(EMMessage message) {
        boolean group = message.chatType == EMMessage.ChatType.GroupChat;
        EMConversation conversation = EMChatManager.getInstance().getConversation(group ? message.to : message.from,
                group);
        for (EMMessage old : conversation.getAllMessages()) {
            if (message.msgId.equals(old.msgId)) {
                return true;
            }
        }
        return false;
    }

    /** A message from another user arrives here; it reaches the logged-in user's store and event listeners. */
    static void receive(EMMessage message) {
        EMChatManager.getInstance().receive(message);
    }

    /** The body im/send carries: {"from","to","chatType","msgId","time","bodies":[body],"ext":{attributes}}. */
    static String toJson(EMMessage message) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("from", message.from);
        json.put("to", message.to);
        json.put("chatType", chatType(message));
        json.put("msgId", message.msgId);
        json.put("time", message.msgTime);
        JSONArray bodies = new JSONArray();
        if (message.body != null) {
            bodies.put(message.body.toJson());
        }
        json.put("bodies", bodies);
        json.put("ext", new JSONObject(message.attributes));
        return json.toString();
    }

    /**
     * One message of an im/fetch reply ({msgId, from, to, chatType, body, time}, body as toJson wrote it), or null
     * when it can't be read or its body is of a kind this IM doesn't know. The server's sender, receiver and id
     * count; the time is the sender's.
     */
    static EMMessage fromServer(JSONObject item) {
        if (item == null) {
            return null;
        }
        try {
            JSONObject sent = new JSONObject(item.getString("body"));
            EMMessage message = fromJson(sent);
            if (message == null) {
                return null;
            }
            message.msgId = item.getString("msgId");
            message.from = item.getString("from");
            message.to = item.getString("to");
            message.chatType = "groupchat".equals(item.optString("chatType"))
                    ? EMMessage.ChatType.GroupChat : EMMessage.ChatType.Chat;
            message.msgTime = sent.optLong("time", item.optLong("time", System.currentTimeMillis()));
            return message;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * A message with the body and attributes that toJson wrote, or null when it has no body of a kind this IM
     * knows; its sender, receiver, id and time are left for the caller.
     */
    static EMMessage fromJson(JSONObject json) throws JSONException {
        JSONArray bodies = json.getJSONArray("bodies");
        MessageBody body = bodies.length() > 0 ? MessageBody.fromJson(bodies.getJSONObject(0)) : null;
        if (body == null) {
            return null;
        }
        EMMessage message = new EMMessage(body.type());
        message.body = body;
        JSONObject ext = json.optJSONObject("ext");
        if (ext != null) {
            for (Iterator<String> keys = ext.keys(); keys.hasNext(); ) {
                String key = keys.next();
                message.attributes.put(key, ext.getString(key));
            }
        }
        return message;
    }

    /** The groups of an im/login reply: [{groupId, groupName, owner, members[]}]. */
    static List<EMGroup> groups(JSONArray array) throws JSONException {
        List<EMGroup> groups = new ArrayList<EMGroup>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject group = array.getJSONObject(i);
            List<String> members = new ArrayList<String>();
            JSONArray ids = group.optJSONArray("members");
            for (int j = 0; ids != null && j < ids.length(); j++) {
                members.add(ids.getString(j));
            }
            groups.add(new EMGroup(group.getString("groupId"), group.optString("groupName", null), null, members));
        }
        return groups;
    }

    private static String chatType(EMMessage message) {
        return message.chatType == EMMessage.ChatType.GroupChat ? "groupchat" : "chat";
    }

    /**
     * Uploads the local file to the server's POST file (multipart part "file") and answers its URL; null when there
     * is no such file.
     */
    static String upload(String baseUrl, String path) throws IOException, Refused, JSONException {
        if (path == null || !new java.io.File(path).isFile()) {
            return null;
        }
        String boundary = "im" + System.nanoTime();
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + "file").openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                        + new java.io.File(path).getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                        .getBytes(StandardCharsets.UTF_8));
                out.write(java.nio.file.Files.readAllBytes(new java.io.File(path).toPath()));
                out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
            }
            int http = connection.getResponseCode();
            if (http != HttpURLConnection.HTTP_OK) {
                throw new Refused(http, "HTTP " + http + " from file");
            }
            return new JSONObject(read(connection.getInputStream())).getJSONArray("data").getJSONObject(0)
                    .getString("value");
        } finally {
            connection.disconnect();
        }
    }

    /** A form body of name, value pairs; null values are left out. */
    static String form(String... pairs) {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            if (pairs[i + 1] == null) {
                continue;
            }
            if (form.length() > 0) {
                form.append('&');
            }
            try {
                form.append(URLEncoder.encode(pairs[i], "UTF-8")).append('=')
                        .append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return form.toString();
    }

    /**
     * POSTs the form to baseUrl + path and answers the JSON reply. Refused when the server says no (an HTTP error or
     * a statusCode other than 200); IOException when it can't be reached or answers something unreadable.
     */
    static JSONObject post(String baseUrl, String path, String form) throws IOException, Refused {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + path).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            // Not in streaming mode: then the JDK hides the body of a 401 reply.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            int http = connection.getResponseCode();
            InputStream in = http >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String text = in == null ? "" : read(in);
            JSONObject reply;
            try {
                reply = new JSONObject(text);
            } catch (JSONException e) {
                if (http != HttpURLConnection.HTTP_OK) {
                    throw new Refused(http, "HTTP " + http + " from " + path);
                }
                throw new IOException("unreadable reply from " + path, e);
            }
            int status = reply.optInt("statusCode", http);
            if (http != HttpURLConnection.HTTP_OK || status != 200) {
                throw new Refused(status != 200 ? status : http, reply.optString("message", "HTTP " + http));
            }
            return reply;
        } finally {
            connection.disconnect();
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** The server's no: its statusCode and message. */
    static final class Refused extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A login at the server: its token and the thread that polls im/fetch while this is the current session. */
    private static final class Session implements Runnable {
        final String baseUrl;
        final String token;
        final String user;
        final Thread poller;

        Session(String baseUrl, String token, String user) {
            this.baseUrl = baseUrl;
            this.token = token;
            this.user = user;
            poller = new Thread(this, "im-fetch");
            poller.setDaemon(true);
        }

        @Override
        public void run() {
            while (session == this) {
                try {
                    fetch(this);
                } catch (Refused e) {
                    if (e.code == 401 && session == this) {
                        // The account logged in elsewhere, which ended this session at the server.
                        session = null;
                        EMChatManager.getInstance().disconnected(EMChatManager.CONNECTION_CONFLICT);
                    }
                } catch (IOException e) {
                    // The next round tries again.
                }
                try {
                    Thread.sleep(POLL_MILLIS);
                } catch (InterruptedException e) {
                    // stop() ended this session; the loop ends.
                }
            }
        }
    }
}
