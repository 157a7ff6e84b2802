/*
 * Keeps the type and MessageCategory chosen when a list request is made. It hands them, with the
 * raw reply, to NoticeListService.parseCategoryResponse, so each reply arrives tagged with its own
 * request's type and category.
 */
package com.renvivex.libcare.message;

import com.android.volley.Response;
import com.renvivex.libcare.util.MessageCategory;

final class NoticeResponseListener implements Response.Listener<String> {

  private final NoticeListService owner;
  private final MessageCategory category;
  private final int type;

  private NoticeResponseListener(NoticeListService owner, int type,
                                 MessageCategory category) {
    this.owner = owner;
    this.type = type;
    this.category = category;
  }

  /**
   * Make one listener per request; sharing one would pair a reply with another request's type and
   * category.
   */
  public static Response.Listener<String> create(NoticeListService owner,
                                                 int type,
                                                 MessageCategory category) {
    return new NoticeResponseListener(owner, type, category);
  }

  @Override
  public void onResponse(String response) {
    owner.parseCategoryResponse(type, category, response);
  }
}
