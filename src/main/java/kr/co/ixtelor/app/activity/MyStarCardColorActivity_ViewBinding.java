/*
 * Binds MyStarCardColorActivity's background image, card image, button label and button layout to
 * views in its window, and nulls them on unbind. The one-argument constructor searches from the
 * window's decor view, so it needs the content view to be set first. Each binding unbinds once.
 */
package kr.co.ixtelor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;

public class MyStarCardColorActivity_ViewBinding implements Unbinder {
  private MyStarCardColorActivity target;

  @UiThread
  public MyStarCardColorActivity_ViewBinding(MyStarCardColorActivity target) {
    // The decor view roots the whole window, so it covers the layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyStarCardColorActivity_ViewBinding(MyStarCardColorActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.viewBackground = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'viewBackground'", ImageView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", ImageView.class);
    target.viewChangeColor = Utils.findRequiredViewAsType(source, R.id.view_change_color, "field 'viewChangeColor'", TextView.class);
    target.layoutViewChangeColor = Utils.findRequiredViewAsType(source, R.id.layout_view_change_color, "field 'layoutViewChangeColor'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStarCardColorActivity target = this.target;
    // The target is nulled below, so a repeated unbind throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBackground = null;
    target.card = null;
    target.viewChangeColor = null;
    target.layoutViewChangeColor = null;
  }
}
