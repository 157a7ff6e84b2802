/*
 * POST form request for the account login. It builds its body parameters when Volley asks for them
 * and adds a signature over the timestamp and app name.
 */
package com.renvivex.libcare.login;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.renvivex.commons.util.SignUtils;
import com.renvivex.libcare.util.PassUtils;
import in.srain.cube.util.CLog;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

class LoginRequest extends StringRequest {

  final LoginService loginService;
  final String userName, password;

  LoginRequest(LoginService loginService, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String userName, String password) {
    super(method, url, listener, errorListener);
    this.loginService = loginService;

    this.userName = userName;
    this.password = password;
  }

  /**
   * Volley calls this when it encodes the body, so the timestamp and signature are computed on
   * each call rather than at construction. The password is sent as the output of PassUtils.md5,
   * not as typed.
   */
  @Override protected Map<String, String> getParams() throws AuthFailureError {
    Map<String, String> params = new HashMap<>();
    params.put("userName", userName);
    params.put("password", PassUtils.md5(password));
    params.put("responseType", "1");
    params.put("tokenId", "");

    String timeStamp = new Date().toString();
    params.put("timeStamp", timeStamp);
    params.put("appName", "EasiCare");

    // Signs the same timestamp string that was placed in the map, joined to the app name.
    String signature = SignUtils.sign(timeStamp + "EasiCare");
    params.put("signature", signature);

    params.put("version", "1.0");

    // 日志中不输出密码
    Map<String, String> logParams = new HashMap<>(params);
    logParams.remove("password");
    CLog.e("LoginService", logParams.toString());
    return params;
  }
}
