/*
 * Reads cached exam score summaries from the local database on a CrashSafeThread and hands them to
 * a callback. run selects the rows whose receiver id equals the signed-in user's id, sorts them
 * newest publish date first, and keeps at most 20. It then passes the list to onValueChanged, but
 * only when a callback was supplied.
 */
package com.renvivex.teachercare.score;

import com.renvivex.commons.thread.CrashSafeThread;
import com.renvivex.libcare.PassSession;
import com.renvivex.libcare.ValueCallback;
import com.renvivex.libcare.db.DbManager;
import com.renvivex.pass.dao.PassUser;
import com.renvivex.pass.dao.TeacherGeneralScore;
import com.renvivex.pass.dao.TeacherGeneralScoreDao;

import java.util.List;

class LocalScoreLoader extends CrashSafeThread {

    private ValueCallback<List<TeacherGeneralScore>> callback;

    public LocalScoreLoader(ValueCallback<List<TeacherGeneralScore>> callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        super.run();
        PassUser user = PassSession.getInstance().getPassUser();
        TeacherGeneralScoreDao dao = DbManager.getInstance().getDaoSession().getTeacherGeneralScoreDao();
        // The cap of 20 matches the count that ScoreRequest asks the server for. Rows saved by
        // ScoreListLoader carry the session user's id, so this filter finds them.
        List<TeacherGeneralScore> list = dao.queryBuilder()
                .where(TeacherGeneralScoreDao.Properties.ReceiverId.eq(user.getUserId()))
                .orderDesc(TeacherGeneralScoreDao.Properties.PublishDate)
                .limit(20)
                .build().list();
        if (callback != null) {
            callback.onValueChanged(list);
        }
    }
}
