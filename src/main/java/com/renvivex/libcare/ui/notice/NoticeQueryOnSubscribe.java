/*
 * Supplies the Observable that NoticeListActivity.loadNotices runs on the io scheduler: each
 * subscription reads up to 20 notices addressed to the current PassSession user from the database,
 * newest publish date first, and emits them once as a single list.
 */
package com.renvivex.libcare.ui.notice;

import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.db.DbManager;
import com.renvivex.pass.dao.Notice;
import com.renvivex.pass.dao.NoticeDao;
import com.renvivex.pass.dao.PassUser;

import java.util.List;

class NoticeQueryOnSubscribe implements rx.Observable.OnSubscribe {

    final NoticeListActivity activity;

    NoticeQueryOnSubscribe(NoticeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        // The raw OnSubscribe receives Object, so it is cast to the Subscriber.
        subscribe((rx.Subscriber) o);
    }

    public void subscribe(rx.Subscriber<? super List<Notice>> subscriber) {
        PassUser currentUser = PassSession.getInstance().getPassUser();
        List<Notice> notes = DbManager.getInstance().getDaoSession().getNoticeDao().queryBuilder()
                .where(NoticeDao.Properties.ReceiverId.eq(currentUser.getUserId()))
                .orderDesc(NoticeDao.Properties.PublishDate)
                .limit(20)
                .build().list();
        subscriber.onNext(notes);
    }
}
