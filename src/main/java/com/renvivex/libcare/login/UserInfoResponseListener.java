/*
 * Volley success listener for the user info request. It keeps the PassUser the request was made
 * for, because parseUserInfo stamps that user's id onto each class record. It passes the user, the
 * callback and the String body to LoginService.handleUserInfoResponse.
 */
package com.renvivex.libcare.login;

import com.android.volley.Response;
import com.renvivex.libcare.ValueCallback;
import com.renvivex.pass.dao.PassUser;

final class UserInfoResponseListener implements Response.Listener {
  private final LoginService loginService;
  private final PassUser user;
  private final ValueCallback callback;

  private UserInfoResponseListener(LoginService loginService, PassUser user, ValueCallback callback) {
    this.loginService = loginService;
    this.user = user;
    this.callback = callback;
  }

  public static Response.Listener create(LoginService loginService, PassUser user, ValueCallback callback) {
    return new UserInfoResponseListener(loginService, user, callback);
  }

  @Override public void onResponse(Object o) {
    loginService.handleUserInfoResponse(user, callback, (String) o);
  }
}
