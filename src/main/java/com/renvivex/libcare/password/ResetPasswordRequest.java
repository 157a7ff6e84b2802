/*
 * Volley string request for the final reset step. It posts the user name, the dynamic code and the
 * new password as form fields, with no session or access token involved.
 */
package com.renvivex.libcare.password;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.renvivex.libcare.util.PassUtils;

import java.util.HashMap;
import java.util.Map;

class ResetPasswordRequest extends StringRequest {
    final ChangePasswordService service;
    final String userName;
    final String code;
    final String newPassword;

    ResetPasswordRequest(ChangePasswordService service, int method, String url, Response.Listener listener, Response.ErrorListener error, String userName, String code, String newPassword) {
        super(method, url, listener, error);
        this.service = service;
        this.userName = userName;
        this.code = code;
        this.newPassword = newPassword;
    }

    /**
     * Built each time Volley needs the body. The code is sent as given, while the new password is
     * replaced by its PassUtils.md5 digest, the same form the change-password request uses.
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userName", userName);
        params.put("code", code);
        params.put("password", PassUtils.md5(newPassword));
        return params;
    }
}
