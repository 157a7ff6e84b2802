/*
 * Background thread that refreshes the stored summary row for a receiver and type under the same
 * lock as NoticeInfoInsertTask. A missing row is inserted exactly as given.
 */
package com.renvivex.libcare.sync;

import com.renvivex.commons.thread.CrashSafeThread;
import com.renvivex.libcare.ValueCallback;
import com.renvivex.pass.dao.NoticeInfo;
import com.renvivex.pass.dao.NoticeInfoDao;
import com.renvivex.libcare.db.DbManager;

class NoticeInfoUpdateTask extends CrashSafeThread {

    private NoticeInfo noticeInfo;
    private ValueCallback<Void> callback;
    private boolean markAsRead;

    public NoticeInfoUpdateTask(NoticeInfo noticeInfo, ValueCallback<Void> callback, boolean markAsRead) {
        super();
        this.noticeInfo = noticeInfo;
        this.callback = callback;
        this.markAsRead = markAsRead;
    }

    @Override
    public void run() {
        synchronized (NoticeInfoSync.lock) {
            super.run();
            NoticeInfoDao infoDao = DbManager.getInstance().getDaoSession().getNoticeInfoDao();
            NoticeInfo insertedNoticeInfo = infoDao.queryBuilder().where(NoticeInfoDao.Properties.ReceiverId.eq(noticeInfo.getReceiverId()),
                    NoticeInfoDao.Properties.Type.eq(noticeInfo.getType())).build().unique();
            if (insertedNoticeInfo == null) {
                infoDao.insert(noticeInfo);
            } else if (insertedNoticeInfo.getPublishDate().compareTo(noticeInfo.getPublishDate()) <= 0) {
                insertedNoticeInfo.setPublishDate(noticeInfo.getPublishDate());
                insertedNoticeInfo.setSummary(noticeInfo.getSummary());
                int newUnreadCount;
                // Example: when markAsRead is false, unread 3 becomes 2, and 0 becomes -1, which
                // is clamped to 0; when markAsRead is true, the count is set to 0 at once.
                if (!markAsRead) {
                    newUnreadCount = insertedNoticeInfo.getUnreadCount() - 1;
                    if (newUnreadCount < 0) {
                        newUnreadCount = 0;
                    }
                } else {
                    newUnreadCount = 0;
                }
                insertedNoticeInfo.setUnreadCount(newUnreadCount);
                infoDao.insertOrReplace(insertedNoticeInfo);
            }
            // Notified after every run, whether or not the row changed.
            if (callback != null) {
                callback.onValueChanged(null);
            }
        }
    }
}
