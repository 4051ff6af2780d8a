/*
 * Stand-in for ARCore (an AR device service), written from this app's calls; not the maker's code.
 * Where a tap met a plane, in screen pixels.
 */
package com.google.ar.core;

public class HitResult {
    private final float x;
    private final float y;

    public HitResult(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Anchor createAnchor() {
        return new Anchor(x, y);
    }
}
