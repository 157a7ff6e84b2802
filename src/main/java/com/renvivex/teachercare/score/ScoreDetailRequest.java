/*
 * Volley string request for one score detail that keeps a reference to the ScoreDetailFetcher it
 * belongs to. Volley calls getParams to build the POST form body. Each call reads the current
 * session user and adds the user id, the access token and the fetcher's scoreDetailId as "id". The
 * parameters are logged from a copy that leaves out the token.
 */
package com.renvivex.teachercare.score;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.renvivex.libcare.PassSession;
import com.renvivex.pass.dao.PassUser;

import in.srain.cube.util.CLog;

import java.util.HashMap;
import java.util.Map;

class ScoreDetailRequest extends StringRequest {

    final ScoreDetailFetcher task;

    ScoreDetailRequest(ScoreDetailFetcher task, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.task = task;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        PassUser user = PassSession.getInstance().getPassUser();
        Map<String, String> params = new HashMap<String, String>();

        params.put("userId", user.getUserId());
        params.put("accessToken", user.getTokenId());
        params.put("id", task.scoreDetailId);

        // the access token is kept out of the log
        Map<String, String> logParams = new HashMap<String, String>(params);
        logParams.remove("accessToken");
        CLog.d(TeacherScoreDetailService.TAG, "params="+logParams);
        return params;
    }
}
