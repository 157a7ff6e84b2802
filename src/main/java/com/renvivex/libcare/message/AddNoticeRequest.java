/*
 * Supplies the form fields of the request that submits a notice. Volley asks getParams for the
 * fields when it encodes a POST or PUT body. The fields come from the logged-in user in
 * PassSession and from the Notice and send id given at construction.
 */
package com.renvivex.libcare.message;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.renvivex.libcare.PassSession;
import com.renvivex.pass.dao.Notice;
import com.renvivex.pass.dao.PassUser;

import java.util.HashMap;
import java.util.Map;

class AddNoticeRequest extends StringRequest {

  final Notice notice;
  final String sendId;
  final AddNoticeService owner;

  AddNoticeRequest(AddNoticeService owner,
                   int method,
                   String url,
                   Response.Listener<String> listener,
                   Response.ErrorListener errorListener,
                   Notice notice,
                   String sendId) {
    super(method, url, listener, errorListener);
    this.owner = owner;
    this.notice = notice;
    this.sendId = sendId;
  }

  @Override
  protected Map<String, String> getParams() throws AuthFailureError {
    // The session user is read when the body is built, not when the request is created, so the
    // user current at send time is the one posted.
    PassSession passSession = PassSession.getInstance();
    PassUser passUser = passSession.getPassUser();
    HashMap<String, String> params;
    params = new HashMap<String, String>();
    params.put("userId", passUser.getUserId());
    params.put("accessToken", passUser.getTokenId());
    params.put("message", notice.getBody());
    params.put("pic", notice.getThumbnailPic());
    params.put("digest", notice.getSummary());
    params.put("classId", notice.getClassId());
    // Concatenating with an empty string turns the int type into decimal text, e.g. 1 becomes "1".
    params.put("messageType", notice.getNoticeType() + "");
    // sendId is chosen once, in AddNoticeService.buildRequest, so every time this same request
    // object builds its body it sends the same value.
    params.put("sendId", sendId);

    // keep the access token out of the log
    HashMap<String, String> loggedParams = new HashMap<String, String>(params);
    // Only the copy loses the token; the map returned to Volley still holds it.
    loggedParams.remove("accessToken");
    in.srain.cube.util.CLog.d("AddNoticeService", "param = " + loggedParams.toString());

    return params;
  }
}
