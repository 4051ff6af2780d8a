/*
 * Stand-in for Sceneform (an AR renderer), written from this app's calls; not the maker's code.
 * The AR view: a dark camera area that draws a dot where each anchored node with a renderable sits.
 * Where the device supports AR (ArCoreApk), it finds a floor under every tap and reports it.
 */
package com.google.ar.sceneform;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.google.ar.core.Anchor;
import com.google.ar.core.ArCoreApk;
import com.google.ar.core.HitResult;
import com.google.ar.core.Plane;

public class ArSceneView extends FrameLayout {

    /**
     * Told of each tap that met a plane.
     */
    public interface OnPlaneTapListener {
        void onPlaneTap(HitResult hitResult, Plane plane, MotionEvent motionEvent);
    }

    private final Scene scene = new Scene(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPlaneTapListener onPlaneTapListener;

    public ArSceneView(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
        setWillNotDraw(false);
        paint.setColor(Color.WHITE);
    }

    public Scene getScene() {
        return scene;
    }

    public void setOnPlaneTapListener(OnPlaneTapListener onPlaneTapListener) {
        this.onPlaneTapListener = onPlaneTapListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && onPlaneTapListener != null
                && ArCoreApk.getInstance().checkAvailability(getContext()).isSupported()) {
            onPlaneTapListener.onPlaneTap(new HitResult(event.getX(), event.getY()),
                    new Plane(Plane.Type.HORIZONTAL_UPWARD_FACING), event);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        draw(canvas, scene);
    }

    private void draw(Canvas canvas, NodeParent parent) {
        for (Node node : parent.getChildren()) {
            Anchor anchor = node.getAnchor();
            if (node.getRenderable() != null && anchor != null) {
                canvas.drawCircle(anchor.getX(), anchor.getY(), 24, paint);
            }
            draw(canvas, node);
        }
    }
}
