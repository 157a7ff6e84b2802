package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import server.SchoolServer.Call;
import server.SchoolServer.Fail;
import server.Store.User;
import server.Store.Vote;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static server.SchoolServer.json;
import static server.SchoolServer.ok;

/**
 * Stands in for the school server's vote service: vote pages, creating votes (one per chosen
 * class), one vote, and casting a ballot. Tallies, the number who voted and the number who may
 * vote (the class's staff and parents, less the creator) are counted from the stored ballots.
 * When a vote's result is not public, parents see every tally as 0.
 */
final class VoteHandler implements SchoolServer.Handler {

    private final Store store;

    VoteHandler(Store store) {
        this.store = store;
    }

    @Override
    public Object handle(Call c) {
        String id = c.seg(1);
        if (id == null) {
            return "POST".equals(c.method) ? create(c) : list(c);
        }
        Vote vote = store.votes.get(id);
        if (vote == null) {
            throw Fail.notFound("no such vote");
        }
        if (c.seg(2) == null) {
            return detail(c, vote);
        }
        if ("results".equals(c.seg(2)) && c.seg(3) == null) {
            return submit(c, vote);
        }
        throw Fail.notFound("no such path");
    }

    private JsonObject list(Call c) {
        c.expect("GET");
        User user = store.auth(c, c.need("userId"));
        List<Vote> found = new ArrayList<>();
        for (Vote vote : store.votes.values()) {
            if (store.canSee(user, vote)) {
                found.add(vote);
            }
        }
        found.sort((a, b) -> a.start != b.start ? Long.compare(b.start, a.start)
                : Integer.compare(Integer.parseInt(b.id), Integer.parseInt(a.id)));
        int[] range = MessageHandler.page(c, "page", "pageSize", found.size());
        JsonArray data = new JsonArray();
        for (Vote vote : found.subList(range[0], range[1])) {
            data.add(voteJson(vote, user));
        }
        return ok("total", found.size(), "data", data);
    }

    private JsonObject create(Call c) {
        User user = store.auth(c, c.need("createrId"));
        if (!Store.isStaff(user)) {
            throw Fail.forbidden("only staff create votes");
        }
        String body = c.need("body");
        if (body.length() > 500) {
            throw Fail.bad("body is longer than 500 chars");
        }
        int isPublic = zeroOrOne(c, "isPublic");
        int voteType = zeroOrOne(c, "voteType");
        Set<String> classIds = new LinkedHashSet<>();
        for (JsonElement element : jsonArray(c, "classId")) {
            classIds.add(element.getAsString());
        }
        if (classIds.isEmpty() || !store.classesOf(user).containsAll(classIds)) {
            throw Fail.forbidden("classId must name classes of this user");
        }
        List<String> items = new ArrayList<>();
        for (JsonElement element : jsonArray(c, "items")) {
            String item = element.getAsString().trim();
            if (item.isEmpty()) {
                throw Fail.bad("an item is empty");
            }
            items.add(item);
        }
        if (items.size() < 2 || items.size() > 10) {
            throw Fail.bad("a vote needs 2 to 10 items");
        }
        long now = System.currentTimeMillis();
        long start = longParam(c, "startTime", now);
        long end = longParam(c, "endTime", -1);
        if (end <= start || end <= now) {
            throw Fail.bad("endTime must be after startTime and now");
        }
        JsonArray data = new JsonArray();
        for (String classId : classIds) {
            Vote vote = new Vote();
            vote.id = store.newId();
            vote.from = user.uid;
            vote.classId = classId;
            vote.body = body;
            vote.voteType = voteType;
            vote.isPublic = isPublic;
            vote.items.addAll(items);
            vote.start = start;
            vote.end = end;
            store.votes.put(vote.id, vote);
            data.add(voteJson(vote, user));
        }
        return ok("data", data);
    }

    private JsonObject detail(Call c, Vote vote) {
        c.expect("GET");
        User user = store.auth(c, c.param("userId"));
        if (!store.canSee(user, vote)) {
            throw Fail.forbidden("not a vote of this user");
        }
        return ok("data", voteJson(vote, user));
    }

