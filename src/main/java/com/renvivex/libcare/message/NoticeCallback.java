/*
 * Receives one notice loaded by NoticeFetcher.fetchNotice, or a numeric failure code.
 */
package com.renvivex.libcare.message;

import com.renvivex.pass.dao.Notice;

public interface NoticeCallback {

  void onNotice(Notice notice);

  void onFailure(int errorCode);
}
