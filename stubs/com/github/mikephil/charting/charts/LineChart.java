// Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting), which no package
// registry here serves. Keeps its LineData, x axis, right axis and pinch-zoom setting, and draws
// each data set as straight lines between its entries in list order, with a circle and the value
// at each point; the x-axis labels come from getXAxis().getValueFormatter().getAxisLabel(x, axis)
// at each whole x in the data's range.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the x and y range of all entries, maps each point into a padded box, and draws the bottom
 * axis, then each set's lines, circles and values, then the legend and description. Unlike
 * MPAndroidChart's LineChart, this stub draws no left axis and responds to no touch.
 */
public class LineChart extends Chart<LineData> {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisRight = new YAxis();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** The stand-in chart takes no touch input. */
    public void setPinchZoom(boolean pinchZoom) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LineData data = getData();
        // With no data this stub draws nothing, whereas MPAndroidChart draws its no-data text.
        if (data == null) {
            return;
        }
        float minX = Float.MAX_VALUE;
        float maxX = -Float.MAX_VALUE;
        float minY = 0f;
        float maxY = 0f;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry entry : set.getEntries()) {
                minX = Math.min(minX, entry.getX());
                maxX = Math.max(maxX, entry.getX());
                minY = Math.min(minY, entry.getY());
                maxY = Math.max(maxY, entry.getY());
            }
        }
        if (minX > maxX) {
            return;
        }
        if (maxX == minX) {
            maxX = minX + 1f;
        }
        if (maxY == minY) {
            maxY = minY + 1f;
        }
        float left = dp(16);
        float right = getWidth() - dp(axisRight.isDrawLabelsEnabled() ? 36 : 16);
        float top = dp(16);
        float bottom = getHeight() - dp(32);
        float scaleX = (right - left) / (maxX - minX);
        float scaleY = (bottom - top) / (maxY - minY);

        Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisPaint.setColor(Color.GRAY);
        axisPaint.setTextSize(dp(10));
        axisPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawLine(left, bottom, right, bottom, axisPaint);
        float step = Math.max(1f, (float) Math.ceil((maxX - minX) / 10f));
        for (float x = (float) Math.ceil(minX); x <= maxX; x += step) {
            float px = left + (x - minX) * scaleX;
            if (xAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(px, top, px, bottom, axisPaint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                canvas.drawText(xAxis.getValueFormatter().getAxisLabel(x, xAxis), px, bottom + dp(12), axisPaint);
            }
        }
        if (axisRight.isDrawLabelsEnabled()) {
            axisPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(axisRight.getValueFormatter().getAxisLabel(maxY, axisRight), right + dp(4), top + dp(4), axisPaint);
            canvas.drawText(axisRight.getValueFormatter().getAxisLabel(minY, axisRight), right + dp(4), bottom, axisPaint);
        }

        List<String> labels = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        for (LineDataSet set : data.getDataSets()) {
            labels.add(set.getLabel());
            colors.add(set.getColor());
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(dp(set.getLineWidth()));
            valuePaint.setColor(set.getValueTextColor());
            valuePaint.setTextSize(dp(set.getValueTextSize()));
            List<Entry> entries = set.getEntries();
            for (int i = 1; i < entries.size(); i++) {
                Entry from = entries.get(i - 1);
                Entry to = entries.get(i);
                canvas.drawLine(left + (from.getX() - minX) * scaleX, bottom - (from.getY() - minY) * scaleY,
                        left + (to.getX() - minX) * scaleX, bottom - (to.getY() - minY) * scaleY, linePaint);
            }
            for (Entry entry : entries) {
                float px = left + (entry.getX() - minX) * scaleX;
                float py = bottom - (entry.getY() - minY) * scaleY;
                fillPaint.setColor(set.getCircleColor());
                canvas.drawCircle(px, py, dp(set.getCircleRadius()), fillPaint);
                fillPaint.setColor(Color.WHITE);
                canvas.drawCircle(px, py, dp(set.getCircleHoleRadius()), fillPaint);
                canvas.drawText(String.valueOf(entry.getY()), px, py - dp(set.getCircleRadius() + 2), valuePaint);
            }
        }
        drawLegend(canvas, labels, colors);
        drawDescription(canvas);
    }
}
