/*
 * Assigns AppSystemActivity's three bound views by id and clears them again. The constructors look
 * up and cast each view, and unbind nulls the same fields.
 */
package kr.co.ixtelor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;

public class AppSystemActivity_ViewBinding implements Unbinder {
  private AppSystemActivity target;

  @UiThread
  public AppSystemActivity_ViewBinding(AppSystemActivity target) {
    // Uses the decor view as the search root, so the content layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppSystemActivity_ViewBinding(AppSystemActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is missing or the view has another
    // type.
    target.viewBackground = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'viewBackground'", ImageView.class);
    target.viewMessage = Utils.findRequiredViewAsType(source, R.id.text_view_message, "field 'viewMessage'", TextView.class);
    target.viewClose = Utils.findRequiredViewAsType(source, R.id.text_view_close, "field 'viewClose'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppSystemActivity target = this.target;
    // Clearing target before nulling the fields makes any second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBackground = null;
    target.viewMessage = null;
    target.viewClose = null;
  }
}
