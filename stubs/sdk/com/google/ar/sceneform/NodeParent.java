/*
 * Stand-in for Sceneform (an AR renderer), written from this app's calls; not the maker's code.
 * Something that holds nodes: the scene or another node.
 */
package com.google.ar.sceneform;

import java.util.ArrayList;
import java.util.List;

public class NodeParent {
    private final List<Node> children = new ArrayList<>();

    /**
     * Modifiable here, unlike Sceneform's immutable list.
     */
    public List<Node> getChildren() {
        return children;
    }

    /**
     * Something under this one changed, so the view must draw again.
     */
    void changed() {
    }
}
