/*
 * Routes Volley errors of a sync GET to SyncNoticeTask.handleError, which reports them on the
 * fetcher's listCallback.
 */
package com.renvivex.libcare.message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class SyncErrorListener implements Response.ErrorListener {

  private final SyncNoticeTask owner;

  private SyncErrorListener(SyncNoticeTask owner) {
    this.owner = owner;
  }

  public static Response.ErrorListener create(SyncNoticeTask owner) {
    return new SyncErrorListener(owner);
  }

  @Override
  public void onErrorResponse(VolleyError volleyError) {
    owner.handleError(volleyError);
  }
}
