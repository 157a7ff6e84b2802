/*
 * Parses the raw reply of a notice post as a JSON object and hands it to
 * AddNoticeService.handleResponse, which judges success by its status code.
 */
package com.renvivex.libcare.message;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class AddNoticeResponseListener implements Response.Listener<String> {

  final AddNoticeService owner;

  AddNoticeResponseListener(AddNoticeService owner) {
    this.owner = owner;
  }

  @Override
  public void onResponse(String response) {
    parseResponse(response);
  }

  public void parseResponse(String response) {
    JSONObject jsonObject;
    try {
      jsonObject = new JSONObject(response);
      owner.handleResponse(jsonObject);
    } catch (JSONException e) {
      e.printStackTrace();
      // Text that is not a JSON object is reported as -2. So is a reply without an int statusCode,
      // because handleResponse throws that JSONException back to here.
      owner.notifyFailure(-2);
    }

  }

}
