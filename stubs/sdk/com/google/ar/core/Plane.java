/*
 * Stand-in for ARCore (an AR device service), written from this app's calls; not the maker's code.
 * A flat surface the device found; the stand-in device finds one floor under every tap.
 */
package com.google.ar.core;

public class Plane {
    public enum Type {
        HORIZONTAL_UPWARD_FACING
    }

    private final Type type;

    public Plane(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
