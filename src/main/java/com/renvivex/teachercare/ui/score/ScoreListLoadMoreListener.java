package com.renvivex.teachercare.ui.score;

/**
 * Load-more hook: each onLoadMore(...) call passes its container straight to activity.onLoadMore, with
 * nothing else done here.
 */
final class ScoreListLoadMoreListener implements in.srain.cube.views.loadmore.LoadMoreHandler {
    private final TeacherScoreListActivity activity;

    private ScoreListLoadMoreListener(TeacherScoreListActivity activity) {
        this.activity = activity;
    }

    public static in.srain.cube.views.loadmore.LoadMoreHandler create(TeacherScoreListActivity activity) {
        return new ScoreListLoadMoreListener(activity);
    }

    @Override
    public void onLoadMore(in.srain.cube.views.loadmore.LoadMoreContainer loadMoreContainer) {
        activity.onLoadMore(loadMoreContainer);
    }
}
