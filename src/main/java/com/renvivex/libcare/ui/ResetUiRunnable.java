/*
 * Runnable that, each time it runs, refreshes the owner's unread badges, starts the login screen,
 * then runs the account check, in that order.
 */
package com.renvivex.libcare.ui;

class ResetUiRunnable implements Runnable {
    final BaseMainActivity activity;

    ResetUiRunnable(BaseMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.refreshUnreadBadges();
        this.activity.restartToLogin();
        this.activity.runAccountCheck();
    }
}
