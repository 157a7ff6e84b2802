/*
 * Stand-in for MPAndroidChart 2.0.x components.Legend (obfuscated com.b.a.a.d.c_2).
 * When enabled, the chart draws a colour square and the label of each data set under the chart.
 */
package com.b.a.a.d;

public class c_2 extends b_2 {
}
