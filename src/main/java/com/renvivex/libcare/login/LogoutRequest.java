package com.renvivex.libcare.login;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * POST that ends the session of tokenId on the server. It carries reqTag as its tag, so it can be
 * cancelled with the other requests of that screen.
 */
class LogoutRequest extends StringRequest {

  final LoginService loginService;
  final String tokenId;

  LogoutRequest(LoginService loginService, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String tokenId, String reqTag) {
    super(method, url, listener, errorListener);
    this.loginService = loginService;
    this.tokenId = tokenId;
    setTag(reqTag);
  }

  @Override protected Map<String, String> getParams() throws AuthFailureError {
    Map<String, String> params = new HashMap<>();
    params.put("tokenId", tokenId);
    return params;
  }
}
