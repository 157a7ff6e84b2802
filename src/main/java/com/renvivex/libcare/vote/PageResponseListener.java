/*
 * Volley success listener for one page of the vote list. It keeps the page number it was built
 * for, so that VoteService.handleListResponse can tell page 0 from later pages. It also keeps the
 * user id and callback, and forwards them with the String body.
 */
package com.renvivex.libcare.vote;

import com.android.volley.Response;
import com.renvivex.libcare.ValueCallback;

final class PageResponseListener implements Response.Listener {

    private final ValueCallback callback;
    private final String receivedId;
    private final int page;
    private final VoteService service;

    private PageResponseListener(
            VoteService service,
            int page,
            String receivedId,
            ValueCallback callback) {
        this.service = service;
        this.page = page;
        this.receivedId = receivedId;
        this.callback = callback;
    }

    public static Response.Listener create(
            VoteService service,
            int page,
            String receivedId,
            ValueCallback callback) {
        return new PageResponseListener(service, page, receivedId, callback);
    }

    @Override
    public void onResponse(Object response) {
        service.handleListResponse(page, receivedId, callback, (String) response);
    }
}
