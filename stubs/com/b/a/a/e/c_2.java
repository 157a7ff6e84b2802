/*
 * Stand-in for MPAndroidChart 2.0.x data.BarEntry (obfuscated com.b.a.a.e.c_2): one bar's value and
 * the index of the x label it stands at.
 */
package com.b.a.a.e;

public class c_2 {

    private final float value;
    private final int xIndex;

    public c_2(float value, int xIndex) {
        this.value = value;
        this.xIndex = xIndex;
    }

    /** getVal */
    public float c() {
        return value;
    }

    public int getXIndex() {
        return xIndex;
    }
}
