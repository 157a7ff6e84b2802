/*
 * Volley success listener for the login request. It holds the plain password given when the
 * request was created, because handleLoginResponse stores that password's md5 form on the parsed
 * user. It forwards the String body with the callback.
 */
package com.renvivex.libcare.login;

import com.android.volley.Response;
import com.renvivex.libcare.ValueCallback;

final class PassLoginResponseListener implements Response.Listener {

  private final LoginService loginService;
  private final ValueCallback callback;
  private final String password;

  private PassLoginResponseListener(LoginService loginService, ValueCallback callback, String password) {
    this.loginService = loginService;
    this.callback = callback;
    this.password = password;
  }

  public static Response.Listener create(LoginService loginService, ValueCallback callback, String password) {
    return new PassLoginResponseListener(loginService, callback, password);
  }

  @Override public void onResponse(Object o) {
    loginService.handleLoginResponse(callback, password, (String) o);
  }
}
