package com.renvivex.libcare.ui.home;

import com.renvivex.libcare.db.DbManager;
import com.renvivex.pass.dao.Notice;
import com.renvivex.pass.dao.NoticeDao;

/**
 * Looks up the single newest notice for receiverId and passes it on.
 */
class NoticeQuery implements d.e_2 {
        final MessageFragment owner;
        final String receiverId;

        NoticeQuery(MessageFragment messageFragment, String id) {
            owner = messageFragment;
            receiverId = id;
        }

        @Override
        public void call(Object p1) {
            emitLatestNotice((d.l) p1);
        }

        public void emitLatestNotice(d.l<? super Notice> subscriber) {
            NoticeDao noticeDao = DbManager.getInstance().getDaoSession().getNoticeDao();
            // Sorting by publish date, newest first, with a limit of 1 picks the latest notice;
            // unique() yields null when none match.
            Notice notice1 = noticeDao.queryBuilder()
                    .where(NoticeDao.Properties.ReceiverId.eq(receiverId))
                    .orderDesc(NoticeDao.Properties.PublishDate)
                    .limit(1)
                    .build()
                    .unique();
            // A null result is passed on as it is; NoticeTextAction ignores it.
            subscriber.a_(notice1);
            subscriber.p_();
        }
    }
