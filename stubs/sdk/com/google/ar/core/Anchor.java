/*
 * Stand-in for ARCore (an AR device service), written from this app's calls; not the maker's code.
 * A fixed point in the scene, where a tap met a plane.
 */
package com.google.ar.core;

public class Anchor {
    private final float x;
    private final float y;

    Anchor(float x, float y) {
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
