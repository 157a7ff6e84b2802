/*
 * Static helpers shared across the app. They cover avatar and image file paths, DAO lookups
 * through DbManager for settings and friends, contact display names, and MD5 hex hashing. They
 * also include list matching for notices, homework, scores and classes, Gson list conversion, and
 * input pattern checks. Network failures pass through two steps: toErrorCode maps a VolleyError to
 * -3, -6 or -8, and showErrorToast turns those codes (plus -4 and -2) into messages.
 */
package com.renvivex.libcare.util;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.easemob.util.PathUtil;
import com.renvivex.commons.util.StringUtils;
import com.renvivex.commons.util.ToastUtil;
import com.renvivex.libcare.PassApplication;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.StringResources;
import com.renvivex.libcare.db.DbManager;
import com.renvivex.pass.dao.ClassInfo;
import com.renvivex.pass.dao.Friend;
import com.renvivex.pass.dao.FriendDao;
import com.renvivex.pass.dao.Homework;
import com.renvivex.pass.dao.Notice;
import com.renvivex.pass.dao.PassUser;
import com.renvivex.pass.dao.SettingInfo;
import com.renvivex.pass.dao.SettingInfoDao;
import com.renvivex.pass.dao.TeacherGeneralScore;

import java.io.File;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PassUtils {

    private static final SimpleDateFormat dateTimeSecondsFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    /**
     * Returns the avatar folder on external storage with a trailing slash, so callers can append a
     * file name directly. The folder and its parents are created when missing.
     */
    public static String getHeadFolder() {
        final String headFolder = Environment.getExternalStorageDirectory().getAbsolutePath() + "/EasiCare/heads/";
        in.srain.cube.util.CLog.d("PassUtils", "headFolder = " + headFolder);

        File file = new File(headFolder);

        if (!file.exists()) {
            file.mkdirs();
        }

        return headFolder;
    }

    public static String getHeadFilePath(String headUrl) {
        String headFolder = getHeadFolder();
        // Uses the last path segment of the URL as the file name, so a URL ending in "/x/abc.jpg"
        // maps to the folder plus "abc.jpg".
        return headFolder + headUrl.substring(headUrl.lastIndexOf('/') + 1);
    }


    /**
     * Looks up the settings row by user id. On a miss it inserts defaults: font size 17 and every
     * do-not-disturb and public flag false. Later calls then find the stored row.
     */
    public static SettingInfo getOrCreateSettingInfo(PassUser passUser) {
        SettingInfoDao settingInfoDao = DbManager.getInstance().getDaoSession().getSettingInfoDao();
        SettingInfo settingInfo = settingInfoDao.queryBuilder().where(SettingInfoDao.Properties.Uid.eq(passUser.getUserId())).limit(1).build().unique();
        if (null == settingInfo) {
            settingInfo = new SettingInfo();
            settingInfo.setUid(passUser.getUserId());
            settingInfo.setFontSize(17);
            settingInfo.setHxDnd(false);
            settingInfo.setNoticeDnd(false);
            settingInfo.setPublicNumber(false);

            settingInfoDao.insert(settingInfo);
        }

        return settingInfo;
    }

    /**
     * Keys friends by uid, so if two rows share a uid, the one listed later replaces the earlier.
     */
    public static HashMap<String, Friend> getFriendMap(PassUser passUser) {
        List<Friend> friends = DbManager.getInstance().getDaoSession().getFriendDao()
                .queryBuilder()
                .where(FriendDao.Properties.FkUserUid.eq(passUser.getUserId())).build().list();
        HashMap<String, Friend> friendMap = new HashMap<>();
        for (Friend f : friends) {
            friendMap.put(f.getUid(), f);
        }
        return friendMap;
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to pass, so the method returns without
        // hiding anything.
        if (activity.getCurrentFocus() == null) {
            return;
        }
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }


    /**
     * Appends a parenthesised role suffix to the nickname. Teachers with a subject get the subject
     * plus the teacher suffix. Parents with a student name get that name plus the parent suffix.
     * Assistants always get their suffix, and other types keep the bare nickname.
     */
    public static String buildDisplayName(Friend friend) {
        StringBuilder nickNameBuilder = new StringBuilder(friend.getNickName());
        Context context = PassApplication.getInstance();

        in.srain.cube.util.CLog.d("","" + "subjectName==" + (!TextUtils.isEmpty(friend.getSubjectName())) + ", student=" + !TextUtils.isEmpty(friend.getStudentName()));

        if ("teacher".equals(friend.getUserType()) && !TextUtils.isEmpty(friend.getSubjectName())) {
            nickNameBuilder.append("(").append(friend.getSubjectName()).append(context.getString(StringResources.address_role_suffix_teacher)).append(")");
        } else if ("parent".equals(friend.getUserType()) && !TextUtils.isEmpty(friend.getStudentName())) {
            nickNameBuilder.append("(").append(friend.getStudentName()).append(context.getString(StringResources.address_role_suffix_parent)).append(")");
        } else if ("assistant".equals(friend.getUserType())) {
            nickNameBuilder.append("(").append(context.getString(StringResources.address_role_suffix_assistant)).append(")");
        }

        return nickNameBuilder.toString();
    }

    /**
     * The BigInteger is built with signum 1 so the 128-bit digest reads as positive. Its hex form
     * drops leading zeros, which the loop restores to 32 characters. The bytes come from the
     * platform default charset. If MD5 is unavailable, the error is logged and "" is returned.
     */
    public static String md5(final String string) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(string.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            BigInteger md5BigInt = new BigInteger(1, messageDigest);
            // Zero pad to the full 32 chars.
            String hashText = md5BigInt.toString(16);
            while (hashText.length() < 32) {
                hashText = "0" + hashText;
            }

            return hashText;
        } catch (final NoSuchAlgorithmException e) {
            in.srain.cube.util.CLog.e("MD5", e.getLocalizedMessage());
        }

        return "";
    }

    /**
     * Returns true on the first notice with the same id. It copies the new unread count and read
     * flag onto that list object, writing each changed field with insertOrReplace, so there can be
     * up to two writes. With no match it returns false and writes nothing.
     */
    public static boolean syncNotice(List<Notice> newNoticeList, Notice newNotice) {
        for (Notice n : newNoticeList) {
            if (n.getNoticeId().equals(newNotice.getNoticeId())) {

                // -- update

                if (n.getUnreadCount() != newNotice.getUnreadCount()) {
                    n.setUnreadCount(newNotice.getUnreadCount());
                    DbManager.getInstance().getDaoSession().getNoticeDao().insertOrReplace(n);
                }

                if (n.getHasRead() != newNotice.getHasRead()) {
                    n.setHasRead(newNotice.getHasRead());
                    DbManager.getInstance().getDaoSession().getNoticeDao().insertOrReplace(n);
                }

                return true;
            }
        }

        return false;
    }

    /**
     * Scans the whole list with no early exit and reports whether any homework id matches.
     */
    public static boolean containsHomework(List<Homework> existList, Homework homework) {
        boolean contains = false;

        for (Homework h : existList) {
            if (h.getHomeworkId().equals(homework.getHomeworkId())) {
                contains = true;
            }
        }

        return contains;
    }

    public static boolean containsScore(List<TeacherGeneralScore> existList, TeacherGeneralScore score) {
        for (TeacherGeneralScore s : existList) {
            // A score counts as present only when both the exam id and the receiver id match.
            if (s.getExamId().equals(score.getExamId())
                    && s.getReceiverId().equals(score.getReceiverId())) {
                return true;
            }
        }

        return false;
    }


    /**
     * Builds the name from the session user's name and the current milliseconds, so it needs a
     * logged-in user.
     */
    public static String createImageFilePath() {
        PassSession passSession = PassSession.getInstance();
        return PathUtil.getInstance().getImagePath() + "/" + passSession.getPassUser().getUserName() + System.currentTimeMillis() + ".jpg";
    }

    /**
     * Any VolleyError that is neither a timeout nor a connection or network error keeps the
     * default -3.
     */
    public static int toErrorCode(VolleyError error) {
        int errorCode = -3;
        if (error instanceof TimeoutError) {
            errorCode = -6;
        } else if (error instanceof NoConnectionError || error instanceof NetworkError) {
            errorCode = -8;
        }
        return errorCode;
    }

    /**
     * Codes outside the five listed show nothing.
     */
    public static void showErrorToast(Context context, int errorCode) {
        switch (errorCode) {
            case -4:
                ToastUtil.show(context, context.getString(StringResources.login_password_error));
                break;
            case -2:
                ToastUtil.show(context, context.getString(StringResources.error_json_exception));
                break;
            case -3:
                ToastUtil.show(context, context.getString(StringResources.error_server_exception));
                break;
            case -6:
                ToastUtil.show(context, context.getString(StringResources.error_timeout));
                break;
            case -8:
                ToastUtil.show(context, context.getString(StringResources.error_network_not_connect));
                break;
        }
    }

    /**
     * Skips null and empty entries, so {"3","","7"} gives [3, 7]. Non-numeric text makes
     * Integer.valueOf throw NumberFormatException.
     */
    public static List<Integer> parseIntList(String[] text) {
        List<Integer> ids = new ArrayList<>();

        if (null != text && text.length > 0) {
            for (String s : text) {
                if (!StringUtils.isEmpty(s)) {
                    ids.add(Integer.valueOf(s));
                }
            }
        }
        return ids;
    }

    /**
     * Parses a JSON string array and returns its first element. An empty array makes get(0) throw.
     */
    public static String parseFirstString(String strListJson) {
        Type strListType = new FirstListTypeToken().getType();

        List<String> list = new com.google.gson.GsonBuilder().disableHtmlEscaping().create().fromJson(strListJson, strListType);
        String first = list.get(0);

        return first;
    }

    /**
     * HTML escaping is off, so characters such as '<' and '=' stay literal in the output.
     */
    public static String toJson(List<String> result) {
        Type strListType = new ListTypeToken().getType();
        return new com.google.gson.GsonBuilder().disableHtmlEscaping().create().toJson(result, strListType);
    }

    /**
     * Keeps the first ClassInfo for each classId, in input order. The ids list is searched
     * linearly for each item.
     */
    public static List<ClassInfo> distinctByClassId(List<ClassInfo> classInfoList) {
        List<String> ids = new ArrayList<String>();
        List<ClassInfo> newClassInfoList = new ArrayList<ClassInfo>();

        for (ClassInfo classInfo : classInfoList) {
            if (!ids.contains(classInfo.getClassId())) {
                newClassInfoList.add(classInfo);
                ids.add(classInfo.getClassId());
            }
        }

        return newClassInfoList;
    }

    /**
     * Uses matches with "[0-9]*", so an empty string returns true. Only ASCII digits are accepted.
     */
    public static boolean isDigits(String phone) {
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(phone);
        if (matcher.matches()) {
            return true;
        }

        return false;
    }

    public static boolean isPhoneNumber(String phone) {
        // Accepts 11 digits starting 13x, 15 followed by any digit except 4, 180, or 185–189. For
        // example, "13812345678" matches.
        String regex = "^((13[0-9])|(15[^4,\\D])|(18[05-9]))\\d{8}$";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }

    /**
     * Returns true when find locates no character anywhere in the CJK range U+4E00–U+9FA5.
     */
    public static boolean hasNoChinese(String intput) {
        String regex = "[\u4e00-\u9fa5]";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(intput);
        return !matcher.find();
    }
}
