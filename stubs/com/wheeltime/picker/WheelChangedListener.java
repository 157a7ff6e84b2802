/*
 * Stand-in for the wheel picker's WheelChangedListener (com.wheeltime.picker), whose library no registry serves:
 * told when a wheel's current item changes.
 */
package com.wheeltime.picker;

public interface WheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
