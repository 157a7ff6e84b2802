package com.renvivex.libcare.vote;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.renvivex.libcare.ValueCallback;

/**
 * Volley error listener for vote submission. It passes the error to VoteService.handleSubmitError,
 * which reports onIndexChanged(-1) to the stored callback whatever the error was.
 */
final class VoteErrorNotifier implements Response.ErrorListener {

    private final ValueCallback callback;

    private VoteErrorNotifier(ValueCallback callback) {
        this.callback = callback;
    }

    public static Response.ErrorListener create(ValueCallback callback) {
        return new VoteErrorNotifier(callback);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VoteService.handleSubmitError(callback, error);
    }
}
