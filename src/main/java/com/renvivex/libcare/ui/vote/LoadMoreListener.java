package com.renvivex.libcare.ui.vote;

import in.srain.cube.views.loadmore.a_2;
import in.srain.cube.views.loadmore.e_2;

/**
 * Forwards the load more trigger to the activity's loadMore. Instances come only from create.
 */
final class LoadMoreListener implements e_2 {
    private final BaseVoteListActivity activity;

    private LoadMoreListener(BaseVoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 loadMoreView) {
        this.activity.loadMore(loadMoreView);

    }

    public static e_2 create(BaseVoteListActivity activity) {
        return new LoadMoreListener(activity);
    }
}
