/*
 * Stand-in for Sceneform (an AR renderer), written from this app's calls; not the maker's code.
 * The AR fragment: shows an ArSceneView and reports taps that met a plane.
 */
package com.google.ar.sceneform.ux;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.ar.core.HitResult;
import com.google.ar.core.Plane;
import com.google.ar.sceneform.ArSceneView;

public class ArFragment extends Fragment {

    public interface OnTapArPlaneListener {
        void onTapPlane(HitResult hitResult, Plane plane, MotionEvent motionEvent);
    }

    private final TransformationSystem transformationSystem = new TransformationSystem();
    private ArSceneView arSceneView;
    private OnTapArPlaneListener onTapArPlaneListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike Sceneform's fragment, which requests the camera permission and checks that ARCore
        // is installed, this stub only builds a bare ArSceneView and does neither.
        arSceneView = new ArSceneView(inflater.getContext());
        arSceneView.setOnPlaneTapListener((hitResult, plane, motionEvent) -> {
            if (onTapArPlaneListener != null) {
                onTapArPlaneListener.onTapPlane(hitResult, plane, motionEvent);
            }
        });
        return arSceneView;
    }

    public ArSceneView getArSceneView() {
        return arSceneView;
    }

    public TransformationSystem getTransformationSystem() {
        return transformationSystem;
    }

    public void setOnTapArPlaneListener(OnTapArPlaneListener onTapArPlaneListener) {
        this.onTapArPlaneListener = onTapArPlaneListener;
    }
}
