/*
 * Volley success listener for the verify-code request. It keeps the service and the caller's
 * callback and hands the raw response body to ChangePasswordService.onVerifyCodeResponse, which
 * parses the status code.
 */
package com.renvivex.libcare.password;

import com.android.volley.Response;

import com.renvivex.libcare.ValueCallback;

final class VerifyCodeResponseListener implements Response.Listener<String> {
    private final ChangePasswordService service;
    private final ValueCallback callback;

    private VerifyCodeResponseListener(ChangePasswordService service, ValueCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    public static Response.Listener create(ChangePasswordService service, ValueCallback callback) {
        return new VerifyCodeResponseListener(service, callback);
    }

    @Override
    public void onResponse(String response) {
        service.onVerifyCodeResponse(callback, response);
    }
}
