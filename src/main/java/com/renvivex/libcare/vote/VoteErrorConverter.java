package com.renvivex.libcare.vote;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.renvivex.libcare.ValueCallback;

/**
 * Volley error listener for the vote list request. It passes the error to
 * VoteService.handleListError, which turns it into a code through PassUtils.toErrorCode and
 * reports that through onIndexChanged.
 */
final class VoteErrorConverter implements Response.ErrorListener {

    private final ValueCallback callback;

    private VoteErrorConverter(ValueCallback callback) {
        this.callback = callback;
    }

    public static Response.ErrorListener create(ValueCallback callback) {
        return new VoteErrorConverter(callback);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        VoteService.handleListError(callback, error);
    }
}
