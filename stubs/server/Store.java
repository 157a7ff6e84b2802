package server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Stands in for the school server's database: everything the replacement server knows, kept in
 * memory and seeded from the class-path file /server/school.json (classes, staff and parent
 * accounts with plain passwords, students, exams with subject scores, a few notices and a vote).
 * Passwords are kept only as their lowercase hex MD5, as the app sends them. Dates in the file
 * are "yyyy-MM-dd" or "yyyy-MM-dd HH:mm", UTC.
 */
final class Store {

    static final class SchoolClass {
        String classId;
        String className;
        int grade;
    }

    static final class User {
        String uid;
        String userName;
        String password;
        String role;
        String realName;
        String nickName;
        String phoneNum;
        int subjectCode;
        List<String> masterClasses = new ArrayList<>();
        List<String> classes = new ArrayList<>();
        List<String> children = new ArrayList<>();
        boolean phonePublic = true;
        transient String passwordMd5;
        transient String photoUri = "";
        transient boolean noticeDnd;
        transient boolean hxDnd;
        transient String clientId;
        transient String imPassword;
    }

    static final class Student {
        String studentId;
        String studentName;
        String classId;
        transient String parentUid;
    }

    static final class Exam {
        String examName;
        int grade;
        String examDate;
        String postedAt;
        int fullMark = 100;
        List<Integer> subjects = new ArrayList<>();
        /** studentId → scores in the order of subjects. */
        Map<String, List<Integer>> scores = new LinkedHashMap<>();
        transient long date;
        transient long posted;
    }

    /**
     * A notice (type 0 school, 1 class), homework (2) or exam report (3, one per exam and class).
     */
    static final class Message {
        int type;
        String from;
        String title;
        String body;
        String postedAt;
        List<String> classIds = new ArrayList<>();
        List<String> readBy = new ArrayList<>();
        transient String id;
        transient String digest = "";
        transient String pic = "";
        transient String sendId;
        transient long posted;
        transient Exam exam;
    }

    static final class Vote {
        String from;
        String classId;
        String body;
        int voteType;
        int isPublic;
        List<String> items = new ArrayList<>();
        String postAt;
        String endTime;
        /** uid → chosen option indexes, in voting order. */
        Map<String, List<Integer>> results = new LinkedHashMap<>();
        transient String id;
        transient long start;
        transient long end;
    }

    private static final class Seed {
        String school;
        Map<String, String> subjects;
        List<SchoolClass> classes;
        List<User> users;
        List<Student> students;
        List<Exam> exams;
        List<Message> messages;
        List<Vote> votes;
    }

    final String school;
    final Map<Integer, String> subjects = new HashMap<>();
    final Map<String, SchoolClass> classes = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Student> students = new LinkedHashMap<>();
    final List<Exam> exams = new ArrayList<>();
    /** Notices, homework and exam reports by id; votes share the same id sequence. */
    final Map<String, Message> messages = new LinkedHashMap<>();
    final Map<String, Vote> votes = new LinkedHashMap<>();
    /** token → uid. */
    final Map<String, String> tokens = new HashMap<>();
    /** userName → the last dynamic code made for it. */
    final Map<String, String> codes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    /** IM token → uid. */
    final Map<String, String> imTokens = new HashMap<>();
    /** uid → IM messages waiting for that user. */
    final Map<String, List<JsonObject>> inboxes = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    private int nextId = 5001;

