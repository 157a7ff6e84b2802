/*
 * Volley string request that posts a user name and the received dynamic code so the server can
 * check them. It is built by ChangePasswordService.verifyCode.
 */
package com.renvivex.libcare.password;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import in.srain.cube.util.CLog;

class VerifyCodeRequest extends StringRequest {
    final ChangePasswordService service;
    final String userName;
    final String code;

    VerifyCodeRequest(ChangePasswordService service, int method, String url, Response.Listener listener, Response.ErrorListener error, String userName, String code) {
        super(method, url, listener, error);
        this.service = service;
        this.userName = userName;
        this.code = code;
    }

    /**
     * Volley calls this to build the form-encoded POST body. Both values are sent as given, and a
     * new map is created and logged on each call.
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userName", userName);
        params.put("code", code);
        // only the parameter names are logged, the verification code stays out of the log
        CLog.d("ChangePasswordService","params="+params.keySet());
        return params;
    }
}
