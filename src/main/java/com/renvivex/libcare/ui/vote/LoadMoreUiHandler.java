package com.renvivex.libcare.ui.vote;

import in.srain.cube.views.loadmore.a_2;
import in.srain.cube.views.loadmore.f;

class LoadMoreUiHandler implements f {
    final BaseVoteListActivity activity;

    LoadMoreUiHandler(BaseVoteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 loadMoreContainer) {
        // With nothing more to fetch, the footer is never shown.
        if (!activity.voteRepository.hasMore()) {
            activity.loadMoreContainer.a(true, false);
        } else {
            // loadingMore stays true until a finishing call below. LoadMoreCallback checks it on
            // failure.
            activity.loadingMore = true;
            activity.loadMoreContainer.a(this.activity.footerView);
            // Scrolls one position so the newly added footer comes into view.
            activity.voteListView.smoothScrollByOffset(1);
            activity.footerView.startAnimation();
        }
    }

    @Override
    public void a(a_2 loadMoreContainer, boolean isEmpty, boolean isFinish) {
        if(isFinish) {
            activity.loadMoreContainer.b(activity.footerView);
            activity.footerView.stopAnimation();
            activity.loadingMore = false;
        }
    }

    @Override
    public void b(a_2 loadMoreContainer) {
    }
}
