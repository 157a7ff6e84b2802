/*
 * When subscribed, loads the most recent homework for one receiver id from the local database,
 * emits it once and completes.
 */
package com.renvivex.libcare.ui.home;

import com.renvivex.libcare.db.DbManager;
import com.renvivex.pass.dao.Homework;
import com.renvivex.pass.dao.HomeworkDao;

class HomeworkQuery implements rx.Observable.OnSubscribe {
        final MessageFragment owner;
        /**
         * Compared with the ReceiverId column of the homework table.
         */
        final String receiverId;

        HomeworkQuery(MessageFragment messageFragment, String id) {
            this.owner = messageFragment;
            this.receiverId = id;
        }

        @Override
        public void call(Object p1) {
            emitLatestHomework((rx.Subscriber) p1);
        }

        public void emitLatestHomework(rx.Subscriber<? super Homework> subscriber) {
            HomeworkDao homeworkDao = DbManager.getInstance().getDaoSession().getHomeworkDao();
            // Ordering by publish date descending with limit 1 picks the newest row. unique()
            // gives null when the receiver has none, and that null is still emitted.
            Homework homework1 = homeworkDao.queryBuilder()
                    .where(HomeworkDao.Properties.ReceiverId.eq(receiverId))
                    .orderDesc(HomeworkDao.Properties.PublishDate)
                    .limit(1)
                    .build()
                    .unique();
            subscriber.onNext(homework1);
            subscriber.onCompleted();
        }
    }
