/*
 * Binds the RoundCloseDialog's image, message and sub-message views by id into its fields and
 * clears them in unbind. The one-argument constructor searches from the dialog window's decor
 * view; the other searches from a given root.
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

public class RoundCloseDialog_ViewBinding implements Unbinder {
  private RoundCloseDialog target;

  @UiThread
  public RoundCloseDialog_ViewBinding(RoundCloseDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoundCloseDialog_ViewBinding(RoundCloseDialog target, View source) {
    this.target = target;

    // If any id is missing or has the wrong view type, this throws and the dialog's fields stay
    // unset.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageTextView'", TextView.class);
    target.messageSubTextView = Utils.findRequiredViewAsType(source, R.id.message_sub, "field 'messageSubTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoundCloseDialog target = this.target;
    // Setting target to null before the fields are cleared makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.messageTextView = null;
    target.messageSubTextView = null;
  }
}
