/*
 * Passes the raw text of a single-notice reply to FetchNoticeTask.handleResponse, which parses it,
 * saves the notice and dispatches it.
 */
package com.renvivex.libcare.message;

import com.android.volley.Response;

final class NoticeResponseListener2 implements Response.Listener<String> {

  private final FetchNoticeTask owner;

  private NoticeResponseListener2(FetchNoticeTask owner) {
    this.owner = owner;
  }

  public static Response.Listener<String> create(FetchNoticeTask owner) {
    return new NoticeResponseListener2(owner);
  }

  @Override
  public void onResponse(String response) {
    owner.handleResponse(response);
  }
}
