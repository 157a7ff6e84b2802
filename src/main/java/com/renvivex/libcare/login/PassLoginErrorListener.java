/*
 * Volley error listener for the login request, bound to the LoginService and caller callback it
 * was created with. A failure goes to onLoginError, which logs it and reports the mapped code.
 */
package com.renvivex.libcare.login;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.renvivex.libcare.ValueCallback;

final class PassLoginErrorListener implements Response.ErrorListener {

  private final LoginService loginService;
  private final ValueCallback callback;

  private PassLoginErrorListener(LoginService loginService, ValueCallback callback) {
    this.loginService = loginService;
    this.callback = callback;
  }

  public static Response.ErrorListener create(LoginService loginService, ValueCallback callback) {
    return new PassLoginErrorListener(loginService, callback);
  }

  @Override public void onErrorResponse(VolleyError error) {
    loginService.onLoginError(callback, error);
  }
}
