/*
 * Stand-in for Sceneform (an AR renderer), written from this app's calls; not the maker's code.
 * The nodes an ArSceneView draws; a change redraws the view.
 */
package com.google.ar.sceneform;

public class Scene extends NodeParent {
    private final ArSceneView view;

    Scene(ArSceneView view) {
        this.view = view;
    }

    @Override
    void changed() {
        view.invalidate();
    }
}
