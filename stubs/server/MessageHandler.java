package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import server.SchoolServer.Call;
import server.SchoolServer.Fail;
import server.Store.Message;
import server.Store.User;
import server.Store.Vote;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static server.SchoolServer.json;
import static server.SchoolServer.ok;

/**
 * Stands in for the school server's message service: sending notices and homework, the notice and
 * homework list pages, one message's detail (notice, homework, vote or exam report), marking a
 * message read, and who has not read a message (or not voted).
 */
final class MessageHandler implements SchoolServer.Handler {

    private final Store store;
    private final ExamHandler exams;
    private final VoteHandler votes;

    MessageHandler(Store store, ExamHandler exams, VoteHandler votes) {
        this.store = store;
        this.exams = exams;
        this.votes = votes;
    }

    @Override
    public Object handle(Call c) {
        String action = c.seg(1);
        if (action == null || c.seg(2) != null) {
            throw Fail.notFound("no such path");
        }
        switch (action) {
            case "update":
                return send(c);
            case "list":
                return list(c);
            case "read":
                return markRead(c);
            case "unread":
                return unread(c);
            default:
                return detail(c, action);
        }
    }

    private JsonObject send(Call c) {
        c.expect("POST");
        User user = store.auth(c, c.need("userId"));
        if (!Store.isStaff(user)) {
            throw Fail.forbidden("only staff send notices and homework");
        }
        String body = c.need("message");
        int type = c.intParam("messageType", -1);
        if (type != 1 && type != 2) {
            throw Fail.bad("messageType must be 1 (notice) or 2 (homework)");
        }
        Set<String> classIds = new LinkedHashSet<>();
        for (String id : c.need("classId").split(",")) {
            if (!id.trim().isEmpty()) {
                classIds.add(id.trim());
            }
        }
        if (!store.classesOf(user).containsAll(classIds)) {
            throw Fail.forbidden("not a class of this user");
        }
        String sendId = c.param("sendId");
        if (sendId != null && !sendId.isEmpty()) {
            for (Message earlier : store.messages.values()) {
                if (sendId.equals(earlier.sendId) && user.uid.equals(earlier.from)) {
                    return ok("data", messageJson(earlier, user));
                }
            }
        }
        String pic = c.param("pic") == null ? "" : c.param("pic").trim();
        for (String address : pic.split(",")) {
            if (!address.isEmpty() && !store.files.containsKey(address.substring(address.lastIndexOf('/') + 1))) {
                throw Fail.bad("pic must name uploaded files");
            }
        }
        Message message = new Message();
        message.id = store.newId();
        message.type = type;
        message.from = user.uid;
        message.classIds.addAll(classIds);
        message.body = body;
        message.pic = pic;
        message.digest = c.param("digest") == null ? "" : c.param("digest").trim();
        message.sendId = sendId;
        message.posted = System.currentTimeMillis();
        store.messages.put(message.id, message);
        return ok("data", messageJson(message, user));
    }

    private JsonObject list(Call c) {
        c.expect("GET", "POST");
        User user = store.auth(c, c.need("userId"));
        int type = c.intParam("type", 0);
        if (type < 0 || type > 2) {
            throw Fail.bad("type must be 0, 1 (notices) or 2 (homework)");
        }
        List<Integer> types = type == 2 ? Arrays.asList(2) : Arrays.asList(0, 1);
        List<Message> found = new ArrayList<>();
        for (Message message : store.messages.values()) {
            if (types.contains(message.type) && store.canSee(user, message)) {
                found.add(message);
            }
        }
        sortNewestFirst(found);
        JsonArray data = new JsonArray();
        int[] range = page(c, "refId", "count", found.size());
        for (Message message : found.subList(range[0], range[1])) {
            data.add(messageJson(message, user));
        }
        return ok("total", found.size(), "hasMore", range[1] < found.size(), "data", data);
    }

    /**
     * Sorts messages newest first (then by id, newest first).
     */
    static void sortNewestFirst(List<Message> messages) {
        Collections.sort(messages, (a, b) -> a.posted != b.posted ? Long.compare(b.posted, a.posted)
                : Integer.compare(Integer.parseInt(b.id), Integer.parseInt(a.id)));
    }

    /**
     * The [from, to) indexes of the page named by the page parameter (from 0) with the size in
     * the count parameter (default 20, at most 100).
     */
    static int[] page(Call c, String pageName, String countName, int total) {
        int page = c.intParam(pageName, 0);
        int count = c.intParam(countName, 20);
        if (page < 0 || count < 1 || count > 100) {
            throw Fail.bad(pageName + " must be 0 or more and " + countName + " 1 to 100");
        }
        long from = Math.min((long) page * count, total);
        return new int[]{(int) from, (int) Math.min(from + count, total)};
    }

