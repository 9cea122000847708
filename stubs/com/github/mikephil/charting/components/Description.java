// Stand-in for MPAndroidChart's Description (com.github.mikephil.charting), which no package
// registry here serves. The caption a chart draws in its bottom-right corner while enabled.
package com.github.mikephil.charting.components;

import android.graphics.Typeface;

public class Description {

    private boolean enabled = true;
    /**
     * Starts empty, while MPAndroidChart's default text is "Description Label".
     */
    private String text = "";
    private Typeface typeface = Typeface.DEFAULT;
    private float textSize = 8f;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    /** Size in dp. */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getTextSize() {
        return textSize;
    }
}
