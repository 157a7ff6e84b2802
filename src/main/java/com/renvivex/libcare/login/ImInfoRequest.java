package com.renvivex.libcare.login;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * GET of a user's IM account. A GET has no form body, so the token travels in an accessToken
 * header.
 */
class ImInfoRequest extends StringRequest {

  final LoginService loginService;
  final String accessToken;

  ImInfoRequest(LoginService loginService, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String accessToken) {
    super(method, url, listener, errorListener);
    this.loginService = loginService;
    this.accessToken = accessToken;
  }

  @Override public Map<String, String> getHeaders() throws AuthFailureError {
    Map<String, String> headers = new HashMap<>();
    headers.put("accessToken", accessToken);
    return headers;
  }
}
