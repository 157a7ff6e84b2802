/*
 * Stand-in for the Easemob IM SDK's EMConnectionListener (com.easemob, not served by any registry): told when the
 * in-process IM connects (on login) or is disconnected.
 */
package com.easemob;

public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int error);
}
