/*
 * Volley success listener for the change-password request. It stores the service and the caller's
 * callback and passes the raw response body to ChangePasswordService.onChangePasswordResponse,
 * which turns the JSON status into a callback.
 */
package com.renvivex.libcare.password;

import com.android.volley.Response;

import com.renvivex.libcare.ValueCallback;

final class PasswordChangeResponseListener implements Response.Listener<String> {
    private final ChangePasswordService service;
    private final ValueCallback callback;

    private PasswordChangeResponseListener(ChangePasswordService service, ValueCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    public static Response.Listener create(ChangePasswordService service, ValueCallback callback) {
        return new PasswordChangeResponseListener(service, callback);
    }

    @Override
    public void onResponse(String response) {
        service.onChangePasswordResponse(callback, response);
    }
}
