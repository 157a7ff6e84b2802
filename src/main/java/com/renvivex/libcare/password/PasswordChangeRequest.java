/*
 * Volley string request that posts a password change. The session user is identified by the URL
 * that ChangePasswordService builds, and this class adds the token and the hashed passwords as
 * form fields.
 */
package com.renvivex.libcare.password;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.util.PassUtils;
import com.renvivex.pass.dao.PassUser;

import java.util.HashMap;
import java.util.Map;

class PasswordChangeRequest extends StringRequest {
    final ChangePasswordService service;
    final String oldPassword;
    final String newPassword;

    PasswordChangeRequest(ChangePasswordService service, int method, String url, Response.Listener listener, Response.ErrorListener error, String oldPassword, String newPassword) {
        super(method, url, listener, error);
        this.service = service;
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    /**
     * Reads the session user again when Volley builds the body, so the access token is the one
     * current at send time. Both the old and the new password go out as PassUtils.md5 digests, and
     * a null session user throws here.
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        PassUser passUser = PassSession.getInstance().getPassUser();

        Map<String, String> params = new HashMap<String, String>();
        params.put("accessToken", passUser.getTokenId());
        params.put("oldPassword", PassUtils.md5(oldPassword));
        params.put("password", PassUtils.md5(newPassword));
        return params;
    }
}
