/*
 * Routes each account call by its path segments: a first segment of "message" goes to the
 * client-id update; otherwise the second segment names the action, and an unlisted one becomes a
 * settings read or write when the third segment is "config" and nothing follows, or a profile
 * update when there is no third segment. Every handler except login, logout and the password-code
 * steps authenticates through the shared Store, which also holds the users, tokens and codes these
 * calls change.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import server.SchoolServer.Call;
import server.SchoolServer.Fail;
import server.Store.Student;
import server.Store.User;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.logging.Logger;

import static server.SchoolServer.json;
import static server.SchoolServer.ok;

/**
 * Stands in for the school server's account service: login and logout, the user's classes and
 * students, IM credentials, contacts, profile and settings, password change and the
 * forgotten-password code, and the push client id (message/updateClientId).
 */
final class AccountHandler implements SchoolServer.Handler {

    private static final Logger LOG = Logger.getLogger(AccountHandler.class.getName());

    private final Store store;

    AccountHandler(Store store) {
        this.store = store;
    }

    @Override
    public Object handle(Call c) {
        String action = c.seg(1);
        if ("message".equals(c.seg(0))) {
            return updateClientId(c);
        }
        if (action == null) {
            throw Fail.notFound("no such path");
        }
        switch (action) {
            case "login":
                return login(c);
            case "userinfo":
                return userInfo(c);
            case "im":
                return imInfo(c);
            case "contacts":
                return contacts(c);
            case "infos":
                return infos(c);
            case "logout":
                return logout(c);
            case "dynamic":
                return dynamic(c);
            case "password":
                return changePassword(c);
            default:
                if ("config".equals(c.seg(2)) && c.seg(3) == null) {
                    return config(c);
                }
                if (c.seg(2) == null) {
                    return updateProfile(c);
                }
                throw Fail.notFound("no such path");
        }
    }

    private JsonObject login(Call c) {
        c.expect("POST");
        String userName = c.need("userName");
        String password = c.need("password");
        String timeStamp = c.need("timeStamp");
        String appName = c.need("appName");
        String signature = c.need("signature");
        if (!Store.md5(timeStamp + appName).equals(signature.toLowerCase())) {
            throw Fail.status(403, "bad signature");
        }
        User user = store.userByName(userName);
        if (user == null || !user.passwordMd5.equals(password.toLowerCase())) {
            return json("statusCode", 401, "message", "wrong user name or password");
        }
        return ok("uid", user.uid,
                "userName", user.userName,
                "realName", user.realName,
                "nickName", user.nickName,
                "photoUri", user.photoUri.isEmpty() ? "null" : user.photoUri,
                "role", user.role,
                "tokenId", store.issueToken(user));
    }

    private JsonObject userInfo(Call c) {
        c.expect("POST");
        User user = store.auth(c, c.param("userId") != null ? c.param("userId") : c.param("uid"));
        JsonArray masterClasses = new JsonArray();
        for (String classId : user.masterClasses) {
            masterClasses.add(classRow(classId, null));
        }
        JsonArray classInfos = new JsonArray();
        Set<String> classIds = store.classesOf(user);
        for (String classId : classIds) {
            classInfos.add(classRow(classId, user.masterClasses.contains(classId) ? 1 : 0));
        }
        JsonArray students = new JsonArray();
        for (Student student : store.students.values()) {
            boolean mine = Store.isStaff(user) ? classIds.contains(student.classId)
                    : user.children.contains(student.studentId);
            if (mine) {
                JsonObject row = classRow(student.classId, null);
                row.addProperty("studentId", student.studentId);
                row.addProperty("studentName", student.studentName);
                students.add(row);
            }
        }
        return ok("masterClasses", masterClasses, "classInfos", classInfos, "students", students);
    }

    private JsonObject classRow(String classId, Integer status) {
        JsonObject row = json("classId", classId,
                "className", store.className(classId),
                "grade", store.classes.get(classId).grade);
        if (status != null) {
            row.addProperty("status", status);
        }
        return row;
    }

    private JsonObject imInfo(Call c) {
        c.expect("GET", "POST");
        User user = store.auth(c, c.seg(2));
        return ok("data", json("accountId", user.uid,
                "imAccount", user.uid,
                "imAccountPwd", user.imPassword,
                "resourceid", "android"));
    }

    private JsonObject contacts(Call c) {
        c.expect("GET");
        User user = store.auth(c, c.seg(2));
        Set<String> classIds = store.classesOf(user);
        Set<User> people = new LinkedHashSet<>();
        for (String classId : classIds) {
            people.addAll(store.staffOf(classId));
        }
        if (Store.isStaff(user)) {
            for (String classId : classIds) {
                people.addAll(store.parentsOf(classId));
            }
        }
        people.remove(user);
        JsonArray data = new JsonArray();
        for (User person : people) {
            JsonObject row = store.person(person, classIds);
            row.remove("realName");
            row.remove("className");
            data.add(row);
        }
        return ok("data", data);
    }

