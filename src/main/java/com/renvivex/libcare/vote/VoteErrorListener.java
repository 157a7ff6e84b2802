package com.renvivex.libcare.vote;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.renvivex.libcare.ValueCallback;

/**
 * Volley error listener for the vote detail request. It passes the error to
 * VoteService.handleDetailError, which reports onIndexChanged(-1) to the stored callback whatever
 * the error was.
 */
final class VoteErrorListener implements Response.ErrorListener {

    private final ValueCallback callback;

    private VoteErrorListener(ValueCallback callback) {
        this.callback = callback;
    }

    public static Response.ErrorListener create(ValueCallback callback) {
        return new VoteErrorListener(callback);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VoteService.handleDetailError(callback, error);
    }
}
