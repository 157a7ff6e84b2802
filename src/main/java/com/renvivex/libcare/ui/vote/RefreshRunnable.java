/*
 * Carries one refresh result so it can be posted to the activity handler and later handed to
 * RefreshCallback.applyRefreshResult, which updates the list and the dialogs.
 */
package com.renvivex.libcare.ui.vote;

import java.util.List;

final class RefreshRunnable implements Runnable {
    private final List data;
    private final RefreshCallback owner;

    private RefreshRunnable(RefreshCallback owner, List data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        this.owner.applyRefreshResult(this.data);
    }

    public static Runnable create(RefreshCallback owner, List data) {
        return new RefreshRunnable(owner, data);
    }
}
