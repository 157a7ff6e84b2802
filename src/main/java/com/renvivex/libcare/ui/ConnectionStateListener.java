/*
 * Connection listener for PassTitleBaseActivity: connects are logged, and disconnects are wrapped
 * in a ConnectionErrorRunnable and run on the UI thread, where handleDisconnect reacts to a single
 * code.
 */
package com.renvivex.libcare.ui;

import com.easemob.EMConnectionListener;

class ConnectionStateListener implements EMConnectionListener {
    final PassTitleBaseActivity owner;

    ConnectionStateListener(PassTitleBaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onConnected() {
        in.srain.cube.util.CLog.d("PassTitleBaseActivity", "onConnected");
    }

    @Override
    public void onDisconnected(int i) {
        owner.runOnUiThread(ConnectionErrorRunnable.create(this, i));
    }

    final void handleDisconnect(int i) {
        // -1014 表示账号冲突
        if (i == -1014) {
            owner.showAccountConflictDialog();
        }
    }
}
