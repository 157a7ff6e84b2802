/*
 * Connection listener for BaseChatActivity: a disconnect is posted to the UI thread as a
 * DisconnectRunnable carrying the error code, and a connect is only logged.
 */
package com.renvivex.libcare.ui;

import com.easemob.EMConnectionListener;

class BaseConnectionListener implements EMConnectionListener {
    final BaseChatActivity owner;

    BaseConnectionListener(BaseChatActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onDisconnected(final int errorCode) {
        owner.runOnUiThread(new DisconnectRunnable(this, errorCode));
    }

    @Override
    public void onConnected() {
        in.srain.cube.util.CLog.d("BaseActivity", "onConnected");
    }
}
