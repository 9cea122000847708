// Stand-in for MPAndroidChart's ValueFormatter (com.github.mikephil.charting), which no package
// registry here serves. The app's MyXAxisValueFormatter extends it and is given to
// XAxis.setValueFormatter; LineChart asks it for every x-axis label through getAxisLabel.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {

    public String getAxisLabel(float value, AxisBase axis) {
        return String.valueOf(value);
    }
}
