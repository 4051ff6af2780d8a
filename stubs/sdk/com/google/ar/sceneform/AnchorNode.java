/*
 * Stand-in for Sceneform (an AR renderer), written from this app's calls; not the maker's code.
 * A node fixed to an anchor.
 */
package com.google.ar.sceneform;

import com.google.ar.core.Anchor;

public class AnchorNode extends Node {
    private final Anchor anchor;

    public AnchorNode(Anchor anchor) {
        this.anchor = anchor;
    }

    @Override
    Anchor getAnchor() {
        return anchor;
    }
}
