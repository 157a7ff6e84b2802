package com.renvivex.libcare.message;

import com.renvivex.pass.dao.Homework;

import java.util.List;

/**
 * Receives homework pages, the final loaded list, or an error code.
 */
public interface HomeworkListCallback {

  void onFailure(int errorCode);

  void onHomeworkPage(List<Homework> homeworkList, int step);

  void onHomeworkLoaded(List<Homework> homeworkList, boolean hasMore);
}
