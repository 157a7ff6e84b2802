/*
 * Volley error listener for the dynamic-code request. It holds only the caller's ValueCallback and
 * forwards each failure to ChangePasswordService.onDynamicCodeError, which reports it as -3.
 */
package com.renvivex.libcare.password;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.renvivex.libcare.ValueCallback;

final class DynamicCodeErrorListener implements Response.ErrorListener {
    private final ValueCallback callback;

    private DynamicCodeErrorListener(ValueCallback callback) {
        this.callback = callback;
    }

    public static Response.ErrorListener create(ValueCallback callback) {
        return new DynamicCodeErrorListener(callback);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ChangePasswordService.onDynamicCodeError(callback, error);
    }
}
