/*
 * Builds a Volley StringRequest whose form parameters are the vote id, the user id and the chosen
 * items, with the token in a header. Volley calls getHeaders and getParams while it builds the
 * request body, then passes the response text to the listener.
 */
package com.renvivex.libcare.vote;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.Map;

import in.srain.cube.util.CLog;

/**
 * POST of the user's choices in one vote. The token travels in an accessToken header, as for
 * VoteCreateRequest; the chosen option indexes go out as JSON array text.
 */
class VoteSubmitRequest extends StringRequest {

    final VoteService service;
    final String accessToken;
    final String voteId;
    final String userId;
    /**
     * The array is stored as given and turned into text only when getParams runs, so any change
     * made to it before then is what gets sent.
     */
    final JSONArray items;

    VoteSubmitRequest(
            VoteService service,
            int method,
            String url,
            Response.Listener listener,
            Response.ErrorListener errorListener,
            String accessToken,
            String voteId,
            String userId,
            JSONArray items) {
        super(method, url, listener, errorListener);
        this.service = service;
        this.accessToken = accessToken;
        this.voteId = voteId;
        this.userId = userId;
        this.items = items;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("accessToken", accessToken);
        return headers;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<String, String>();
        params.put("voteId", voteId);
        params.put("userId", userId);
        // JSONArray.toString gives compact JSON, for example chosen indexes 0 and 2 go out as
        // "[0,2]".
        params.put("items", items.toString());
        // Logs all three parameters, including the user id, each time the body is built.
        CLog.d("VoteService", "params=" + params);
        return params;
    }
}
