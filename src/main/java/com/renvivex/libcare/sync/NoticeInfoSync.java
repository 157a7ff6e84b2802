package com.renvivex.libcare.sync;

import com.renvivex.libcare.ValueCallback;
import com.renvivex.pass.dao.NoticeInfo;

/**
 * Saves notice summaries to the local DB on background threads.
 */
public class NoticeInfoSync {

    /**
     * We have to lock the code to avoid multi-thread issue between insert task and update task.
     */
    static final Object lock = new Object();

    /*
    isRead resets the unread count to zero, otherwise the unread count is decreased by one.
     */
    public void saveNoticeInfoWithReadFlag(NoticeInfo noticeInfo, ValueCallback<Void> callback, boolean isRead) {
        NoticeInfoUpdateTask updateTask = new NoticeInfoUpdateTask(noticeInfo, callback, isRead);
        updateTask.start();
    }

    public void saveNoticeInfo(NoticeInfo noticeInfo, ValueCallback<Void> callback) {
        NoticeInfoInsertTask task = new NoticeInfoInsertTask(noticeInfo, callback);
        task.start();
    }

}
