package com.renvivex.teachercare.ui.score;

/**
 * Load-more hook: each a(...) call passes its container straight to activity.loadData, with
 * nothing else done here.
 */
final class ScoreListLoadMoreListener implements in.srain.cube.views.loadmore.e_2 {
    private final TeacherScoreListActivity activity;

    private ScoreListLoadMoreListener(TeacherScoreListActivity activity) {
        this.activity = activity;
    }

    public static in.srain.cube.views.loadmore.e_2 create(TeacherScoreListActivity activity) {
        return new ScoreListLoadMoreListener(activity);
    }

    @Override
    public void a(in.srain.cube.views.loadmore.a_2 loadMoreContainer) {
        activity.loadData(loadMoreContainer);
    }
}
