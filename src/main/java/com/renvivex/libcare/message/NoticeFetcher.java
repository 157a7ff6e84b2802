/*
 * Entry point for loading single messages. fetchNotice, fetchHomework and syncNotice each start a
 * new thread task bound to this fetcher. The fetch tasks report back through the package-private
 * dispatch methods; the sync task calls listCallback directly. Set the matching callback before
 * starting a task: dispatches with no callback are dropped, and syncNotice needs listCallback set.
 */
package com.renvivex.libcare.message;

import com.renvivex.libcare.util.ApiConfig;
import com.renvivex.pass.dao.Homework;
import com.renvivex.pass.dao.Notice;

public class NoticeFetcher {

  /**
   * A single-message GET URL is this prefix followed by the message id and the query string.
   */
  static final String URL_PREFIX = ApiConfig.baseUrl + "message/";

  private NoticeCallback noticeCallback;
  private HomeworkCallback homeworkCallback;

  /**
   * Package-private; SyncNoticeTask reads it directly and calls it without a null check.
   */
  ResultCallback listCallback;


  void dispatchNoticeError(int errorCode) {
    if (noticeCallback != null) {
      noticeCallback.onFailure(errorCode);
    }
  }

  void dispatchHomeworkError(int errorCode) {
    if (homeworkCallback != null) {
      homeworkCallback.onFailure(errorCode);
    }
  }

  void dispatchHomework(Homework homework) {
    if (homeworkCallback != null) {
      homeworkCallback.onHomework(homework);
    }
  }

  void dispatchNotice(Notice notice) {
    if (noticeCallback != null) {
      noticeCallback.onNotice(notice);
    }
  }

  public void fetchNotice(String noticeId) {
    FetchNoticeTask task = new FetchNoticeTask(this, noticeId);
    task.start();
  }

  public void fetchHomework(String homeworkId, String receiverId) {
    FetchHomeworkTask task = new FetchHomeworkTask(this, homeworkId, receiverId);
    task.start();
  }


  public void syncNotice(String noticeId) {
    SyncNoticeTask task = new SyncNoticeTask(this, noticeId);
    task.start();
  }


  public void setNoticeCallback(NoticeCallback noticeCallback) {
    this.noticeCallback = noticeCallback;
  }

  public void setHomeworkCallback(HomeworkCallback homeworkCallback) {
    this.homeworkCallback = homeworkCallback;
  }

  public void setListCallback(ResultCallback listCallback) {
    this.listCallback = listCallback;
  }



}
