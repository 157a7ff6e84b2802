/*
 * Stateless success listener shared by all logout requests; it casts the body to String and hands
 * it to LoginService.logLogout.
 */
package com.renvivex.libcare.login;

import com.android.volley.Response;

final class LogoutResponseListener implements Response.Listener {

  private static final LogoutResponseListener instance = new LogoutResponseListener();

  private LogoutResponseListener() {
  }

  public static Response.Listener getInstance() {
    return instance;
  }

  @Override public void onResponse(Object o) {
    LoginService.logLogout((String) o);
  }
}
