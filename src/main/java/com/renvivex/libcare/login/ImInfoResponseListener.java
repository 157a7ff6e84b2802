/*
 * Volley success listener for the IM info request; it casts the body to String and passes it, with
 * the caller's callback, to LoginService.parseImInfo.
 */
package com.renvivex.libcare.login;

import com.android.volley.Response;
import com.renvivex.libcare.ValueCallback;

final class ImInfoResponseListener implements Response.Listener {

  private final ValueCallback callback;

  private ImInfoResponseListener(ValueCallback callback) {
    this.callback = callback;
  }

  public static Response.Listener create(ValueCallback callback) {
    return new ImInfoResponseListener(callback);
  }

  @Override public void onResponse(Object o) {
    LoginService.parseImInfo(callback, (String) o);
  }
}
