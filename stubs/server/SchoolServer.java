package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the school's backend server, which cannot be had: a JDK HTTP server on 127.0.0.1
 * with a free port and an in-memory {@link Store} seeded from {@code /server/school.json}.
 * {@code SchoolServer.start()} returns the running server; point {@code NetConfig.baseUrl} at
 * {@link #baseUrl()} ({@code http://127.0.0.1:<port>/}) and call {@link #stop()} when done.
 *
 * <p>Every reply is JSON ({@code application/json; charset=utf-8}) with an int {@code statusCode}
 * (200 = OK). A refused token gets HTTP 401, a missing or malformed field HTTP 400, another
 * user's data HTTP 403, an unknown path or id HTTP 404; outcomes the app tells apart by the
 * body's statusCode (wrong password 401, wrong old password 707, unknown user 404, wrong code
 * 400, signature 403, vote closed 403, voted twice 409) come with HTTP 200. The token
 * ({@code tokenId} from the login) is read from the {@code accessToken} header, else the
 * {@code accessToken} parameter (query or form), else {@code tokenId}; where a call also names a
 * user (path uid, userId, uid, createrId), it must be the token's user.
 *
 * <p>Seeded accounts (user name / password, uid): teacher / teacher123 (1001, head teacher of
 * c701 and c702, teaches both), assistant / assistant123 (1002, c701), teacher2 / teacher123
 * (1003, head teacher of c801, teaches c701 and c801), parent / parent123 (2001, children in c701
 * and c801), parent2 ... parent7 / parent123 (2002-2007). Class notices and homework go to the
 * classes' parents and are seen by the classes' staff; school notices go to everyone.
 *
 * <p>Endpoints, relative to the base URL:
 * <pre>
 * POST account/login              userName, password (md5), timeStamp, appName, signature = md5(timeStamp+appName)
 * POST account/userinfo           token [userId]  → masterClasses[], classInfos[], students[]
 * GET  account/im/{uid}           token → data{accountId, imAccount, imAccountPwd, resourceid}
 * GET  account/contacts/{uid}     token → data[{uid, nickName, phoneNum, photoUrl, studentName, subjectName, userType}]
 * GET  account/infos/{uid}        token → relation{userId, nickName, photoUrl, userType}
 * GET  account/{uid}/config       token → data{PHONE_NUM_PUBLIC, NOTI_DND, HX_DND}
 * POST account/{uid}/config       token, any of PHONE_NUM_PUBLIC, NOTI_DND, HX_DND ("0"/"1")
 * POST account/{uid}              token, nickName and/or photoUri
 * POST account/password/{uid}     token, oldPassword (md5), password (md5)
 * POST account/logout             tokenId (or token)
 * POST account/dynamic/code       userName (the code is logged, logger server.AccountHandler, where an SMS would carry it)
 * POST account/dynamic/verify     userName, code
 * POST account/dynamic/password   userName, code, password (md5)
 * POST message/updateClientId     uid, token, clientId
 * POST message/update             userId, token, message, pic (uploaded file URLs), digest, classId (comma-joined), messageType (1 notice, 2 homework), sendId
 * POST message/list               userId, token, type (0 or 1: notices, 2: homework), refId (page from 0), count, lastVer
 *                                 → total, hasMore, data[message]               (path chosen here)
 * POST message/read               userId, token, messageId → data{id, unreadCount} (path chosen here)
 * POST message/unread             userId, token, messageId (a notice, homework or vote id)
 *                                 → total, data[{uid, nickName, realName, userType, phoneNum, photoUrl, studentName, className}]:
 *                                 recipients who have not read it, or for a vote who have not voted (path chosen here)
 * GET|POST message/{id}           token [userId] → data{message}; for an exam report data.body is the report as a JSON string
 * POST message/examReportDigest   userId, token, refId (page from 0), type, count, lastVer
 *                                 → total, hasMore, data[{id, classId, postedAt, unreadCount, body{examDate, averageScore, examName, examClass}}]
 * GET  votes                      userId, token, page (from 0), pageSize, lastVer, type → total, data[vote]
 * POST votes                      token, createrId, body, isPublic, voteType, classId (JSON array), items (JSON array), startTime, endTime
 *                                 (one vote per class) → data[vote]
 * GET  votes/{id}                 token [userId] → data{vote}
 * POST votes/{id}/results         token, userId, [voteId], items (JSON array of 0-based option indexes) → data{vote}
 * POST file                       multipart part "file" (no token) → data[{value: url}]
 * GET  file/{name}                the stored bytes
 * POST im/login                   username (= uid), password (imAccountPwd) → imToken, groups[{groupId, groupName, owner, members[]}]
 * POST im/send                    imToken, to (uid or groupId), chatType ("chat" or "groupchat"), body (any text), [msgId]
 * GET|POST im/fetch               imToken → data[{msgId, from, to, chatType, body, time}], then clears them
 * </pre>
 * A message is {id, type (0 school notice, 1 class notice, 2 homework, 3 exam report, 7 vote),
 * classId, className, postedAt, title, digest, body, htmlText, thumbnailPic, unreadCount (how many
 * recipients have not read it), unread (this user has not), publisher{uid, name, profileImageUrl,
 * status = subject code}}. A vote adds voteType (0 single, 1 multiple), isPublic, postAt, endTime,
 * finished, total (who may vote), votedNum, results (this user's choices), itemsList[{idx, num,
 * description}] and createrId. IM group ids are "g" + class id; imToken may also be a header.
 */
