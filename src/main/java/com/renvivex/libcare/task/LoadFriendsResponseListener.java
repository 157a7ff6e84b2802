/*
 * Receives the raw friend-list response string from Volley, parses it into a JSON object and
 * passes it to LoadFriendsTask.handleResponse. Malformed JSON, or a missing field read there, is
 * printed and otherwise ignored.
 */
package com.renvivex.libcare.task;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class LoadFriendsResponseListener implements Response.Listener<String> {

    final LoadFriendsTask task;

    LoadFriendsResponseListener(LoadFriendsTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(String res) {
        handleResponse(res);
    }

    public void handleResponse(String res) {
        in.srain.cube.util.CLog.d("LoadFriendsTask", "res=" + res);
        try {
            JSONObject jsonObject = new JSONObject(res);
            task.handleResponse(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
