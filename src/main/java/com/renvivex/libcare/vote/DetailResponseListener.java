/*
 * Volley success listener for the vote detail request. It holds the service, the receiving user id
 * and the caller's callback. On a response it casts the body to String and hands all three to
 * VoteService.handleDetailResponse, which parses, stores and reports the vote.
 */
package com.renvivex.libcare.vote;

import com.android.volley.Response;
import com.renvivex.libcare.ValueCallback;

final class DetailResponseListener implements Response.Listener {

    private final ValueCallback callback;
    private final String receivedId;
    private final VoteService service;

    private DetailResponseListener(VoteService service, String receivedId, ValueCallback callback) {
        this.service = service;
        this.receivedId = receivedId;
        this.callback = callback;
    }

    public static Response.Listener create(
            VoteService service,
            String receivedId,
            ValueCallback callback) {
        return new DetailResponseListener(service, receivedId, callback);
    }

    @Override
    public void onResponse(Object response) {
        service.handleDetailResponse(receivedId, callback, (String) response);
    }
}
