/*
 * Volley success listener for vote creation. It forwards the String body and the callback to
 * VoteService.handleCreateResponse, which calls onValueChanged(null) on statusCode 200 and
 * onIndexChanged(-1) otherwise.
 */
package com.renvivex.libcare.vote;

import com.android.volley.Response;
import com.renvivex.libcare.ValueCallback;

final class StatusResponseListener implements Response.Listener {

    private final ValueCallback callback;

    private StatusResponseListener(ValueCallback callback) {
        this.callback = callback;
    }

    public static Response.Listener create(ValueCallback callback) {
        return new StatusResponseListener(callback);
    }

    @Override
    public void onResponse(Object response) {
        VoteService.handleCreateResponse(callback, (String) response);
    }
}
