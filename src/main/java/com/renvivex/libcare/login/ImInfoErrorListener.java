/*
 * Volley error listener for the IM info request. It hands the failure and the caller's callback to
 * LoginService.onImInfoError, which turns the error into a numeric code.
 */
package com.renvivex.libcare.login;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.renvivex.libcare.ValueCallback;

final class ImInfoErrorListener implements Response.ErrorListener {

  private final ValueCallback callback;

  private ImInfoErrorListener(ValueCallback callback) {
    this.callback = callback;
  }

  public static Response.ErrorListener create(ValueCallback callback) {
    return new ImInfoErrorListener(callback);
  }

  @Override public void onErrorResponse(VolleyError error) {
    LoginService.onImInfoError(callback, error);
  }
}
