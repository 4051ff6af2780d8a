/*
 * Connects the icon and message views of a HeartDialog's layout to the dialog's fields, and clears
 * them again on unbind.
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

/**
 * Binds the heart icon and message views of the heart layout.
 */
public class HeartDialog_ViewBinding implements Unbinder {
  private HeartDialog target;

  @UiThread
  public HeartDialog_ViewBinding(HeartDialog target) {
    // The dialog's window decor view serves as the root for the lookups, so the dialog must have
    // its content set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeartDialog_ViewBinding(HeartDialog target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartDialog target = this.target;
    // Calling unbind a second time throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.messageTextView = null;
  }
}
