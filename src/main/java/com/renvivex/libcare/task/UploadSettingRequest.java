/*
 * Volley string request that posts the task's three settings as form parameters and sends the
 * user's access token as a header. Each Boolean goes out as 1 or 0; for example, a true
 * public-number flag gives PHONE_NUM_PUBLIC=1.
 */
package com.renvivex.libcare.task;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.renvivex.pass.dao.PassUser;

import java.util.HashMap;
import java.util.Map;

class UploadSettingRequest extends StringRequest {

    final UpdateSettingTask task;
    final PassUser user;

    UploadSettingRequest(UpdateSettingTask task, int method, String url, Response.Listener listener,
                         Response.ErrorListener errorListener, PassUser user) {
        super(method, url, listener, errorListener);
        this.task = task;
        this.user = user;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        HashMap<String, String> params = new HashMap<String, String>();
        // booleanValue throws on a null setting, so all three must be set before the request runs.
        params.put("PHONE_NUM_PUBLIC", "" + (task.settings.getPublicNumber().booleanValue() ? 1 : 0));
        params.put("NOTI_DND", "" + (task.settings.getNoticeDnd().booleanValue() ? 1 : 0));
        params.put("HX_DND", "" + (task.settings.getHxDnd().booleanValue() ? 1 : 0));
        return params;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        HashMap<String, String> headers = new HashMap<String, String>();
        // The token is read from the user object each time Volley asks for headers, not when this
        // request is constructed.
        headers.put("accessToken", user.getTokenId());
        return headers;
    }
    
}
