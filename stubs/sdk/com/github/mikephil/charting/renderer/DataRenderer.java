/*
 * Stand-in for MPAndroidChart 3 (a chart renderer), written from this app's calls; not the maker's code.
 * Holds the paint the lines are drawn with (callers may give it a shader).
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Paint;

public class DataRenderer {
    private final Paint paintRender = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DataRenderer() {
        paintRender.setStyle(Paint.Style.STROKE);
    }

    public Paint getPaintRender() {
        return paintRender;
    }
}
