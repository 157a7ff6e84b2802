/*
 * Stateless error listener for logout. One instance is shared by every logout request, and it only
 * passes the failure to LoginService.logLogoutError.
 */
package com.renvivex.libcare.login;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class LogoutErrorListener implements Response.ErrorListener {

  private static final LogoutErrorListener instance = new LogoutErrorListener();

  private LogoutErrorListener() {
  }

  public static Response.ErrorListener getInstance() {
    return instance;
  }

  @Override public void onErrorResponse(VolleyError error) {
    LoginService.logLogoutError(error);
  }
}
