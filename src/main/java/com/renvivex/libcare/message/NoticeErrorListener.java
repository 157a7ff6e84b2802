/*
 * Routes Volley errors from a notice-list request to handleCategoryError on the NoticeListService
 * given at creation.
 */
package com.renvivex.libcare.message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class NoticeErrorListener implements Response.ErrorListener {

  private final NoticeListService owner;

  private NoticeErrorListener(NoticeListService owner) {
    this.owner = owner;
  }

  /**
   * Each listener is bound to one service instance; the static factory is the only way to build
   * it.
   */
  public static Response.ErrorListener create(NoticeListService owner) {
    return new NoticeErrorListener(owner);
  }

  @Override
  public void onErrorResponse(VolleyError volleyError) {
    owner.handleCategoryError(volleyError);
  }
}
