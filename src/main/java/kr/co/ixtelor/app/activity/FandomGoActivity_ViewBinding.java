/*
 * Finds six views of the FandomGoActivity screen by ID and assigns them to its fields, including a
 * GLSurfaceView, a distance message label and a congratulations image. Unbind sets each field back
 * to null and may be called only once.
 */
package kr.co.ixtelor.app.activity;

import android.opengl.GLSurfaceView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;

public class FandomGoActivity_ViewBinding implements Unbinder {
  private FandomGoActivity target;

  @UiThread
  public FandomGoActivity_ViewBinding(FandomGoActivity target) {
    // The decor view is used as the search root, so this constructor only works after the activity
    // has inflated its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FandomGoActivity_ViewBinding(FandomGoActivity target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ViewGroup.class);
    target.viewHeart = Utils.findRequiredViewAsType(source, R.id.view_heart, "field 'viewHeart'", ImageView.class);
    target.viewClose = Utils.findRequiredViewAsType(source, R.id.view_close, "field 'viewClose'", TextView.class);
    target.viewDistanceMessage = Utils.findRequiredViewAsType(source, R.id.view_distance_message, "field 'viewDistanceMessage'", TextView.class);
    target.viewCongratulations = Utils.findRequiredViewAsType(source, R.id.view_congratulations, "field 'viewCongratulations'", ImageView.class);
    // The surface view is requested as a GLSurfaceView, so the layout's view under surface_view
    // must be that class or a subclass, or the binding throws.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surfaceView'", GLSurfaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FandomGoActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.viewHeart = null;
    target.viewClose = null;
    target.viewDistanceMessage = null;
    target.viewCongratulations = null;
    target.surfaceView = null;
  }
}
