package com.renvivex.libcare.vote;

import com.renvivex.libcare.ValueCallback;

/**
 * Passes each value from the loadVotes chain to callback.onValueChanged unchanged.
 */
final class ResultForwarder implements d.c.b_2 {

    private final ValueCallback callback;

    private ResultForwarder(ValueCallback callback) {
        this.callback = callback;
    }

    public static d.c.b_2 create(ValueCallback callback) {
        return new ResultForwarder(callback);
    }

    @Override
    public void call(Object value) {
        VoteService.deliverResult(callback, value);
    }
}
