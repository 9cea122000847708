// Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting), which no package registry
// here serves. Keeps its PieData and draws it as a ring: one arc per entry, sized by its share of
// the total, starting at the top and going clockwise, coloured by the data set's colors in entry
// order (repeating); the value in the data set's value-text colors while the data draws values,
// and the entry label while entry labels are on.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart<PieData> {

    private boolean drawEntryLabels = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawEntryLabels(boolean drawEntryLabels) {
        this.drawEntryLabels = drawEntryLabels;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PieData data = getData();
        // Null data draws nothing here, while MPAndroidChart draws its no-data text instead.
        if (data == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float total = 0f;
        for (PieEntry entry : entries) {
            total += entry.getValue();
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f - dp(4);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(dp(set.getValueTextSize()));
        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        float start = -90f;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            int color = set.getColors().get(i % set.getColors().size());
            labels.add(entry.getLabel());
            colors.add(color);
            if (total <= 0f) {
                continue;
            }
            float sweep = 360f * entry.getValue() / total;
            slicePaint.setColor(color);
            canvas.drawArc(oval, start, sweep, true, slicePaint);
            start += sweep;
        }
        slicePaint.setColor(Color.WHITE);
        // The hole is always white and half the radius, while MPAndroidChart lets its size and
        // colour be set.
        canvas.drawCircle(cx, cy, radius / 2f, slicePaint);
        start = -90f;
        for (int i = 0; i < entries.size() && total > 0f; i++) {
            PieEntry entry = entries.get(i);
            float sweep = 360f * entry.getValue() / total;
            double middle = Math.toRadians(start + sweep / 2f);
            float tx = cx + (float) Math.cos(middle) * radius * 0.75f;
            float ty = cy + (float) Math.sin(middle) * radius * 0.75f;
            if (data.isDrawValuesEnabled()) {
                textPaint.setColor(set.getValueTextColors().get(i % set.getValueTextColors().size()));
                canvas.drawText(String.valueOf(entry.getValue()), tx, ty, textPaint);
            }
            if (drawEntryLabels) {
                textPaint.setColor(Color.WHITE);
                canvas.drawText(entry.getLabel(), tx, ty + textPaint.getTextSize(), textPaint);
            }
            start += sweep;
        }
        drawLegend(canvas, labels, colors);
        drawDescription(canvas);
    }
}
