/*
 * Stand-in for the wheel picker's WheelScrollListener (com.wheeltime.picker), whose library no registry serves.
 * Told when the user starts turning a wheel and when it comes to rest, and, like a WheelChangedListener,
 * of each change of the current item (the app's callers implement either part).
 */
package com.wheeltime.picker;

public interface WheelScrollListener extends WheelChangedListener {

    default void onScrollingStarted(WheelView wheel) {
    }

    default void onScrollingFinished(WheelView wheel) {
    }
}
