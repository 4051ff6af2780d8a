/*
 * Stand-in for Sceneform (an AR renderer), written from this app's calls; not the maker's code.
 * Keeps which node the user has selected to move, turn or scale.
 */
package com.google.ar.sceneform.ux;

public class TransformationSystem {
    private TransformableNode selectedNode;

    public TransformableNode getSelectedNode() {
        return selectedNode;
    }

    boolean selectNode(TransformableNode node) {
        selectedNode = node;
        return true;
    }
}