    private JsonObject markRead(Call c) {
        c.expect("POST");
        User user = store.auth(c, c.need("userId"));
        Message message = visibleMessage(user, c.need("messageId"));
        if (store.recipients(message).contains(user.uid) && !message.readBy.contains(user.uid)) {
            message.readBy.add(user.uid);
        }
        return ok("data", json("id", message.id, "unreadCount", unreadCount(message)));
    }

    private JsonObject unread(Call c) {
        c.expect("GET", "POST");
        User user = store.auth(c, c.need("userId"));
        if (!Store.isStaff(user)) {
            throw Fail.forbidden("only staff see who has not read");
        }
        String id = c.need("messageId");
        Set<String> pending = new LinkedHashSet<>();
        Set<String> classIds = new LinkedHashSet<>();
        Vote vote = store.votes.get(id);
        if (vote != null) {
            if (!store.canSee(user, vote)) {
                throw Fail.forbidden("not a vote of this user");
            }
            pending.addAll(store.voters(vote));
            pending.removeAll(vote.results.keySet());
            classIds.add(vote.classId);
        } else {
            Message message = visibleMessage(user, id);
            pending.addAll(store.recipients(message));
            pending.removeAll(message.readBy);
            classIds.addAll(message.classIds);
        }
        JsonArray data = new JsonArray();
        for (String uid : pending) {
            data.add(store.person(store.user(uid), classIds.isEmpty() ? null : classIds));
        }
        return ok("total", pending.size(), "data", data);
    }

    private JsonObject detail(Call c, String id) {
        c.expect("GET", "POST");
        User user = store.auth(c, c.param("userId"));
        if (c.param("id") != null && !id.equals(c.param("id"))) {
            throw Fail.bad("id does not match the path");
        }
        Vote vote = store.votes.get(id);
        if (vote != null) {
            if (!store.canSee(user, vote)) {
                throw Fail.forbidden("not a vote of this user");
            }
            return ok("data", votes.voteJson(vote, user));
        }
        return ok("data", messageJson(visibleMessage(user, id), user));
    }

    private Message visibleMessage(User user, String id) {
        Message message = store.messages.get(id);
        if (message == null) {
            throw Fail.notFound("no such message");
        }
        if (!store.canSee(user, message)) {
            throw Fail.forbidden("not a message of this user");
        }
        return message;
    }

    int unreadCount(Message message) {
        int count = 0;
        for (String uid : store.recipients(message)) {
            if (!message.readBy.contains(uid)) {
                count++;
            }
        }
        return count;
    }

    /**
     * One message as the detail and list replies carry it. For an exam report, body is the
     * report as a JSON string.
     */
    JsonObject messageJson(Message message, User viewer) {
        boolean report = message.exam != null;
        String body = report ? exams.reportBody(message, viewer).toString() : message.body;
        String title = message.title;
        if (report) {
            title = message.exam.examName + " " + store.className(message.classIds.get(0));
        } else if (title == null || title.isEmpty()) {
            title = cut(body.split("\n")[0], 30);
        }
        String digest = message.digest;
        if (digest == null || digest.isEmpty()) {
            digest = report ? title : cut(body, 40);
        }
        User sender = store.user(message.from);
        return json("id", message.id,
                "type", message.type,
                "classId", String.join(",", message.classIds),
                "className", store.classNames(message.classIds),
                "postedAt", message.posted,
                "title", title,
                "digest", digest,
                "body", body,
                "htmlText", report ? "" : html(body, message.pic),
                "thumbnailPic", message.pic,
                "unreadCount", unreadCount(message),
                "unread", store.recipients(message).contains(viewer.uid) && !message.readBy.contains(viewer.uid),
                "publisher", publisher(sender));
    }

    JsonObject publisher(User sender) {
        if (sender == null) {
            return json("uid", "", "name", store.school, "profileImageUrl", "", "status", 0);
        }
        return json("uid", sender.uid,
                "name", store.displayName(sender),
                "profileImageUrl", sender.photoUri,
                "status", sender.subjectCode);
    }

    static String cut(String text, int max) {
        String flat = text.replace('\n', ' ').trim();
        return flat.length() <= max ? flat : flat.substring(0, max) + "...";
    }

    private static String html(String body, String pics) {
        StringBuilder html = new StringBuilder("<p>");
        html.append(body.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("\n", "<br/>"));
        html.append("</p>");
        for (String pic : pics.split(",")) {
            if (!pic.trim().isEmpty()) {
                html.append("<img src=\"").append(pic.trim().replace("\"", "&quot;")).append("\"/>");
            }
        }
        return html.toString();
    }
}
