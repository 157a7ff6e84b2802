/*
 * Contract for notice lists: a failure code, a page tagged with an int type, or loaded notices
 * with a flag for more.
 */
package com.renvivex.libcare.message;

import com.renvivex.pass.dao.Notice;

import java.util.List;

public interface NoticeListCallback {

  void onFailure(int errorCode);

  void onNoticePage(List<Notice> noticeList, int type);

  void onNoticeLoaded(List<Notice> noticeList, boolean hasMore);
}