public final class SchoolServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final Store store;
    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;
    private final AccountHandler account;
    private final MessageHandler messages;
    private final ExamHandler exams;
    private final VoteHandler votes;
    private final FileHandler files;
    private final ImHandler im;

    private SchoolServer(Store store) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        account = new AccountHandler(store);
        exams = new ExamHandler(store);
        votes = new VoteHandler(store);
        messages = new MessageHandler(store, exams, votes);
        files = new FileHandler(store, baseUrl);
        im = new ImHandler(store);
        pool = Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "school-server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
    }

    /**
     * Starts a server with a fresh store seeded from /server/school.json.
     */
    public static SchoolServer start() throws IOException {
        SchoolServer server = new SchoolServer(Store.load());
        server.http.start();
        return server;
    }

    /**
     * The base URL the app's paths are appended to: "http://127.0.0.1:&lt;port&gt;/".
     */
    public String baseUrl() {
        return baseUrl;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /**
     * The last code account/dynamic/code made for userName (the real server sends it by SMS), or
     * null.
     */
    public String dynamicCode(String userName) {
        synchronized (store) {
            return store.codes.get(userName);
        }
    }

    /**
     * Runs the server until the process is killed, printing its base URL.
     */
    public static void main(String[] args) throws Exception {
        SchoolServer server = start();
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    private void serve(HttpExchange exchange) throws IOException {
        Object reply;
        int status = 200;
        try {
            Call call = Call.read(exchange);
            synchronized (store) {
                reply = route(call);
            }
        } catch (Fail fail) {
            status = fail.http;
            reply = json("statusCode", fail.status, "message", fail.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            reply = json("statusCode", 500, "message", String.valueOf(e));
        }
        byte[] bytes;
        String type;
        if (reply instanceof Raw) {
            bytes = ((Raw) reply).bytes;
            type = ((Raw) reply).type;
        } else {
            bytes = GSON.toJson((JsonElement) reply).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(Call c) {
        String area = c.seg(0);
        if ("account".equals(area)) {
            return account.handle(c);
        } else if ("message".equals(area)) {
            if ("updateClientId".equals(c.seg(1))) {
                return account.handle(c);
            }
            if ("examReportDigest".equals(c.seg(1))) {
                return exams.handle(c);
            }
            return messages.handle(c);
        } else if ("votes".equals(area)) {
            return votes.handle(c);
        } else if ("file".equals(area)) {
            return files.handle(c);
        } else if ("im".equals(area)) {
            return im.handle(c);
        }
        throw Fail.notFound("no such path");
    }

    /**
     * One area's endpoints. A handler returns a JsonObject or a {@link Raw}, or throws
     * {@link Fail}. Handlers run one at a time, holding the store's lock.
     */
    interface Handler {
        Object handle(Call c);
    }

    /**
     * One request: method, decoded path segments, query and form parameters (form wins), headers
     * and the raw body.
     */
    static final class Call {
        final String method;
        final List<String> path;
        final Map<String, String> params;
        final Headers headers;
        final byte[] body;

        private Call(String method, List<String> path, Map<String, String> params, Headers headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.headers = headers;
            this.body = body;
        }

        static Call read(HttpExchange exchange) throws IOException {
            URI uri = exchange.getRequestURI();
            String rawPath = uri.getRawPath() == null ? "" : uri.getRawPath();
            if (uri.getScheme() == null && uri.getRawAuthority() != null) {
                // A path starting with "//" parses as an authority; it is the first segment.
                rawPath = uri.getRawAuthority() + "/" + rawPath;
            }
            List<String> path = new ArrayList<>();
            for (String part : rawPath.split("/")) {
                if (!part.isEmpty()) {
                    path.add(decode(part));
                }
            }
            Map<String, String> params = new HashMap<>();
            parseForm(uri.getRawQuery(), params);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            return new Call(exchange.getRequestMethod().toUpperCase(), path, params, exchange.getRequestHeaders(), body);
        }

        /**
         * The path segment at index i, or null past the end.
         */
        String seg(int i) {
            return i < path.size() ? path.get(i) : null;
        }

        String param(String name) {
            return params.get(name);
        }

        /**
         * A parameter that must be present and not blank.
         */
        String need(String name) {
            String value = params.get(name);
            if (value == null || value.trim().isEmpty()) {
                throw Fail.bad("missing " + name);
            }
            return value.trim();
        }

        int intParam(String name, int fallback) {
            String value = params.get(name);
            if (value == null || value.trim().isEmpty()) {
                return fallback;
            }
            try {
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                throw Fail.bad(name + " is not a number");
            }
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        String token() {
            String token = header("accessToken");
            if (token == null || token.isEmpty()) {
                token = params.get("accessToken");
            }
            if (token == null || token.isEmpty()) {
                token = params.get("tokenId");
            }
            return token;
        }

        void expect(String... methods) {
            for (String m : methods) {
                if (m.equals(method)) {
                    return;
                }
            }
            throw new Fail(405, 405, method + " not allowed here");
        }

        private static void parseForm(String text, Map<String, String> into) {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                if (!key.isEmpty()) {
                    into.put(decode(key), decode(value));
                }
            }
        }

        private static String decode(String text) {
            try {
                return URLDecoder.decode(text, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                throw Fail.bad("bad encoding");
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /**
     * A refused request: the HTTP status and the body's statusCode.
     */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int http;
        final int status;

        Fail(int http, int status, String message) {
            super(message);
            this.http = http;
            this.status = status;
        }

        /** HTTP 200 with this statusCode in the body. */
        static Fail status(int status, String message) {
            return new Fail(200, status, message);
        }

        static Fail bad(String message) {
            return new Fail(400, 400, message);
        }

        static Fail unauthorized(String message) {
            return new Fail(401, 401, message);
        }

        static Fail forbidden(String message) {
            return new Fail(403, 403, message);
        }

        static Fail notFound(String message) {
            return new Fail(404, 404, message);
        }
    }

    /**
     * A non-JSON reply (a stored file).
     */
    static final class Raw {
        final byte[] bytes;
        final String type;

        Raw(byte[] bytes, String type) {
            this.bytes = bytes;
            this.type = type;
        }
    }

    /**
     * Builds an object from name/value pairs; values go through Gson (null stays null).
     */
    static JsonObject json(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            object.add((String) pairs[i], value == null ? JsonNull.INSTANCE
                    : value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
        }
        return object;
    }

    /**
     * The common OK reply: statusCode 200 plus the given pairs.
     */
    static JsonObject ok(Object... pairs) {
        JsonObject object = new JsonObject();
        object.addProperty("statusCode", 200);
        for (Map.Entry<String, JsonElement> entry : json(pairs).entrySet()) {
            object.add(entry.getKey(), entry.getValue());
        }
        return object;
    }
}
