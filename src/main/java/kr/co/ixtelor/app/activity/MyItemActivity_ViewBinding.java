/*
 * Fills MyItemActivity's background image, empty text, expiry text and grid fields with views
 * found by id, and sets them back to null on unbind.
 */
package kr.co.ixtelor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;

public class MyItemActivity_ViewBinding implements Unbinder {
  private MyItemActivity target;

  @UiThread
  public MyItemActivity_ViewBinding(MyItemActivity target) {
    // The one-argument form searches the activity window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyItemActivity_ViewBinding(MyItemActivity target, View source) {
    this.target = target;

    target.viewBackground = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'viewBackground'", ImageView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.viewExpireInfo = Utils.findRequiredViewAsType(source, R.id.view_expire_info, "field 'viewExpireInfo'", TextView.class);
    // Each lookup throws if the id is missing or the view has the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyItemActivity target = this.target;
    // Unbinding works only once. After the first call target is null, and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBackground = null;
    target.empty = null;
    target.viewExpireInfo = null;
    target.recyclerView = null;
  }
}
