/*
 * Stand-in for the Getui push SDK's PushManager, which no registry serves. It holds only the members the app calls.
 * No push server stands behind it: it hands out a client id of its own once initialized and delivers no pushes.
 */
package com.igexin.sdk;

import android.content.Context;

import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private String clientId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    /** The id this client is known by, or null before initialize. */
    public synchronized String getClientid(Context context) {
        return clientId;
    }

    /** Pushes stay off: no server stands behind this stand-in. */
    public void turnOnPush(Context context) {
    }
}