    private Store(Seed seed) {
        school = seed.school;
        for (Map.Entry<String, String> entry : seed.subjects.entrySet()) {
            subjects.put(Integer.valueOf(entry.getKey()), entry.getValue());
        }
        for (SchoolClass c : seed.classes) {
            classes.put(c.classId, c);
        }
        for (Student student : seed.students) {
            students.put(student.studentId, student);
        }
        for (User user : seed.users) {
            user.passwordMd5 = md5(user.password);
            user.password = null;
            user.imPassword = randomHex(8);
            users.put(user.uid, user);
            for (String child : user.children) {
                students.get(child).parentUid = user.uid;
            }
        }
        for (Exam exam : seed.exams) {
            exam.date = time(exam.examDate);
            exam.posted = time(exam.postedAt);
            for (Map.Entry<String, List<Integer>> entry : exam.scores.entrySet()) {
                if (entry.getValue().size() != exam.subjects.size() || !students.containsKey(entry.getKey())) {
                    throw new IllegalArgumentException("bad scores in school.json: " + entry.getKey());
                }
            }
            exams.add(exam);
            Set<String> reported = new LinkedHashSet<>();
            for (String studentId : exam.scores.keySet()) {
                reported.add(students.get(studentId).classId);
            }
            for (String classId : reported) {
                Message report = new Message();
                report.type = 3;
                report.exam = exam;
                report.classIds.add(classId);
                report.posted = exam.posted;
                report.id = newId();
                messages.put(report.id, report);
            }
        }
        for (Message message : seed.messages) {
            message.posted = time(message.postedAt);
            message.id = newId();
            messages.put(message.id, message);
        }
        for (Vote vote : seed.votes) {
            vote.start = time(vote.postAt);
            vote.end = time(vote.endTime);
            vote.id = newId();
            votes.put(vote.id, vote);
        }
    }

