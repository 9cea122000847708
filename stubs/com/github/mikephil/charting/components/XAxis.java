// Stand-in for MPAndroidChart's XAxis (com.github.mikephil.charting), which no package registry
// here serves. The bottom axis of a LineChart; its labels come from getValueFormatter().
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
