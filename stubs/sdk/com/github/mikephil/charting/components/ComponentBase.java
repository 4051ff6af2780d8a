/*
 * Stand-in for MPAndroidChart 3 (a chart renderer), written from this app's calls; not the maker's code.
 * A part of the chart around the lines (description, legend, axes): the stand-in draws none of them, it only keeps the switch.
 */
package com.github.mikephil.charting.components;

public class ComponentBase {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
