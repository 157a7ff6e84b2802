/*
 * Stand-in for MPAndroidChart 2.0.x XAxis.XAxisPosition (obfuscated com.b.a.a.d.j).
 * Only the constant the app uses; an x axis with no position set draws its labels above the chart.
 */
package com.b.a.a.d;

public enum j {
    BOTTOM
}
