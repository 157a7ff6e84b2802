/*
 * A Runnable that calls activity.refreshList when run, so a reload of the list can be handed to a
 * Handler or posted to the UI thread.
 */
package com.renvivex.teachercare.ui.score;

final class ScoreListReloadRunnable implements Runnable {
    private final TeacherScoreListActivity activity;

    private ScoreListReloadRunnable(TeacherScoreListActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(TeacherScoreListActivity activity) {
        return new ScoreListReloadRunnable(activity);
    }

    @Override
    public void run() {
        activity.refreshList();
    }
}
