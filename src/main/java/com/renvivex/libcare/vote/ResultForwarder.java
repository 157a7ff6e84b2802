/*
 * RxJava action that passes each value emitted by the cached-vote observable to
 * VoteService.deliverResult, which reports it through the stored callback's onValueChanged.
 */
package com.renvivex.libcare.vote;

import com.renvivex.libcare.ValueCallback;

final class ResultForwarder implements rx.functions.Action1 {

    private final ValueCallback callback;

    private ResultForwarder(ValueCallback callback) {
        this.callback = callback;
    }

    public static rx.functions.Action1 create(ValueCallback callback) {
        return new ResultForwarder(callback);
    }

    @Override
    public void call(Object value) {
        VoteService.deliverResult(callback, value);
    }
}
