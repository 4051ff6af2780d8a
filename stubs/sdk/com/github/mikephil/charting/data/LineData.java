/*
 * Stand-in for MPAndroidChart 3 (a chart renderer), written from this app's calls; not the maker's code.
 * The lines a chart shows; value labels and highlighting are not drawn, so their settings are taken and not used.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineData {
    private final List<LineDataSet> dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = new ArrayList<>(Arrays.asList(dataSets));
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public LineDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /**
     * No-op here; the library recomputes its min and max.
     */
    public void notifyDataChanged() {
    }

    public void setValueTextSize(float size) {
    }

    public void setHighlightEnabled(boolean enabled) {
    }

    public void setDrawValues(boolean enabled) {
    }
}
