/*
 * Binds the seven views of FandomGoNotSupportActivity to its fields by resource ID. These include
 * a TextureView for the camera, an image view, a heart image, a close label, a distance message
 * and a congratulations image. Unbind nulls each field and throws if called a second time.
 */
package kr.co.ixtelor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;

public class FandomGoNotSupportActivity_ViewBinding implements Unbinder {
  private FandomGoNotSupportActivity target;

  @UiThread
  public FandomGoNotSupportActivity_ViewBinding(FandomGoNotSupportActivity target) {
    // This constructor expects the activity's layout to be inflated already, because it searches
    // from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FandomGoNotSupportActivity_ViewBinding(FandomGoNotSupportActivity target, View source) {
    this.target = target;

    // The view under camera_texture_view must be a TextureView, or the lookup throws with the
    // field name in its message.
    target.mCameraTextureView = Utils.findRequiredViewAsType(source, R.id.camera_texture_view, "field 'mCameraTextureView'", TextureView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ViewGroup.class);
    target.viewImage = Utils.findRequiredViewAsType(source, R.id.view_image, "field 'viewImage'", ImageView.class);
    target.viewHeart = Utils.findRequiredViewAsType(source, R.id.view_heart, "field 'viewHeart'", ImageView.class);
    target.viewClose = Utils.findRequiredViewAsType(source, R.id.view_close, "field 'viewClose'", TextView.class);
    target.viewDistanceMessage = Utils.findRequiredViewAsType(source, R.id.view_distance_message, "field 'viewDistanceMessage'", TextView.class);
    target.viewCongratulations = Utils.findRequiredViewAsType(source, R.id.view_congratulations, "field 'viewCongratulations'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FandomGoNotSupportActivity target = this.target;
    // The target reference is checked first and then cleared, so only the first unbind reaches the
    // field resets.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraTextureView = null;
    target.rootLayout = null;
    target.viewImage = null;
    target.viewHeart = null;
    target.viewClose = null;
    target.viewDistanceMessage = null;
    target.viewCongratulations = null;
  }
}
