// Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting), which no package registry
// here serves. The right-hand value axis of a LineChart (getAxisRight()).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
