/*
 * Contract for paged homework lists: a failure code, the first page with an int step, or a later
 * page with a flag for more.
 */
package com.renvivex.libcare.message;

import com.renvivex.pass.dao.Homework;

import java.util.List;

public interface HomeworkListCallback {

  void onLoadFailed(int errorCode);

  void onFirstPageLoaded(List<Homework> homeworkList, int step);

  void onNextPageLoaded(List<Homework> homeworkList, boolean hasMore);
}
