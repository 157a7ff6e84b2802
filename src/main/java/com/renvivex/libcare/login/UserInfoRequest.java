package com.renvivex.libcare.login;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.renvivex.pass.dao.PassUser;

import java.util.HashMap;
import java.util.Map;

/**
 * POST for the classes and students of the user who has just logged in, named by its uid and
 * token.
 */
class UserInfoRequest extends StringRequest {

  final LoginService loginService;
  final PassUser user;

  UserInfoRequest(LoginService loginService, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, PassUser user) {
    super(method, url, listener, errorListener);
    this.loginService = loginService;
    this.user = user;
  }

  @Override protected Map<String, String> getParams() throws AuthFailureError {
    Map<String, String> params = new HashMap<>();
    params.put("userId", user.getUserId());
    params.put("accessToken", user.getTokenId());
    return params;
  }
}
