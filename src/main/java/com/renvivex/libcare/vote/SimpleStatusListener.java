/*
 * Volley success listener for vote submission. It casts the body to String and hands it with the
 * callback to VoteService.handleSubmitResponse, which reports success only on statusCode 200 and
 * reports -1 otherwise.
 */
package com.renvivex.libcare.vote;

import com.android.volley.Response;
import com.renvivex.libcare.ValueCallback;

final class SimpleStatusListener implements Response.Listener {

    private final ValueCallback callback;

    private SimpleStatusListener(ValueCallback callback) {
        this.callback = callback;
    }

    public static Response.Listener create(ValueCallback callback) {
        return new SimpleStatusListener(callback);
    }

    @Override
    public void onResponse(Object response) {
        VoteService.handleSubmitResponse(callback, (String) response);
    }
}
