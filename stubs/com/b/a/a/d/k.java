/*
 * Stand-in for MPAndroidChart 2.0.x components.YAxis (obfuscated com.b.a.a.d.k): how many labels,
 * their text and whether they sit outside or inside the chart.
 */
package com.b.a.a.d;

import com.b.a.a.i.g;

public class k extends a_2 {

    private int labelCount = 6;
    private g formatter;
    private m labelPosition;

    /** setLabelCount; fewer than 2 still draws the bottom and the top label */
    public void a(int count) {
        this.labelCount = count;
    }

    /** setValueFormatter */
    public void a(g formatter) {
        this.formatter = formatter;
    }

    /** setPosition; with none set the labels go inside the chart */
    public void a(m position) {
        this.labelPosition = position;
    }

    public int getLabelCount() {
        return Math.max(2, labelCount);
    }

    public g getFormatter() {
        return formatter;
    }

    public boolean isOutside() {
        return labelPosition == m.OUTSIDE_CHART;
    }
}
