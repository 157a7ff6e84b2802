/*
 * Stand-in for Umeng's update agent, which no registry serves; it keeps the name the app calls it by. The app only
 * sets two options and asks for an update check: no update server stands behind it, so a check finds nothing.
 */
package com.umeng.update;

import android.content.Context;

public class c_2 {

    public static void b(boolean option) {
    }

    public static void d(boolean option) {
    }

    public static void b(Context context) {
    }
}
