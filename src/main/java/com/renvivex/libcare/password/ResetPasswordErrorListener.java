/*
 * Volley error listener for the reset-password request. It holds only the caller's ValueCallback
 * and forwards each failure to ChangePasswordService.onResetPasswordError, which maps it through
 * PassUtils.toErrorCode.
 */
package com.renvivex.libcare.password;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.renvivex.libcare.ValueCallback;

final class ResetPasswordErrorListener implements Response.ErrorListener {
    private final ValueCallback callback;

    private ResetPasswordErrorListener(ValueCallback callback) {
        this.callback = callback;
    }

    public static Response.ErrorListener create(ValueCallback callback) {
        return new ResetPasswordErrorListener(callback);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ChangePasswordService.onResetPasswordError(callback, error);
    }
}
