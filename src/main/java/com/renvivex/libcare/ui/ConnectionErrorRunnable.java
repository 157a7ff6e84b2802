/*
 * Runnable that carries a disconnect error code to ConnectionStateListener.handleDisconnect;
 * ConnectionStateListener posts it with runOnUiThread, so the check runs on the UI thread.
 * Instances come only from create.
 */
package com.renvivex.libcare.ui;

final class ConnectionErrorRunnable implements Runnable {
    private final ConnectionStateListener listener;
    private final int errorCode;

    private ConnectionErrorRunnable(ConnectionStateListener listener, int errorCode) {
        this.listener = listener;
        this.errorCode = errorCode;
    }

    public static Runnable create(ConnectionStateListener listener, int errorCode) {
        return new ConnectionErrorRunnable(listener, errorCode);
    }

    @Override
    public void run() {
        listener.handleDisconnect(this.errorCode);
    }
}
