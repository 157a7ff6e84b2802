/*
 * Posts a notice to the message/update endpoint and reports the outcome to one optional callback.
 * addNotice builds an AddNoticeRequest with a fresh send id and with listeners bound to this
 * service, then queues it on NetManager. Those listeners later call handleResponse or
 * notifyFailure. Set the callback before the reply arrives, because results that arrive with no
 * callback are dropped.
 */
package com.renvivex.libcare.message;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.renvivex.libcare.net.NetManager;
import com.renvivex.libcare.util.ApiConfig;
import com.renvivex.pass.dao.Notice;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class AddNoticeService {

  private static final String UPDATE_URL = ApiConfig.baseUrl + "message/update";
  private AddNoticeCallback callback;

  public void addNotice(Notice notice) {
    Request request = buildRequest(notice);
    NetManager.getInstance().addRequest(request);
  }


  public void setCallback(AddNoticeCallback callback) {
    this.callback = callback;
  }

  private void notifySuccess() {
    if (callback != null) {
      callback.onSuccess();
    }
  }

  private Request buildRequest(Notice notice) {

    // A new random UUID is made for each call, so two addNotice calls for the same notice carry
    // different send ids.
    final String sendId = UUID.randomUUID().toString();
    Response.Listener<String> responseListener = new AddNoticeResponseListener(this);

    Response.ErrorListener errorListener = new AddNoticeErrorListener(this);

    StringRequest stringRequest =
        new AddNoticeRequest(this, Request.Method.POST, UPDATE_URL, responseListener, errorListener, notice, sendId);

    return stringRequest;
  }

  void handleResponse(JSONObject jsonObject) throws JSONException {
    int statusCode = jsonObject.getInt("statusCode");
    // Only statusCode 200 counts as success; any other value, e.g. 500, is reported as -3.
    if (200 == statusCode) {
      notifySuccess();
    } else {
      notifyFailure(-3);
    }
  }

  void notifyFailure(int code) {
    if (callback != null) {
      callback.onFailure(code);
    }
  }
}
