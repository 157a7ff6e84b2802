/*
 * Callback with a single no-argument notice that some action has finished.
 */
package com.renvivex.libcare.widget;

public interface ActionCallback {
    void onComplete();
}
