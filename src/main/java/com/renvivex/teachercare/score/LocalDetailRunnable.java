package com.renvivex.teachercare.score;

import com.renvivex.libcare.ValueCallback;
import com.renvivex.pass.dao.TeacherScoreDetail;

/**
 * Hands a detail found in the local database to the callback on the main thread, the thread on
 * which network replies arrive too.
 */
final class LocalDetailRunnable implements Runnable {
    private final ValueCallback<TeacherScoreDetail> callback;
    private final TeacherScoreDetail scoreDetail;

    private LocalDetailRunnable(ValueCallback<TeacherScoreDetail> callback, TeacherScoreDetail scoreDetail) {
        this.callback = callback;
        this.scoreDetail = scoreDetail;
    }

    public static Runnable create(ValueCallback<TeacherScoreDetail> callback, TeacherScoreDetail scoreDetail) {
        return new LocalDetailRunnable(callback, scoreDetail);
    }

    @Override
    public void run() {
        callback.onValueChanged(scoreDetail);
    }
}
