// Stand-in for MPAndroidChart's ValueFormatter (com.github.mikephil.charting), which no package
// registry here serves. The app's MyXAxisValueFormatter extends it and is given to
// XAxis.setValueFormatter; LineChart asks it for every x-axis label through getAxisLabel.
// A subclass overrides getAxisLabel, or getFormattedValue (which getAxisLabel falls back to).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public abstract class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }
}
