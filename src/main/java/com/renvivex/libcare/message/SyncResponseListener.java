/*
 * Passes the raw reply of a sync GET to SyncNoticeTask.handleResponse, which parses it, stores new
 * messages and reports to listCallback.
 */
package com.renvivex.libcare.message;

import com.android.volley.Response;

final class SyncResponseListener implements Response.Listener<String> {

  private final SyncNoticeTask owner;

  private SyncResponseListener(SyncNoticeTask owner) {
    this.owner = owner;
  }

  public static Response.Listener<String> create(SyncNoticeTask owner) {
    return new SyncResponseListener(owner);
  }

  @Override
  public void onResponse(String response) {
    owner.handleResponse(response);
  }
}
