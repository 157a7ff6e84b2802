/*
 * Receives the raw string body for ScoreListLoader, logs it, parses it as JSON and passes it to
 * parseResponse.
 */
package com.renvivex.teachercare.score;

import com.android.volley.Response;

import in.srain.cube.util.CLog;
import org.json.JSONException;
import org.json.JSONObject;

class ScoreResponseListener implements Response.Listener {

    final ScoreListLoader task;

    ScoreResponseListener(ScoreListLoader task) {
        this.task = task;
    }

    @Override
    public void onResponse(Object o) {
        String res = (String) o;
        handleResponse(res);
    }

    public void handleResponse(String res) {
        CLog.d("ScoreListService", "res=" + res);
        try {
            JSONObject jsonRes = new JSONObject(res);
            task.parseResponse(jsonRes);
            // Runs whenever parseResponse throws nothing, including the statusCode -3 path. It
            // stores refId in the shared static page field.
            TeacherGeneralScoreService.page = task.refId;
        } catch (JSONException e) {
            e.printStackTrace();
            // Both malformed JSON and a missing required field end up here and are reported as -2.
            if (task.callback != null) {
                task.callback.onIndexChanged(-2);
            }
        }
    }
}
