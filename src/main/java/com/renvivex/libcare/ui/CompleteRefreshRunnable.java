/*
 * Delayed task that PtrRefreshHandler posts when a pull-to-refresh starts. When it runs, it closes
 * the refresh header and starts a new fetch.
 */
package com.renvivex.libcare.ui;

final class CompleteRefreshRunnable implements Runnable {

    private final PtrRefreshHandler handler;

    private CompleteRefreshRunnable(PtrRefreshHandler handler) {
        this.handler = handler;
    }

    public static Runnable create(PtrRefreshHandler handler) {
        return new CompleteRefreshRunnable(handler);
    }

    @Override
    public void run() {
        handler.completeRefresh();
    }

}
