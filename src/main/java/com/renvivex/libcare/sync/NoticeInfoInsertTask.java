/*
 * Background thread that merges one new notice summary into the single stored row for its receiver
 * and type. It runs under the lock shared with NoticeInfoUpdateTask, so the two never read and
 * write that row at once.
 */
package com.renvivex.libcare.sync;

import com.renvivex.commons.thread.CrashSafeThread;
import com.renvivex.libcare.ValueCallback;
import com.renvivex.pass.dao.NoticeInfo;
import com.renvivex.pass.dao.NoticeInfoDao;
import com.renvivex.libcare.db.DbManager;

class NoticeInfoInsertTask extends CrashSafeThread {

    private NoticeInfo noticeInfo;
    private ValueCallback callback;

    public NoticeInfoInsertTask(NoticeInfo noticeInfo, ValueCallback<Void> callback) {
        super();
        this.noticeInfo = noticeInfo;
        this.callback = callback;
    }

    @Override
    public void run() {
        synchronized (NoticeInfoSync.lock) {
            super.run();
            NoticeInfoDao infoDao = DbManager.getInstance().getDaoSession().getNoticeInfoDao();
            // Relies on at most one row per receiver id and type: unique() returns null for none
            // and fails for more than one.
            NoticeInfo insertedNoticeInfo = infoDao.queryBuilder().where(NoticeInfoDao.Properties.ReceiverId.eq(noticeInfo.getReceiverId()),
                    NoticeInfoDao.Properties.Type.eq(noticeInfo.getType())).build().unique();
            if (insertedNoticeInfo == null) {
                infoDao.insert(noticeInfo);
            } else if (insertedNoticeInfo.getPublishDate().compareTo(noticeInfo.getPublishDate()) < 0) {  // the new notice is newer than the stored one
                insertedNoticeInfo.setPublishDate(noticeInfo.getPublishDate());
                insertedNoticeInfo.setSummary(noticeInfo.getSummary());
                insertedNoticeInfo.setUnreadCount(insertedNoticeInfo.getUnreadCount() + 1);
                infoDao.insertOrReplace(insertedNoticeInfo);
            }
            // The callback fires even when nothing changed.
            if (callback != null) {
                callback.onValueChanged(null);
            }
        }
    }
}
