/*
 * When subscribed, loads the most recent notice for one receiver id from the local database, emits
 * it once and completes.
 */
package com.renvivex.libcare.ui.home;

import com.renvivex.libcare.db.DbManager;
import com.renvivex.pass.dao.Notice;
import com.renvivex.pass.dao.NoticeDao;

class NoticeQuery implements rx.Observable.OnSubscribe {
        final MessageFragment owner;
        /**
         * Compared with the ReceiverId column of the notice table.
         */
        final String receiverId;

        NoticeQuery(MessageFragment messageFragment, String id) {
            owner = messageFragment;
            receiverId = id;
        }

        @Override
        public void call(Object p1) {
            emitLatestNotice((rx.Subscriber) p1);
        }

        public void emitLatestNotice(rx.Subscriber<? super Notice> subscriber) {
            NoticeDao noticeDao = DbManager.getInstance().getDaoSession().getNoticeDao();
            // Ordering by publish date descending with limit 1 picks the newest row. unique()
            // gives null when the receiver has none, and that null is still emitted.
            Notice notice1 = noticeDao.queryBuilder()
                    .where(NoticeDao.Properties.ReceiverId.eq(receiverId))
                    .orderDesc(NoticeDao.Properties.PublishDate)
                    .limit(1)
                    .build()
                    .unique();
            subscriber.onNext(notice1);
            subscriber.onCompleted();
        }
    }
