// Stand-in for MPAndroidChart's HorizontalBarChart (com.github.mikephil.charting), which no
// package registry here serves. DashSearchFragment only declares a field of this type and never
// assigns or calls it, so this is an empty view.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws nothing, unlike MPAndroidChart's bar chart.
 */
public class HorizontalBarChart extends View {

    public HorizontalBarChart(Context context) {
        super(context);
    }

    public HorizontalBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
