/*
 * Handles the server reply to a client id upload by parsing it as JSON and marking the session
 * logged in when statusCode is 200, a flag ClientIdUploader checks before uploading again.
 */
package com.renvivex.libcare.sync;

import com.android.volley.Response;
import com.renvivex.libcare.PassSession;

import in.srain.cube.util.CLog;

import org.json.JSONException;
import org.json.JSONObject;

class UploadSuccessListener implements Response.Listener<String> {

    final UploadClientIdTask task;

    final PassSession loginManager;

    UploadSuccessListener(UploadClientIdTask task, PassSession loginManager) {
        this.task = task;
        this.loginManager = loginManager;
    }

    @Override
    public void onResponse(String response) {
        CLog.d("UploadClientIdService", "Upload client Id to server got response:" + response);
        try {
            JSONObject responseJson = new JSONObject(response);
            int statusCode = responseJson.getInt("statusCode");
            if (200 == statusCode) {
                loginManager.setLoggedIn(true);
            } else {
                CLog.d("UploadClientIdService", "server response error:" + statusCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
