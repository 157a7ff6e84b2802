/*
 * UI-thread task built by BaseConnectionListener that opens the owner's account-conflict dialog
 * for one error code and does nothing for any other.
 */
package com.renvivex.libcare.ui;

class DisconnectRunnable implements Runnable {
    final BaseConnectionListener listener;
    final int errorCode;

    DisconnectRunnable(BaseConnectionListener listener, int errorCode) {
        this.listener = listener;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        // -1014 表示账号冲突
        if (this.errorCode == -1014) {
            listener.owner.showAccountConflictDialog();
        }
    }
}
