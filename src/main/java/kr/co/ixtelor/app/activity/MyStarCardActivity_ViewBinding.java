/*
 * Binds MyStarCardActivity's background image, empty-message text and grid list to views in its
 * window, and nulls them on unbind. The one-argument constructor searches from the window's decor
 * view, so setContentView must have run first, or the required lookups throw.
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

public class MyStarCardActivity_ViewBinding implements Unbinder {
  private MyStarCardActivity target;

  @UiThread
  public MyStarCardActivity_ViewBinding(MyStarCardActivity target) {
    // The decor view is the root of the whole window, so views set by setContentView are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyStarCardActivity_ViewBinding(MyStarCardActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.viewBackground = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'viewBackground'", ImageView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStarCardActivity target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBackground = null;
    target.empty = null;
    target.recyclerView = null;
  }
}
