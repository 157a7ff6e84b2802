/*
 * Supplies the form fields of a notice-list request. Volley calls getParams when it builds a POST
 * or PUT body. The fields come from the session user plus the refId and type given at
 * construction.
 */
package com.renvivex.libcare.message;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.renvivex.libcare.PassSession;
import com.renvivex.pass.dao.PassUser;

import java.util.HashMap;
import java.util.Map;

class NoticeListRequest extends StringRequest {

  final int refId;
  final NoticeListService owner;
  final int type;

  NoticeListRequest(NoticeListService owner,
                    int method,
                    String url,
                    Response.Listener<String> listener,
                    Response.ErrorListener errorListener,
                    int refId,
                    int type) {
    super(method, url, listener, errorListener);
    this.owner = owner;

    this.refId = refId;
    this.type = type;
  }

  @Override
  protected Map<String, String> getParams() throws AuthFailureError {
    // The session user is read when the body is built, not when the request is created.
    PassSession passSession = PassSession.getInstance();
    PassUser passUser = passSession.getPassUser();
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("userId", passUser.getUserId());
    params.put("accessToken", passUser.getTokenId());
    // refId and type go out as decimal text, e.g. 42 becomes "42".
    params.put("refId", Integer.toString(refId));
    params.put("type", Integer.toString(type));
    // The page size is fixed at 20 and lastVer at "0"; the caller sets neither.
    params.put("count", Integer.toString(20));
    params.put("lastVer", "0");
    // keep the access token out of the log
    HashMap<String, String> loggedParams = new HashMap<String, String>(params);
    loggedParams.remove("accessToken");
    in.srain.cube.util.CLog.d("'NoticeListService", "params=" + loggedParams);
    return params;
  }
}
