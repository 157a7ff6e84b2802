/*
 * A Volley string request that carries the POST form for the score list. getParams runs when
 * Volley builds the body and reads the session user, plus the owning ScoreListLoader's refId and
 * scoreType, at that moment. It logs every parameter except the access token.
 */
package com.renvivex.teachercare.score;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.renvivex.libcare.PassSession;
import com.renvivex.pass.dao.PassUser;

import java.util.HashMap;
import java.util.Map;

import in.srain.cube.util.CLog;

class ScoreRequest extends StringRequest {

    final ScoreListLoader task;

    ScoreRequest(ScoreListLoader task, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.task = task;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        PassUser user = PassSession.getInstance().getPassUser();
        Map<String, String> params = new HashMap<String, String>();

        params.put("userId", user.getUserId());
        params.put("accessToken", user.getTokenId());
        params.put("refId", String.valueOf(task.refId));
        params.put("type", Integer.toString(task.scoreType));
        // The page size is fixed at 20, the same limit LocalScoreLoader applies to cached rows.
        params.put("count", Integer.toString(20));
        params.put("lastVer", "0");
        // keep the access token out of the log
        Map<String, String> loggedParams = new HashMap<String, String>(params);
        loggedParams.remove("accessToken");
        CLog.d("ScoreListService", "params=" + loggedParams);
        return params;
    }
}
