/*
 * Routes Volley errors of a single-notice GET to FetchNoticeTask.handleError, which converts them
 * with PassUtils.toErrorCode for the notice callback.
 */
package com.renvivex.libcare.message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class NoticeErrorListener2 implements Response.ErrorListener {

  private final FetchNoticeTask owner;

  private NoticeErrorListener2(FetchNoticeTask owner) {
    this.owner = owner;
  }

  public static Response.ErrorListener create(FetchNoticeTask owner) {
    return new NoticeErrorListener2(owner);
  }

  @Override
  public void onErrorResponse(VolleyError volleyError) {
    owner.handleError(volleyError);
  }
}
