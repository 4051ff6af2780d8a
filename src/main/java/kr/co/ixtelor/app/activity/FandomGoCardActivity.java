/*
 * Shows an ARCore scene through an ArFragment and places a 3D model on a horizontal, upward-facing
 * plane wherever the user taps. onCreate inflates the layout, reads the card index and image URL
 * from the intent, then finds the fragment and wires up the scene. The model loads asynchronously
 * into andyRenderable, and the tap listener checks that field on each tap, so taps before loading
 * finishes, or after it fails, place nothing.
 */
package kr.co.ixtelor.app.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.ar.core.Anchor;
import com.google.ar.core.HitResult;
import com.google.ar.core.Plane;
import com.google.ar.sceneform.AnchorNode;
import com.google.ar.sceneform.rendering.ModelRenderable;
import com.google.ar.sceneform.ux.ArFragment;
import com.google.ar.sceneform.ux.TransformableNode;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.util.CommonUtils;

public class FandomGoCardActivity extends BaseActivity {

    public static final String TAG = "팬덤고_카드획득하기_화면";

    private ArFragment arFragment;
    /**
     * Stays null until the asynchronous load completes, and stays null for good if the load fails.
     */
    private ModelRenderable andyRenderable;

    private String idx;
    private String cardUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.log(getClass());
        super.onCreate(savedInstanceState);

        // UI
        setContentView(R.layout.activity_fandom_go_card);
        // Binding must follow setContentView so that the inflated views exist when they are looked
        // up.
        ButterKnife.bind(this);

        // The intent is read before the UI is set up.
        initIntent(getIntent());
        initUi();
        initData();

    }

    @Override
    public void initIntent(Intent intent) {
        // getStringExtra returns null when the extra is missing, so both fields may be null.
        idx     = intent.getStringExtra(BaseIntentKey.FandomGoCardIdx);
        cardUrl = intent.getStringExtra(BaseIntentKey.FandomGoCardImgUrl);

    }

    @Override
    public void initUi() {
        // The fragment is declared in the layout, so this lookup depends on setContentView having
        // run first; a null result would fail in setUpArSceneView.
        this.arFragment = (ArFragment)getSupportFragmentManager().findFragmentById(R.id.ux_fragment);

        setUpArSceneView();

    }

    @Override
    public void initData() {

    }

    /**
     * The load chain uses CompletableFuture callbacks, which are only available from API level 24.
     */
    @TargetApi(24)
    private void setUpArSceneView() {

        // Render from a local asset.
        ModelRenderable.builder()
                .setSource(this, Uri.parse("test_.sfb"))
                .build()
                .thenAccept(renderable -> {
                    // Storing the loaded model here is what lets the tap listener start placing
                    // it.
                    FandomGoCardActivity.this.andyRenderable = renderable;
                })
                .exceptionally(
                        throwable -> {
                            Toast toast =
                                    Toast.makeText(FandomGoCardActivity.this, "Unable to load andy renderable", Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            // Returning null completes the chain normally after showing the toast,
                            // and andyRenderable is left null.
                            return null;
                        });


        //Local Node Set-up
        this.arFragment.setOnTapArPlaneListener(
                (HitResult hitResult, Plane plane, MotionEvent motionEvent) -> {
                    if (andyRenderable == null) {
                        return;
                    }
                    // Taps on walls, ceilings or downward-facing planes are ignored.
                    if (plane.getType() != Plane.Type.HORIZONTAL_UPWARD_FACING) {
                        return;
                    }
                    // The anchor fixes the tapped point in world space so the model stays in place
                    // as tracking updates, and every accepted tap adds another anchor and another
                    // model copy.
                    Anchor anchor = hitResult.createAnchor();
                    AnchorNode anchorNode = new AnchorNode(anchor);
                    anchorNode.setParent(FandomGoCardActivity.this.arFragment.getArSceneView().getScene());

                    // Using the fragment's transformation system lets the user move, rotate and
                    // scale this node with gestures.
                    TransformableNode andy = new TransformableNode(arFragment.getTransformationSystem());
                    andy.setParent(anchorNode);
                    andy.setRenderable(andyRenderable);
                    // Selecting the new node makes it the one that receives those gestures.
                    andy.select();
                });
    }

}
