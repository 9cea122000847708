// Stand-in for MPAndroidChart's PieEntry (com.github.mikephil.charting), which no package registry
// here serves. One slice of a pie chart: its value and label, as DashSearchFragment builds them.
package com.github.mikephil.charting.data;

public class PieEntry {

    private final float value;
    private final String label;

    public PieEntry(float value, String label) {
        this.value = value;
        this.label = label;
    }

    public float getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
