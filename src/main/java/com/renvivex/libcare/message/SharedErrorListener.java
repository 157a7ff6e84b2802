/*
 * Passes every Volley error to the static NoticeListService.handleMarkReadError, through one
 * shared instance with no fields.
 */
package com.renvivex.libcare.message;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class SharedErrorListener implements Response.ErrorListener {

  private static final SharedErrorListener INSTANCE = new SharedErrorListener();

  private SharedErrorListener() {

  }

  /**
   * Returns the same instance each time; since it holds no per-request state, one instance serves
   * every request.
   */
  public static Response.ErrorListener getInstance() {
    return INSTANCE;
  }


  @Override
  public void onErrorResponse(VolleyError volleyError) {
    NoticeListService.handleMarkReadError(volleyError);
  }
}
