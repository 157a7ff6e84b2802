/*
 * Volley error listener for the user info request; it forwards the failure and the caller's
 * callback to LoginService.onUserInfoError, which turns the error into a numeric code.
 */
package com.renvivex.libcare.login;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.renvivex.libcare.ValueCallback;

final class UserInfoErrorListener implements Response.ErrorListener {

  private final ValueCallback callback;

  private UserInfoErrorListener(ValueCallback callback) {
    this.callback = callback;
  }

  public static Response.ErrorListener create(ValueCallback callback) {
    return new UserInfoErrorListener(callback);
  }

  @Override public void onErrorResponse(VolleyError error) {
    LoginService.onUserInfoError(callback, error);
  }
}
