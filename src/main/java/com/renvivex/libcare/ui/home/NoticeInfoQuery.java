package com.renvivex.libcare.ui.home;

import com.renvivex.libcare.db.DbManager;
import com.renvivex.pass.dao.NoticeInfo;
import com.renvivex.pass.dao.NoticeInfoDao;

import java.util.List;

/**
 * Loads every NoticeInfo row of receiverId, one per message type, and passes the list on.
 */
class NoticeInfoQuery implements rx.Observable.OnSubscribe {
    final String receiverId;

    NoticeInfoQuery(String receiverId) {
        this.receiverId = receiverId;
    }

    @Override
    public void call(Object p1) {
        emitNoticeInfos((rx.Subscriber) p1);
    }

    public void emitNoticeInfos(rx.Subscriber<? super List<NoticeInfo>> subscriber) {
        NoticeInfoDao infoDao = DbManager.getInstance().getDaoSession().getNoticeInfoDao();
        List<NoticeInfo> infos = infoDao.queryBuilder()
                .where(NoticeInfoDao.Properties.ReceiverId.eq(receiverId))
                .build()
                .list();
        subscriber.onNext(infos);
        subscriber.onCompleted();
    }
}
