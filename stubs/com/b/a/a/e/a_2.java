/*
 * Stand-in for MPAndroidChart 2.0.x data.BarData (obfuscated com.b.a.a.e.a_2): the x labels, the bar
 * series, and the size and text of the values drawn at the bars.
 */
package com.b.a.a.e;

import com.b.a.a.i.g;

import java.util.ArrayList;
import java.util.List;

public class a_2 {

    private final List<String> xVals;
    private final List<b_2> dataSets;
    private float valueTextSizeDp = 9f;
    private g valueFormatter;

    public a_2(List<String> xVals, List<b_2> dataSets) {
        this.xVals = new ArrayList<String>(xVals);
        this.dataSets = new ArrayList<b_2>(dataSets);
    }

    /** setValueTextSize, in dp */
    public void a(float sizeDp) {
        this.valueTextSizeDp = sizeDp;
    }

    /** setValueFormatter */
    public void a(g formatter) {
        this.valueFormatter = formatter;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public List<b_2> getDataSets() {
        return dataSets;
    }

    public float getValueTextSizeDp() {
        return valueTextSizeDp;
    }

    public g getValueFormatter() {
        return valueFormatter;
    }
}
