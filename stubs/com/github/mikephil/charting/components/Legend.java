// Stand-in for MPAndroidChart's Legend (com.github.mikephil.charting), which no package registry
// here serves. While enabled, a chart draws a colour key with its data set labels bottom-left.
package com.github.mikephil.charting.components;

public class Legend {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