    private JsonObject submit(Call c, Vote vote) {
        c.expect("POST");
        User user = store.auth(c, c.param("userId"));
        if (c.param("voteId") != null && !vote.id.equals(c.param("voteId"))) {
            throw Fail.bad("voteId does not match the path");
        }
        List<Integer> chosen = new ArrayList<>();
        for (JsonElement element : jsonArray(c, "items")) {
            int index;
            try {
                index = element.getAsInt();
            } catch (RuntimeException e) {
                throw Fail.bad("items must be option indexes");
            }
            if (index < 0 || index >= vote.items.size() || chosen.contains(index)) {
                throw Fail.bad("bad option index " + index);
            }
            chosen.add(index);
        }
        if (chosen.isEmpty() || (vote.voteType == 0 && chosen.size() != 1)) {
            throw Fail.bad(vote.voteType == 0 ? "choose exactly one option" : "choose at least one option");
        }
        if (!store.voters(vote).contains(user.uid)) {
            throw Fail.forbidden("this user may not vote here");
        }
        if (System.currentTimeMillis() >= vote.end) {
            throw Fail.status(403, "the vote has ended");
        }
        if (vote.results.containsKey(user.uid)) {
            throw Fail.status(409, "already voted");
        }
        vote.results.put(user.uid, chosen);
        return ok("data", voteJson(vote, user));
    }

    /**
     * One vote as the app's VoteParser reads it. Each item's description is sent JSON-escaped,
     * because the app unescapes it once more.
     */
    JsonObject voteJson(Vote vote, User viewer) {
        Set<String> voters = store.voters(vote);
        boolean hidden = vote.isPublic == 0 && !Store.isStaff(viewer);
        int[] counts = new int[vote.items.size()];
        for (List<Integer> ballot : vote.results.values()) {
            for (int index : ballot) {
                counts[index]++;
            }
        }
        JsonArray items = new JsonArray();
        for (int i = 0; i < vote.items.size(); i++) {
            String escaped = SchoolServer.GSON.toJson(vote.items.get(i));
            items.add(json("idx", i,
                    "num", hidden ? 0 : counts[i],
                    "description", escaped.substring(1, escaped.length() - 1)));
        }
        JsonArray mine = new JsonArray();
        List<Integer> ballot = vote.results.get(viewer.uid);
        if (ballot != null) {
            for (int index : ballot) {
                mine.add(new JsonPrimitive(index));
            }
        }
        User creator = store.user(vote.from);
        return json("id", vote.id,
                "type", 7,
                "body", vote.body,
                "voteType", vote.voteType,
                "isPublic", vote.isPublic,
                "classId", vote.classId,
                "className", store.className(vote.classId),
                "postAt", vote.start,
                "postedAt", vote.start,
                "endTime", vote.end,
                "finished", System.currentTimeMillis() >= vote.end,
                "total", voters.size(),
                "votedNum", vote.results.size(),
                "results", mine,
                "itemsList", items,
                "createrId", vote.from,
                "title", MessageHandler.cut(vote.body, 30),
                "digest", MessageHandler.cut(vote.body, 40),
                "htmlText", "",
                "thumbnailPic", "",
                "unreadCount", voters.size() - vote.results.size(),
                "unread", voters.contains(viewer.uid) && ballot == null,
                "publisher", json("uid", creator.uid, "name", store.displayName(creator),
                        "profileImageUrl", creator.photoUri, "status", creator.subjectCode));
    }

    private static int zeroOrOne(Call c, String name) {
        String value = c.need(name);
        if (!"0".equals(value) && !"1".equals(value)) {
            throw Fail.bad(name + " must be 0 or 1");
        }
        return Integer.parseInt(value);
    }

    private static long longParam(Call c, String name, long fallback) {
        String value = c.param(name);
        if (value == null || value.trim().isEmpty()) {
            if (fallback < 0) {
                throw Fail.bad("missing " + name);
            }
            return fallback;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw Fail.bad(name + " is not a number");
        }
    }

    private static JsonArray jsonArray(Call c, String name) {
        try {
            JsonElement element = new JsonParser().parse(c.need(name));
            if (!element.isJsonArray()) {
                throw Fail.bad(name + " must be a JSON array");
            }
            for (JsonElement item : element.getAsJsonArray()) {
                if (!item.isJsonPrimitive()) {
                    throw Fail.bad(name + " must hold plain values");
                }
            }
            return element.getAsJsonArray();
        } catch (JsonParseException e) {
            throw Fail.bad(name + " is not JSON");
        }
    }
}