    static Store load() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("/server/school.json")) {
            if (in == null) {
                throw new IOException("/server/school.json is not on the class path");
            }
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            return new Store(SchoolServer.GSON.fromJson(reader, Seed.class));
        }
    }

    String newId() {
        return Integer.toString(nextId++);
    }

    String randomHex(int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /**
     * Lowercase hex MD5 of the text's UTF-8 bytes, as PassUtils.md5 and SignUtils.sign make it.
     */
    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static long time(String text) {
        SimpleDateFormat format = new SimpleDateFormat(text.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(text).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("bad date in school.json: " + text);
        }
    }

    // ---- accounts and tokens

    User user(String uid) {
        return uid == null ? null : users.get(uid);
    }

    /**
     * The user with this user name or phone number (the forgotten-password screen asks for the
     * phone number and the login screen then offers it as the user name).
     */
    User userByName(String userName) {
        for (User user : users.values()) {
            if (user.userName.equals(userName) || userName.equals(user.phoneNum)) {
                return user;
            }
        }
        return null;
    }

    String issueToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.uid);
        return token;
    }

    void dropTokens(String uid) {
        for (Iterator<String> it = tokens.values().iterator(); it.hasNext(); ) {
            if (it.next().equals(uid)) {
                it.remove();
            }
        }
    }

    /**
     * The token's user; the call's uid, when given, must be that user.
     */
    User auth(SchoolServer.Call c, String uid) {
        String token = c.token();
        User user = token == null ? null : user(tokens.get(token));
        if (user == null) {
            throw SchoolServer.Fail.unauthorized("missing or unknown access token");
        }
        if (uid != null && !uid.isEmpty() && !uid.equals(user.uid)) {
            throw SchoolServer.Fail.forbidden("the token belongs to another user");
        }
        return user;
    }

    // ---- who is where

    static boolean isStaff(User user) {
        return !"parent".equals(user.role);
    }

    String displayName(User user) {
        return user.nickName != null && !user.nickName.isEmpty() ? user.nickName : user.realName;
    }

    String className(String classId) {
        SchoolClass c = classes.get(classId);
        return c == null ? "" : c.className;
    }

    String subjectName(int code) {
        String name = subjects.get(code);
        return name == null ? "" : name;
    }

    /**
     * A staff member's classes (head-teacher classes first), or a parent's children's classes.
     */
    Set<String> classesOf(User user) {
        Set<String> ids = new LinkedHashSet<>();
        if (isStaff(user)) {
            ids.addAll(user.masterClasses);
            ids.addAll(user.classes);
        } else {
            for (String child : user.children) {
                ids.add(students.get(child).classId);
            }
        }
        return ids;
    }

    List<Student> studentsOf(String classId) {
        List<Student> list = new ArrayList<>();
        for (Student student : students.values()) {
            if (student.classId.equals(classId)) {
                list.add(student);
            }
        }
        return list;
    }

    List<User> staffOf(String classId) {
        List<User> list = new ArrayList<>();
        for (User user : users.values()) {
            if (isStaff(user) && classesOf(user).contains(classId)) {
                list.add(user);
            }
        }
        return list;
    }

    List<User> parentsOf(String classId) {
        Set<User> set = new LinkedHashSet<>();
        for (Student student : studentsOf(classId)) {
            User parent = user(student.parentUid);
            if (parent != null) {
                set.add(parent);
            }
        }
        return new ArrayList<>(set);
    }

    /**
     * Names of the parent's children in the given classes (all classes when null), comma-joined.
     */
    String childNames(User parent, Set<String> classIds) {
        List<String> names = new ArrayList<>();
        for (String child : parent.children) {
            Student student = students.get(child);
            if (classIds == null || classIds.contains(student.classId)) {
                names.add(student.studentName);
            }
        }
        return String.join(",", names);
    }

    // ---- who gets what

    /**
     * Uids a message is meant for: for a school notice without classes everyone but the sender; for
     * a school notice or exam report with classes, those classes' staff and parents; for a class
     * notice or homework, the classes' parents.
     */
    Set<String> recipients(Message message) {
        Set<String> uids = new LinkedHashSet<>();
        if (message.type == 0 && message.classIds.isEmpty()) {
            uids.addAll(users.keySet());
        }
        for (String classId : message.classIds) {
            if (message.type == 0 || message.type == 3) {
                for (User staff : staffOf(classId)) {
                    uids.add(staff.uid);
                }
            }
            for (User parent : parentsOf(classId)) {
                uids.add(parent.uid);
            }
        }
        uids.remove(message.from);
        return uids;
    }

    /**
     * The sender, the recipients, and the staff of the message's classes.
     */
    boolean canSee(User user, Message message) {
        if (user.uid.equals(message.from) || recipients(message).contains(user.uid)) {
            return true;
        }
        if (isStaff(user)) {
            for (String classId : message.classIds) {
                if (classesOf(user).contains(classId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uids who may vote: the class's staff and parents, except the vote's creator.
     */
    Set<String> voters(Vote vote) {
        Set<String> uids = new LinkedHashSet<>();
        for (User staff : staffOf(vote.classId)) {
            uids.add(staff.uid);
        }
        for (User parent : parentsOf(vote.classId)) {
            uids.add(parent.uid);
        }
        uids.remove(vote.from);
        return uids;
    }

    boolean canSee(User user, Vote vote) {
        return user.uid.equals(vote.from) || voters(vote).contains(user.uid);
    }

    /**
     * Members of a class's IM group: its staff and parents.
     */
    Set<String> groupMembers(String classId) {
        Set<String> uids = new LinkedHashSet<>();
        for (User staff : staffOf(classId)) {
            uids.add(staff.uid);
        }
        for (User parent : parentsOf(classId)) {
            uids.add(parent.uid);
        }
        return uids;
    }

    /**
     * A row describing a person for contact and unread lists.
     */
    JsonObject person(User user, Set<String> classIds) {
        boolean staff = isStaff(user);
        return SchoolServer.json(
                "uid", user.uid,
                "nickName", displayName(user),
                "realName", user.realName,
                "phoneNum", user.phonePublic ? user.phoneNum : "",
                "photoUrl", user.photoUri,
                "studentName", staff ? "" : childNames(user, classIds),
                "subjectName", staff ? subjectName(user.subjectCode) : "",
                "className", classNames(intersect(classesOf(user), classIds)),
                "userType", user.role);
    }

    private Set<String> intersect(Set<String> a, Set<String> b) {
        Set<String> set = new LinkedHashSet<>(a);
        if (b != null) {
            set.retainAll(b);
        }
        return set;
    }

    String classNames(Iterable<String> classIds) {
        List<String> names = new ArrayList<>();
        for (String id : classIds) {
            names.add(className(id));
        }
        return String.join(",", names);
    }
}
