/*
 * Finds the newest score record for one receiver in the local database. It filters on ReceiverId,
 * sorts by PublishDate newest first and limits the result to one row, so unique returns that row,
 * or null when the user has no scores.
 */
package com.renvivex.teachercare.ui.main;

import com.renvivex.libcare.db.DbManager;
import com.renvivex.pass.dao.TeacherGeneralScore;
import com.renvivex.pass.dao.TeacherGeneralScoreDao;

class LatestScoreQuery implements rx.functions.Func1<String, TeacherGeneralScore> {
    final HomeFragment fragment;

    LatestScoreQuery(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public TeacherGeneralScore call(String userId) {
        return DbManager
                .getInstance()
                .getDaoSession()
                .getTeacherGeneralScoreDao()
                .queryBuilder()
                .where(TeacherGeneralScoreDao.Properties.ReceiverId.eq(userId))
                .orderDesc(TeacherGeneralScoreDao.Properties.PublishDate)
                .limit(1)
                .build()
                .unique();
    }
}
