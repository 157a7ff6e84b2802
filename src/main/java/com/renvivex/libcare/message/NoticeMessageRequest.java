/*
 * Supplies the form fields that name one message for a request made by NoticeListService. The user
 * id, token and message id are fixed at construction, and getParams returns them when Volley
 * builds the body.
 */
package com.renvivex.libcare.message;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

class NoticeMessageRequest extends StringRequest {

  final String accessToken;
  final String userId;
  final String messageId;
  final NoticeListService owner;

  NoticeMessageRequest(NoticeListService owner,
                       int method,
                       String url,
                       Response.Listener<String> listener,
                       Response.ErrorListener errorListener,
                       String userId,
                       String accessToken,
                       String messageId) {
    // Unlike NoticeListRequest, the credentials are passed in rather than read from PassSession
    // when the body is built, so a later session change does not alter this request.
    super(method, url, listener, errorListener);
    this.owner = owner;
    this.userId = userId;
    this.accessToken = accessToken;
    this.messageId = messageId;
  }

  @Override
  protected Map<String, String> getParams() throws AuthFailureError {
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("userId", userId);
    params.put("accessToken", accessToken);
    params.put("messageId", messageId);
    // keep the access token out of the log
    HashMap<String, String> loggedParams = new HashMap<String, String>(params);
    // The copy without the token is the one logged; the full map is returned.
    loggedParams.remove("accessToken");
    in.srain.cube.util.CLog.d("'NoticeListService", "params=" + loggedParams);
    return params;
  }
}
