package com.renvivex.teachercare.widgets.chart.barchart;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Bar chart of the score summary tab (the distribution of one subject's scores). A plain subclass
 * of the chart library's bar chart view, so that layouts can name it.
 */
public class CareBarChart extends com.b.a.a.c.a_2 {

    public CareBarChart(Context context) {
        super(context);
    }

    public CareBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
