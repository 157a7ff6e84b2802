/*
 * A Volley StringRequest that passes the response text to the listener and any failure to the
 * error listener; its only addition is the header map, which is built fresh on each getHeaders
 * call.
 */
package com.renvivex.libcare.vote;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * GET of one vote. The user id is in the URL; the token travels in an accessToken header.
 */
class VoteDetailRequest extends StringRequest {

    final VoteService service;
    final String accessToken;

    VoteDetailRequest(
            VoteService service,
            int method,
            String url,
            Response.Listener listener,
            Response.ErrorListener errorListener,
            String accessToken) {
        super(method, url, listener, errorListener);
        this.service = service;
        this.accessToken = accessToken;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<String, String>();
        // The returned map holds only this one header and does not merge Volley's default headers.
        headers.put("accessToken", accessToken);
        return headers;
    }
}
