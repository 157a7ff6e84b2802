/*
 * Volley string request for the dynamic-code endpoint that posts the user name as a single form
 * field. It is built by ChangePasswordService.requestDynamicCode.
 */
package com.renvivex.libcare.password;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import in.srain.cube.util.CLog;

class DynamicCodeRequest extends StringRequest {
    final ChangePasswordService service;
    final String userName;

    DynamicCodeRequest(ChangePasswordService service, int method, String url, Response.Listener listener, Response.ErrorListener error, String userName) {
        super(method, url, listener, error);
        this.service = service;
        this.userName = userName;
    }

    /**
     * Volley calls this to build the form-encoded POST body. The map is built fresh and written to
     * the debug log on each call.
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userName", userName);
        CLog.d("ChangePasswordService","params="+params);
        return params;
    }
}
