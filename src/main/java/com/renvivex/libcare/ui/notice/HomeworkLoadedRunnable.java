/*
 * Carries a fetched Homework and its HomeworkLoadCallback so that handleLoaded can run later on
 * the UI thread; a null homework is passed through unchanged.
 */
package com.renvivex.libcare.ui.notice;

import com.renvivex.pass.dao.Homework;

final class HomeworkLoadedRunnable implements Runnable {
    private final HomeworkLoadCallback callback;
    private final Homework homework;

    private HomeworkLoadedRunnable(HomeworkLoadCallback c, Homework h) {
        this.callback = c;
        this.homework = h;
    }

    public static Runnable create(HomeworkLoadCallback c, Homework h) {
        return new HomeworkLoadedRunnable(c, h);
    }

    @Override
    public void run() {
        callback.handleLoaded(homework);
    }
}
