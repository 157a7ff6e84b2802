package com.renvivex.libcare.ui;

import in.srain.cube.views.loadmore.a_2;
import in.srain.cube.views.loadmore.f;

/**
 * Sets activity.loading while the footer animation runs; onLoadFailed reads that flag.
 */
class LoadMoreUIHandler implements f {

    final BaseHomeworkListActivity activity;

    LoadMoreUIHandler(BaseHomeworkListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 loadMoreLayout) {
        activity.loading = true;

        activity.loadMoreContainer.a(activity.loadMoreFooter);
        // Scrolls one row so the footer comes into view.
        activity.listView.smoothScrollByOffset(1);
        activity.loadMoreFooter.startAnimation();
    }

    @Override
    public void b(a_2 loadMoreLayout) {
    }

    @Override
    public void a(a_2 loadMoreLayout, boolean hasMoreData, boolean lastPage) {
        activity.loadMoreContainer.b(activity.loadMoreFooter);
        activity.loadMoreFooter.stopAnimation();

        activity.loading = false;
    }

}