    private JsonObject infos(Call c) {
        c.expect("GET");
        store.auth(c, null);
        User other = store.user(c.seg(2));
        if (other == null) {
            throw Fail.notFound("no such user");
        }
        return ok("relation", json("userId", other.uid,
                "nickName", store.displayName(other),
                "photoUrl", other.photoUri,
                "userType", other.role));
    }

    private JsonObject logout(Call c) {
        c.expect("POST");
        String token = c.token();
        if (token == null || store.tokens.remove(token) == null) {
            throw Fail.unauthorized("missing or unknown token");
        }
        return ok();
    }

    private JsonObject dynamic(Call c) {
        c.expect("POST");
        String step = c.seg(2);
        String userName = c.need("userName");
        User user = store.userByName(userName);
        if (user == null) {
            throw Fail.status(404, "no such user");
        }
        if ("code".equals(step)) {
            String code = String.format("%06d", store.random.nextInt(1000000));
            store.codes.put(userName, code);
            // The real server sends the code by SMS; this one logs it, so a run can read it.
            LOG.info("SMS to " + userName + ": verification code " + code);
            return ok();
        }
        String code = c.need("code");
        if (!code.equals(store.codes.get(userName))) {
            throw Fail.status(400, "wrong code");
        }
        if ("verify".equals(step)) {
            return ok();
        }
        if ("password".equals(step)) {
            user.passwordMd5 = md5Param(c, "password");
            store.codes.remove(userName);
            store.dropTokens(user.uid);
            return ok();
        }
        throw Fail.notFound("no such path");
    }

    private JsonObject changePassword(Call c) {
        c.expect("POST");
        User user = store.auth(c, c.seg(2));
        String old = md5Param(c, "oldPassword");
        String fresh = md5Param(c, "password");
        if (!old.equals(user.passwordMd5)) {
            throw Fail.status(707, "wrong old password");
        }
        user.passwordMd5 = fresh;
        return ok();
    }

    private String md5Param(Call c, String name) {
        String value = c.need(name).toLowerCase();
        if (!value.matches("[0-9a-f]{32}")) {
            throw Fail.bad(name + " must be a 32-char hex md5");
        }
        return value;
    }

    private JsonObject config(Call c) {
        c.expect("GET", "POST");
        User user = store.auth(c, c.seg(1));
        if ("POST".equals(c.method)) {
            String publicNumber = flag(c, "PHONE_NUM_PUBLIC");
            String noticeDnd = flag(c, "NOTI_DND");
            String hxDnd = flag(c, "HX_DND");
            if (publicNumber == null && noticeDnd == null && hxDnd == null) {
                throw Fail.bad("missing PHONE_NUM_PUBLIC, NOTI_DND or HX_DND");
            }
            if (publicNumber != null) {
                user.phonePublic = "1".equals(publicNumber);
            }
            if (noticeDnd != null) {
                user.noticeDnd = "1".equals(noticeDnd);
            }
            if (hxDnd != null) {
                user.hxDnd = "1".equals(hxDnd);
            }
        }
        return ok("data", json("PHONE_NUM_PUBLIC", user.phonePublic ? 1 : 0,
                "NOTI_DND", user.noticeDnd ? 1 : 0,
                "HX_DND", user.hxDnd ? 1 : 0));
    }

    private String flag(Call c, String name) {
        String value = c.param(name);
        if (value != null && !"0".equals(value) && !"1".equals(value)) {
            throw Fail.bad(name + " must be 0 or 1");
        }
        return value;
    }

    private JsonObject updateProfile(Call c) {
        c.expect("POST");
        User user = store.auth(c, c.seg(1));
        String nickName = c.param("nickName");
        String photoUri = c.param("photoUri");
        if (nickName == null && photoUri == null) {
            throw Fail.bad("missing nickName or photoUri");
        }
        if (nickName != null) {
            nickName = nickName.trim();
            if (nickName.isEmpty() || nickName.length() > 32) {
                throw Fail.bad("nickName must be 1 to 32 chars");
            }
            user.nickName = nickName;
        }
        if (photoUri != null) {
            if (!photoUri.startsWith("http://") && !photoUri.startsWith("https://")) {
                throw Fail.bad("photoUri must be a URL");
            }
            user.photoUri = photoUri;
        }
        return ok("data", json("uid", user.uid, "nickName", user.nickName, "photoUri", user.photoUri));
    }

    private JsonObject updateClientId(Call c) {
        c.expect("POST");
        User user = store.auth(c, c.need("uid"));
        user.clientId = c.need("clientId");
        return ok();
    }
}
