/*
 * Stand-in for the wheel picker's TimeUnit2 (com.wheeltime.picker), whose library no registry serves:
 * what a TimeWheelAdapter lists.
 */
package com.wheeltime.picker;

public enum TimeUnit2 {
    DAY,
    HOUR,
    MINUTE
}
