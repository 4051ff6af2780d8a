/*
 * Binds the TopSnackBarDialog's icon and message views by id into its fields and nulls them in
 * unbind. The single-argument constructor searches from the dialog window's decor view, so the
 * layout must already be set when it runs.
 */
package kr.co.ixtelor.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;

public class TopSnackBarDialog_ViewBinding implements Unbinder {
  private TopSnackBarDialog target;

  @UiThread
  public TopSnackBarDialog_ViewBinding(TopSnackBarDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopSnackBarDialog_ViewBinding(TopSnackBarDialog target, View source) {
    this.target = target;

    // Both lookups are required, so a layout without R.id.icon or R.id.message throws here.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopSnackBarDialog target = this.target;
    // unbind can succeed only once, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.messageTextView = null;
  }
}
