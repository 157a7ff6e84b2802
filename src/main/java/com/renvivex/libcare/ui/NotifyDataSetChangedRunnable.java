/*
 * Runnable posted to the list view after cached homework is added to the list. It makes the
 * adapter refresh run on the UI thread in a later message-loop pass.
 */
package com.renvivex.libcare.ui;

final class NotifyDataSetChangedRunnable implements Runnable {

    private final BaseHomeworkListActivity activity;

    private NotifyDataSetChangedRunnable(BaseHomeworkListActivity activity) {
        this.activity = activity;
    }

    public static Runnable create(BaseHomeworkListActivity activity) {
        return new NotifyDataSetChangedRunnable(activity);
    }

    @Override
    public void run() {
        activity.refreshAdapter();
    }

}
