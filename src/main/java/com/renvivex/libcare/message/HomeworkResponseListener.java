/*
 * Passes the raw reply text of a single-homework GET to FetchHomeworkTask.handleResponse, which
 * parses, stores and dispatches it.
 */
package com.renvivex.libcare.message;

import com.android.volley.Response;

final class HomeworkResponseListener implements Response.Listener<String> {

  private final FetchHomeworkTask owner;

  private HomeworkResponseListener(FetchHomeworkTask owner) {
    this.owner = owner;
  }

  /**
   * The factory returns the Volley interface type in place of the private constructor.
   */
  public static Response.Listener<String> create(FetchHomeworkTask owner) {
    return new HomeworkResponseListener(owner);
  }

  @Override
  public void onResponse(String response) {
    owner.handleResponse(response);
  }
}
