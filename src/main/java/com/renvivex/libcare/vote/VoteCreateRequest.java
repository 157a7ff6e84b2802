/*
 * POST request that creates a vote. It keeps the token, vote, creator id, class ids and item texts
 * it is built with. It sends the token as an accessToken header and turns the rest into form
 * fields when Volley asks for them. Because getParams reads the vote only at that time, later
 * changes to the vote object before sending are what the server receives.
 */
package com.renvivex.libcare.vote;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.renvivex.libcare.util.PassUtils;
import com.renvivex.pass.dao.Vote;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import in.srain.cube.util.CLog;

class VoteCreateRequest extends StringRequest {

    final VoteService service;
    final String accessToken;
    final Vote vote;
    final String createrId;
    final List classIds;
    final List items;

    VoteCreateRequest(
            VoteService service,
            int method,
            String url,
            Response.Listener listener,
            Response.ErrorListener errorListener,
            String accessToken,
            Vote vote,
            String createrId,
            List classIds,
            List items) {
        super(method, url, listener, errorListener);
        this.service = service;
        this.accessToken = accessToken;
        this.vote = vote;
        this.createrId = createrId;
        this.classIds = classIds;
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
        params.put("body", vote.getBody());
        // Booleans go as the strings "1" or "0", and numbers are turned into decimal text by
        // string concatenation.
        params.put("isPublic", vote.getIsPublic() ? "1" : "0");
        params.put("voteType", "" + vote.getVoteType());
        params.put("createrId", createrId);
        // Lists are sent as JSON text made by PassUtils.toJson, not as repeated form fields.
        params.put("classId", PassUtils.toJson(classIds));
        params.put("items", PassUtils.toJson(items));
        // The start time is the device clock at the moment the parameters are built, not a value
        // taken from the vote. The end time comes from the vote's date in epoch milliseconds.
        params.put("startTime", "" + System.currentTimeMillis());
        params.put("endTime", "" + vote.getEndTime().getTime());
        CLog.d("VoteService", "params=" + params);
        return params;
    }
}
