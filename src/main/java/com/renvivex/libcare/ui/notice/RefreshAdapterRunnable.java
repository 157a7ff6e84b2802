/*
 * Posted to the list view's queue by onDbNoticesLoaded; running it calls refreshAdapter, so the
 * adapter redraws after the stored notices are appended.
 */
package com.renvivex.libcare.ui.notice;

final class RefreshAdapterRunnable implements Runnable {

    private final NoticeListActivity activity;

    private RefreshAdapterRunnable(NoticeListActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(NoticeListActivity activity) {
        return new RefreshAdapterRunnable(activity);
    }

    @Override
    public void run() {
        activity.refreshAdapter();
    }
}
