/*
 * Stand-in for MPAndroidChart 2.0.x data.BarDataSet (obfuscated com.b.a.a.e.b_2): a labelled series of
 * bars with one colour and the share of each x slot left empty around the bars.
 */
package com.b.a.a.e;

import java.util.ArrayList;
import java.util.List;

public class b_2 {

    private final List<c_2> entries;
    private final String label;
    private float barSpacePercent = 15f;
    private int color = 0xff8ceaff;

    public b_2(List<c_2> entries, String label) {
        this.entries = new ArrayList<c_2>(entries);
        this.label = label;
    }

    /** setBarSpacePercent */
    public void a(float percent) {
        this.barSpacePercent = percent;
    }

    /** setColor */
    public void c(int color) {
        this.color = color;
    }

    public List<c_2> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public float getBarSpacePercent() {
        return barSpacePercent;
    }

    public int getColor() {
        return color;
    }
}
