/*
 * Stand-in for MPAndroidChart 3 (a chart renderer), written from this app's calls; not the maker's code.
 * One point of a line: x and y (the marker icon is not drawn).
 */
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public class Entry {
    private final float x;
    private final float y;

    public Entry(float x, float y, Drawable icon) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
