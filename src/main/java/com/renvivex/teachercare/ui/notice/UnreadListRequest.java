package com.renvivex.teachercare.ui.notice;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.util.ApiConfig;
import com.renvivex.pass.dao.PassUser;

import in.srain.cube.util.CLog;

import java.util.HashMap;
import java.util.Map;

/**
 * POST message/unread: the recipients of one message who have not read it, or of one vote who have
 * not voted. Reply: statusCode, and data as an array of {uid, nickName, studentName, photoUrl}.
 */
class UnreadListRequest extends StringRequest {

    static final String UNREAD_URL = ApiConfig.baseUrl + "message/unread";

    final UnreadListActivity activity;

    UnreadListRequest(UnreadListActivity activity, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        super(Request.Method.POST, UNREAD_URL, listener, errorListener);
        this.activity = activity;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        PassUser user = PassSession.getInstance().getPassUser();
        Map<String, String> params = new HashMap<String, String>();

        params.put("userId", user.getUserId());
        params.put("accessToken", user.getTokenId());
        params.put("messageId", activity.messageId);
        params.put("messageType", Integer.toString(activity.messageType));

        // the access token is kept out of the log
        Map<String, String> logParams = new HashMap<String, String>(params);
        logParams.remove("accessToken");
        CLog.d(UnreadListActivity.TAG, "params=" + logParams);
        return params;
    }
}
