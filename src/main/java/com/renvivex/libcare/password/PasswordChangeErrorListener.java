/*
 * Volley error listener for the change-password request. It holds only the caller's ValueCallback
 * and forwards each failure to the static ChangePasswordService.onChangePasswordError, which maps
 * it through PassUtils.toErrorCode.
 */
package com.renvivex.libcare.password;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.renvivex.libcare.ValueCallback;

final class PasswordChangeErrorListener implements Response.ErrorListener {
    private final ValueCallback callback;

    private PasswordChangeErrorListener(ValueCallback callback) {
        this.callback = callback;
    }

    public static Response.ErrorListener create(ValueCallback callback) {
        return new PasswordChangeErrorListener(callback);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ChangePasswordService.onChangePasswordError(callback, error);
    }
}
