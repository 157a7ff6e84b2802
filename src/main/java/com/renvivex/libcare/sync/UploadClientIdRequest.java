/*
 * Volley string request that posts the user's id, the user's token id and the client id as form
 * parameters; Volley reads getParams when it builds the body of a POST.
 */
package com.renvivex.libcare.sync;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.renvivex.pass.dao.PassUser;

import java.util.HashMap;
import java.util.Map;

class UploadClientIdRequest extends StringRequest {

    final UploadClientIdTask task;

    final PassUser user;

    final String clientId;

    UploadClientIdRequest(UploadClientIdTask task, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, PassUser user, String clientId) {
        super(method, url, listener, errorListener);
        this.task = task;
        this.user = user;
        this.clientId = clientId;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("uid", user.getUserId());
        // The accessToken parameter is the user's token id, not the stored client id, which goes
        // under clientId.
        params.put("accessToken", user.getTokenId());
        params.put("clientId", clientId);
        return params;
    }
}
