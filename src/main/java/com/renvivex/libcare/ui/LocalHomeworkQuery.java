/*
 * Rx source for cached homework. On subscription it reads the current session user's homework from
 * the local database, newest publish date first and at most 20 rows, and emits that list once. The
 * activity subscribes to it on the I/O scheduler. The session must hold a user, because its id is
 * read without a check.
 */
package com.renvivex.libcare.ui;

import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.db.DbManager;
import com.renvivex.pass.dao.Homework;
import com.renvivex.pass.dao.HomeworkDao;
import com.renvivex.pass.dao.PassUser;

import java.util.List;

class LocalHomeworkQuery implements rx.Observable.OnSubscribe {

    final BaseHomeworkListActivity activity;

    LocalHomeworkQuery(BaseHomeworkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        queryHomeworks((rx.Subscriber) o);
    }

    public void queryHomeworks(rx.Subscriber<? super List<Homework>> l) {
        PassUser passUser = PassSession.getInstance().getPassUser();
        l.onNext(DbManager.getInstance().getDaoSession().getHomeworkDao().queryBuilder()
                .where(HomeworkDao.Properties.ReceiverId.eq(passUser.getUserId()))
                .orderDesc(HomeworkDao.Properties.PublishDate)
                .limit(20).build().list());
    }

}
