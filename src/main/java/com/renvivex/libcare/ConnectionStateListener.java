package com.renvivex.libcare;

import com.easemob.EMConnectionListener;

/**
 * On the -1014 disconnect it opens the account-conflict screen, but only when no activity is
 * registered in PassSession. All other disconnects and reconnects are ignored.
 */
class ConnectionStateListener implements EMConnectionListener {
    final PassApplication application;
    ConnectionStateListener(PassApplication application){
        this.application = application;
    }
    @Override
    public void onDisconnected(int error) {
        // -1014: the account has logged in on another device
        if (error == -1014) {
            // only when no activity is in the foreground
            if (PassSession.getInstance().getCurrentActivity() == null) {
                application.showAccountConflict();
            }
        }
    }

    @Override
    public void onConnected() {

    }
}
