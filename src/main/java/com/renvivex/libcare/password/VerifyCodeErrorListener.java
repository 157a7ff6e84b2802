/*
 * Volley error listener for the verify-code request. It holds only the caller's ValueCallback and
 * forwards each failure to ChangePasswordService.onVerifyCodeError, which reports it as -3.
 */
package com.renvivex.libcare.password;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.renvivex.libcare.ValueCallback;

final class VerifyCodeErrorListener implements Response.ErrorListener {
    private final ValueCallback callback;

    private VerifyCodeErrorListener(ValueCallback callback) {
        this.callback = callback;
    }

    public static Response.ErrorListener create(ValueCallback callback) {
        return new VerifyCodeErrorListener(callback);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ChangePasswordService.onVerifyCodeError(callback, error);
    }
}
