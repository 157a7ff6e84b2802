/*
 * Fetches the signed-in user's contacts and replaces that user's stored friends with them. run
 * builds a GET request from the session user's id and token and queues it on the shared network
 * manager, and the response listener hands the parsed JSON back to handleResponse. There the list
 * is saved to the database and mirrored into the session as a map, and a StatusEvent with value 1
 * is posted on the default event bus.
 */
package com.renvivex.libcare.task;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.db.DbManager;
import com.renvivex.libcare.event.StatusEvent;
import com.renvivex.libcare.net.NetManager;
import com.renvivex.libcare.util.ApiConfig;
import com.renvivex.pass.dao.Friend;
import com.renvivex.pass.dao.FriendDao;
import com.renvivex.pass.dao.PassUser;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载用户好友信息。
 */
public class LoadFriendsTask implements Runnable {

    private static final String CONTACTS_URL = ApiConfig.baseUrl + "account/contacts/";

    @Override
    public void run() {
        PassSession session = PassSession.getInstance();
        PassUser user = session.getPassUser();
        // With no signed-in user, no request is sent and no event is posted.
        if (user != null) {
            String url = CONTACTS_URL + user.getUserId() + "?accessToken=" + user.getTokenId();
            in.srain.cube.util.CLog.d("LoadFriendsTask", "url=" + url);
            StringRequest req = new StringRequest(Request.Method.GET, url,
                    new LoadFriendsResponseListener(this),
                    new LoadFriendsErrorListener(this));

            NetManager.getInstance().addRequest(req);
        }
    }

    final void handleResponse(JSONObject res) throws JSONException {
        int statusCode = res.getInt("statusCode");
        // Any status other than 200 leaves the database and the session untouched.
        if (200 == statusCode) {
            JSONArray data = res.getJSONArray("data");
            PassSession session = PassSession.getInstance();
            PassUser user = session.getPassUser();
            // The user is read again when the response arrives; if no one is signed in by then,
            // the response is dropped.
            if (user != null) {
                com.google.gson.Gson gson = new com.google.gson.Gson();
                Type friendListType = new FriendListType(this)
                        .getType();
                List<Friend> friendList = (List) gson.fromJson(data.toString(), friendListType);
                for (Friend friend : friendList) {
                    // Tags each friend with the owning user's id so the query below finds this
                    // user's rows on the next refresh.
                    friend.setFkUserUid(user.getUserId());
                }
                FriendDao friendDao = DbManager.getInstance().getDaoSession().getFriendDao();
                List<Friend> load = friendDao.queryBuilder()
                        .where(FriendDao.Properties.FkUserUid.eq(user.getUserId()))
                        .build()
                        .list();
                // Deleting and then inserting replaces the whole set, so friends removed on the
                // server also disappear locally.
                friendDao.deleteInTx(load);
                friendDao.insertInTx(friendList);
                HashMap<String, Friend> friendMap = new HashMap<String, Friend>();
                for (Friend friend : friendList) {
                    // Friends with no user type are stored in the database but left out of the
                    // session map; a later friend with the same uid overwrites an earlier one.
                    if (friend.getUserType() != null) {
                        friendMap.put(friend.getUid(), friend);
                    }
                }
                session.setFriends(friendMap);
                de.greenrobot.event.EventBus.getDefault().post(new StatusEvent(1));
            }
        }
    }
}
