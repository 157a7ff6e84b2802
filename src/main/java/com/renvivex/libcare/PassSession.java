/*
 * Process-wide singleton that holds the signed-in user, their friends and chat groups, settings,
 * the access token, login state and the activity currently in the foreground. The user, friends,
 * groups and settings load lazily: a getter that finds its field empty fills it from the local
 * database, PassUtils or the chat group manager. PassApplication.logout2 resets the user and login
 * flag here. ConnectionStateListener reads the current activity, which activities set and clear
 * around their foreground time.
 */
package com.renvivex.libcare;

import android.app.Activity;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.renvivex.commons.util.StringUtils;
import com.renvivex.libcare.models.ChatContact;
import com.renvivex.libcare.db.DbManager;
import com.renvivex.libcare.util.PassUtils;
import com.renvivex.pass.dao.Friend;
import com.renvivex.pass.dao.PassUser;
import com.renvivex.pass.dao.SettingInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PassSession {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static PassSession instance = new PassSession();

    public static PassSession getInstance() {
        return instance;
    }

    private PassUser passUser;

    /**
     * The friends and groups collections are created once and never replaced. Setters copy entries
     * into them and getters return the same live objects.
     */
    private HashMap<String, Friend> friends;
    private ArrayList<EMGroup> groups;

    private HashMap<String, ChatContact> userInfoMap;
    private SettingInfo settingInfo;

    private String userId;
    private String accessToken;
    private boolean loggedIn = false;
    private PassSession() {
        in.srain.cube.util.CLog.d("PassSession", "PassSession():");
        friends = new HashMap<String, Friend>();
        groups = new ArrayList<EMGroup>();
        userInfoMap = new HashMap<String, ChatContact>();
    }

    /**
     * Loads from the database only while passUser is null, so an empty PassUser table gives null
     * and a retry on the next call.
     */
    public PassUser getPassUser() {
        if (passUser == null) {
            in.srain.cube.util.CLog.d("PassSession", "mPassUser == null");
            loadPassUserFromDb();
        }
        return passUser;
    }

    private void loadPassUserFromDb() {
        List<PassUser> users = DbManager.getInstance().getDaoSession()
                .getPassUserDao().loadAll();
        // With several rows, the first one loaded is used and the rest are ignored.
        if (users.size() > 0){
            passUser = users.get(0);
        }
    }

    /**
     * Keeps userId in step with the user, and uses an empty string when the user is cleared.
     */
    public void setPassUser(PassUser user) {
        in.srain.cube.util.CLog.d("PassSession", "setLoginUser:" + user);
        passUser = user;
        if (passUser != null) {
            userId = passUser.getUserId();
        } else {
            userId = "";
        }
    }

    public void setSettingInfo(SettingInfo settingInfo) {
        in.srain.cube.util.CLog.d("PassSession", "SettingInfo:" + settingInfo);
        this.settingInfo = settingInfo;
    }

    /**
     * Built once, then cached. If no user can be loaded, a null user is passed to
     * PassUtils.getOrCreateSettingInfo.
     */
    public SettingInfo getSettingInfo() {
        if (null == settingInfo) {
            in.srain.cube.util.CLog.d("PassSession", "null == mSettingInfo");
            if (passUser == null){
                loadPassUserFromDb();
            }
            settingInfo = PassUtils.getOrCreateSettingInfo(passUser);
        }
        return settingInfo;
    }

    public void setFriends(HashMap<String, Friend> friends) {
        this.friends.clear();
        this.friends.putAll(friends);
    }

    /**
     * An empty map triggers a reload each time, so a user with no friends is looked up again on
     * every call. A map set through setFriends is returned as is.
     */
    public HashMap<String, Friend> getFriends() {
        if (friends.isEmpty()) {
            if (passUser == null){
                loadPassUserFromDb();
            }

            if (passUser != null){
				friends.putAll(PassUtils.getFriendMap(passUser));
            }
        }

        return friends;
    }

    public HashMap<String, ChatContact> getUserInfoMap() {
        return userInfoMap;
    }

    public void setGroups(List<EMGroup> groups) {
        this.groups.clear();
        this.groups.addAll(groups);
    }

    /**
     * Falls back to all groups from EMGroupManager only while the list is empty. An empty result
     * from the manager means the next call queries it again.
     */
    public List<EMGroup> getGroups() {
        if (groups.isEmpty()) {
            List<EMGroup> emgroups = EMGroupManager.getInstance().getAllGroups();
            groups.addAll(emgroups);
        }
        return groups;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /**
     * Prefers the cached userId. If that is empty, it reads the current passUser directly, and it
     * never triggers a database load.
     */
    public String getUserId() {
        if (!StringUtils.isEmpty(userId)) return userId;
        return passUser != null ? passUser.getUserId() : "";
    }

    private Activity mCurrentActivity = null;

    /**
     * Expects clearCurrentActivity to have run first. If not, it only logs an error and replaces
     * the stored activity anyway.
     */
    public void setCurrentActivity(Activity currentActivity) {
        com.umeng.analytics.MobclickAgent.onResume(currentActivity);
        if (mCurrentActivity != null) {
            in.srain.cube.util.CLog.e("PassSession", "mCurrentActivity should be null");
        }
        mCurrentActivity = currentActivity;
    }

    /**
     * Always clears the stored activity, even when a different one is passed in, which it logs as
     * an error.
     */
    public void clearCurrentActivity(Activity activity) {
        com.umeng.analytics.MobclickAgent.onPause(activity);
        if(mCurrentActivity != activity) {
            in.srain.cube.util.CLog.e("PassSession", "mCurrentActivity should be same:" + mCurrentActivity
                    + ", " + activity);
        }
        mCurrentActivity = null;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }
}
