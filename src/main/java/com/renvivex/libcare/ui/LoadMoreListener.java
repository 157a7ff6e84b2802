package com.renvivex.libcare.ui;

/**
 * Forwards the load-more request to bindToLifecycle, which asks the presenter for the next page.
 */
final class LoadMoreListener implements in.srain.cube.views.loadmore.e_2 {

    private final BaseHomeworkListActivity activity;

    private LoadMoreListener(BaseHomeworkListActivity activity) {
        this.activity = activity;
    }

    public static in.srain.cube.views.loadmore.e_2 create(BaseHomeworkListActivity activity) {
        return new LoadMoreListener(activity);
    }

    @Override
    public void a(in.srain.cube.views.loadmore.a_2 loadMoreLayout) {
        BaseHomeworkListActivity.accessBindToLifecycle(activity, loadMoreLayout);
    }

}
