/*
 * Forwards Volley errors from a single-homework GET to the FetchHomeworkTask that queued it, where
 * they become a failure code.
 */
package com.renvivex.libcare.message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class HomeworkErrorListener implements Response.ErrorListener {

  private final FetchHomeworkTask owner;

  private HomeworkErrorListener(FetchHomeworkTask owner) {
    this.owner = owner;
  }

  /**
   * The factory returns the Volley interface type and is the only way to build one.
   */
  public static Response.ErrorListener create(FetchHomeworkTask owner) {
    return new HomeworkErrorListener(owner);
  }

  @Override
  public void onErrorResponse(VolleyError volleyError) {
    owner.handleError(volleyError);
  }
}
