/*
 * Stand-in for MPAndroidChart 2.0.x YAxis.YAxisLabelPosition (obfuscated com.b.a.a.d.m).
 * Only the constant the app uses; a y axis with no position set draws its labels inside the chart.
 */
package com.b.a.a.d;

public enum m {
    OUTSIDE_CHART
}
