/*
 * A Volley string request for loading the user's settings that also holds the task and the
 * signed-in user it belongs to; its one change to StringRequest is the header map.
 */
package com.renvivex.libcare.task;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.renvivex.pass.dao.PassUser;

import java.util.HashMap;
import java.util.Map;

/**
 * GET of the user's settings. Like UploadSettingRequest, it sends the token in an accessToken
 * header.
 */
class LoadSettingRequest extends StringRequest {

    final LoadSettingTask task;
    final PassUser user;

    LoadSettingRequest(LoadSettingTask task, int method, String url, Response.Listener<String> listener,
                       Response.ErrorListener errorListener, PassUser user) {
        super(method, url, listener, errorListener);
        this.task = task;
        this.user = user;
    }

    /**
     * A new map is built on each call, so each send reads the token the user holds at that moment;
     * only accessToken is returned, replacing any headers the superclass would give.
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("accessToken", user.getTokenId());
        return headers;
    }
}
