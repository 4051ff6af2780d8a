/*
 * Stand-in for MPAndroidChart 3 (a chart renderer), written from this app's calls; not the maker's code.
 * A view that keeps its LineData and draws each data set as a plain polyline across its bounds
 * (higher y drawn higher), with the renderer's paint; no axes, legend, labels or animation.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.renderer.DataRenderer;

import java.util.List;

public class LineChart extends View {
    private final ComponentBase description = new ComponentBase();
    private final ComponentBase legend = new ComponentBase();
    private final ComponentBase axisLeft = new ComponentBase();
    private final ComponentBase axisRight = new ComponentBase();
    private final ComponentBase xAxis = new ComponentBase();
    private final DataRenderer renderer = new DataRenderer();
    private LineData data;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    /**
     * In the library this makes the chart recompute its ranges from the data; in this stub it only
     * redraws.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    /**
     * This stub draws at once with no animation, unlike the library, which animates the values in
     * over the given time.
     */
    public void animateY(int durationMillis) {
        invalidate();
    }

    /**
     * This stub ignores the flag, unlike the library, where it turns pinch and drag scaling on or
     * off.
     */
    public void setScaleEnabled(boolean enabled) {
    }

    public ComponentBase getDescription() {
        return description;
    }

    public ComponentBase getLegend() {
        return legend;
    }

    public ComponentBase getAxisLeft() {
        return axisLeft;
    }

    public ComponentBase getAxisRight() {
        return axisRight;
    }

    public ComponentBase getXAxis() {
        return xAxis;
    }

    public DataRenderer getRenderer() {
        return renderer;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data the library draws a "no data" text, while this stub draws nothing.
        if (data == null) return;

        float pad = 8 * getResources().getDisplayMetrics().density;
        float width = getWidth() - 2 * pad;
        float height = getHeight() - 2 * pad;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            LineDataSet set = data.getDataSetByIndex(i);
            List<Entry> values = set.getValues();
            if (values.isEmpty()) continue;

            float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
            for (Entry e : values) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
            Path path = new Path();
            for (int j = 0; j < values.size(); j++) {
                Entry e = values.get(j);
                float x = pad + (maxX > minX ? (e.getX() - minX) / (maxX - minX) * width : width / 2);
                float y = pad + (maxY > minY ? (maxY - e.getY()) / (maxY - minY) * height : height / 2);
                if (j == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
            }
            Paint paint = renderer.getPaintRender();
            paint.setStrokeWidth(set.getLineWidth() * getResources().getDisplayMetrics().density);
            canvas.drawPath(path, paint);
        }
    }
}
