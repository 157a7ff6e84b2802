package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import server.SchoolServer.Call;
import server.SchoolServer.Fail;
import server.Store.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static server.SchoolServer.json;
import static server.SchoolServer.ok;

/**
 * Stands in for the IM service's server side, as a relay for the in-process IM in stubs/com/easemob:
 * im/login checks the IM account and password that account/im/{uid} hands out (the account is the
 * uid) and answers an IM token plus the user's groups (one per class: its staff and parents);
 * im/send stores a message for its recipient, or for every other member of a group; im/fetch
 * answers and clears the messages waiting for the user. Message bodies are kept as sent.
 */
final class ImHandler implements SchoolServer.Handler {

    private final Store store;

    ImHandler(Store store) {
        this.store = store;
    }

    @Override
    public Object handle(Call c) {
        String action = c.seg(1);
        if ("login".equals(action) && c.seg(2) == null) {
            return login(c);
        }
        if ("send".equals(action) && c.seg(2) == null) {
            return send(c);
        }
        if ("fetch".equals(action) && c.seg(2) == null) {
            return fetch(c);
        }
        throw Fail.notFound("no such path");
    }

    private JsonObject login(Call c) {
        c.expect("POST");
        User user = store.user(c.need("username"));
        if (user == null || !user.imPassword.equals(c.need("password"))) {
            throw Fail.unauthorized("wrong IM account or password");
        }
        String token = store.randomHex(16);
        // One IM session per account: a login elsewhere ends the older one (its next call gets 401).
        store.imTokens.values().removeIf(user.uid::equals);
        store.imTokens.put(token, user.uid);
        JsonArray groups = new JsonArray();
        for (String classId : store.classesOf(user)) {
            JsonArray members = new JsonArray();
            for (String uid : store.groupMembers(classId)) {
                members.add(new JsonPrimitive(uid));
            }
            List<User> staff = store.staffOf(classId);
            String owner = staff.isEmpty() ? "" : staff.get(0).uid;
            for (User teacher : staff) {
                if (teacher.masterClasses.contains(classId)) {
                    owner = teacher.uid;
                }
            }
            groups.add(json("groupId", groupId(classId),
                    "groupName", store.className(classId),
                    "owner", owner,
                    "members", members));
        }
        return ok("imToken", token, "user", user.uid, "groups", groups);
    }

    private JsonObject send(Call c) {
        c.expect("POST");
        User sender = imUser(c);
        String to = c.need("to");
        String chatType = c.param("chatType") == null ? "chat" : c.param("chatType");
        String body = c.param("body");
        if (body == null) {
            throw Fail.bad("missing body");
        }
        String msgId = c.param("msgId") == null || c.param("msgId").isEmpty() ? store.randomHex(8) : c.param("msgId");
        long time = System.currentTimeMillis();
        JsonObject message = json("msgId", msgId, "from", sender.uid, "to", to, "chatType", chatType,
                "body", body, "time", time);
        if ("chat".equals(chatType)) {
            if (store.user(to) == null) {
                throw Fail.notFound("no such user");
            }
            inbox(to).add(message);
        } else if ("groupchat".equals(chatType)) {
            String classId = to.startsWith("g") ? to.substring(1) : "";
            Set<String> members = store.classes.containsKey(classId) ? store.groupMembers(classId) : null;
            if (members == null) {
                throw Fail.notFound("no such group");
            }
            if (!members.contains(sender.uid)) {
                throw Fail.forbidden("not a member of this group");
            }
            for (String uid : members) {
                if (!uid.equals(sender.uid)) {
                    inbox(uid).add(message);
                }
            }
        } else {
            throw Fail.bad("chatType must be chat or groupchat");
        }
        return ok("msgId", msgId, "time", time);
    }

    private JsonObject fetch(Call c) {
        c.expect("GET", "POST");
        User user = imUser(c);
        JsonArray data = new JsonArray();
        for (JsonObject message : inbox(user.uid)) {
            data.add(message);
        }
        store.inboxes.remove(user.uid);
        return ok("data", data);
    }

    private User imUser(Call c) {
        String token = c.header("imToken") != null ? c.header("imToken") : c.param("imToken");
        User user = token == null ? null : store.user(store.imTokens.get(token));
        if (user == null) {
            throw Fail.unauthorized("missing or unknown IM token");
        }
        return user;
    }

    private List<JsonObject> inbox(String uid) {
        List<JsonObject> list = store.inboxes.get(uid);
        if (list == null) {
            list = new ArrayList<>();
            store.inboxes.put(uid, list);
        }
        return list;
    }

    static String groupId(String classId) {
        return "g" + classId;
    }
}
