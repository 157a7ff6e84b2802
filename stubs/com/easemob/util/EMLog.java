/*
 * Stand-in for the Easemob IM SDK's EMLog (com.easemob.util, not served by any registry): debug logging to logcat,
 * switched by EMChat.setDebugMode.
 */
package com.easemob.util;

import android.util.Log;

public class EMLog {

    /** Set by EMChat.setDebugMode. */
    public static volatile boolean debugMode;

    public static void d(String tag, String message) {
        if (debugMode) {
            Log.d(tag, message);
        }
    }
}
