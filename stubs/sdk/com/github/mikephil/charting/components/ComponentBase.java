/*
 * Stand-in for MPAndroidChart 3 (a chart renderer), written from this app's calls; not the maker's code.
 * A part of the chart around the lines (description, legend, axes): the stand-in draws none of them.
 */
package com.github.mikephil.charting.components;

public class ComponentBase {

    public void setEnabled(boolean enabled) {
    }
}
