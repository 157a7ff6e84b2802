/*
 * Stand-in for MPAndroidChart 2.0.x components.AxisBase (obfuscated com.b.a.a.d.a_2):
 * grid lines on/off and the axis line width shared by both axes.
 */
package com.b.a.a.d;

public class a_2 extends b_2 {

    private boolean drawGridLines = true;
    private float axisLineWidthDp = 1f;

    /** setDrawGridLines */
    public void a(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    /** setAxisLineWidth, in dp */
    public void a(float axisLineWidthDp) {
        this.axisLineWidthDp = axisLineWidthDp;
    }

    public boolean isDrawGridLines() {
        return drawGridLines;
    }

    public float getAxisLineWidthDp() {
        return axisLineWidthDp;
    }
}
