package com.renvivex.libcare.message;

import com.android.volley.Response;
import com.renvivex.pass.dao.Notice;

/**
 * Keeps the notice a mark-read request was made for, so the reply can update that notice.
 */
final class MarkReadResponseListener implements Response.Listener<String> {

  private final NoticeListService owner;
  private final Notice notice;

  private MarkReadResponseListener(NoticeListService owner, Notice notice) {
    this.owner = owner;
    this.notice = notice;
  }

  public static Response.Listener<String> create(NoticeListService owner, Notice notice) {
    return new MarkReadResponseListener(owner, notice);
  }

  @Override
  public void onResponse(String response) {
    owner.handleMarkReadResponse(notice, response);
  }
}
