package com.renvivex.libcare.vote;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.renvivex.libcare.ValueCallback;

/**
 * Volley error listener for vote creation. Any network or server error is passed to
 * VoteService.handleCreateError, which reports it to the stored callback as onIndexChanged(-1)
 * without reading the error.
 */
final class VoteErrorCallback implements Response.ErrorListener {

    private final ValueCallback callback;

    private VoteErrorCallback(ValueCallback callback) {
        this.callback = callback;
    }

    public static Response.ErrorListener create(ValueCallback callback) {
        return new VoteErrorCallback(callback);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VoteService.handleCreateError(callback, error);
    }
}
