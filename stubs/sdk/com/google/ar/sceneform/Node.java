/*
 * Stand-in for Sceneform (an AR renderer), written from this app's calls; not the maker's code.
 * One object in the scene, drawn with its renderable where its anchor (or its parent's) is.
 */
package com.google.ar.sceneform;

import com.google.ar.core.Anchor;
import com.google.ar.sceneform.rendering.ModelRenderable;

public class Node extends NodeParent {
    private NodeParent parent;
    private ModelRenderable renderable;

    public void setParent(NodeParent parent) {
        if (this.parent != null) {
            this.parent.getChildren().remove(this);
            this.parent.changed();
        }
        this.parent = parent;
        if (parent != null) {
            parent.getChildren().add(this);
            parent.changed();
        }
    }

    public void setRenderable(ModelRenderable renderable) {
        this.renderable = renderable;
        changed();
    }

    public ModelRenderable getRenderable() {
        return renderable;
    }

    @Override
    void changed() {
        if (parent != null) {
            parent.changed();
        }
    }

    /**
     * The anchor this node hangs from, or null.
     */
    Anchor getAnchor() {
        return parent instanceof Node ? ((Node) parent).getAnchor() : null;
    }
}
