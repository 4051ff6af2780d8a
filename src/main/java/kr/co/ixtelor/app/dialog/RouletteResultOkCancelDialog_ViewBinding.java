/*
 * Looks up the RouletteResultOkCancelDialog's image, close, message and sub-message views by id
 * and stores them in the dialog's fields, then clears those fields again in unbind. The
 * one-argument constructor searches under the dialog window's decor view; the two-argument one
 * searches under any root it is given. Because unbind nulls its reference first, each binding can
 * be cleared only once.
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

public class RouletteResultOkCancelDialog_ViewBinding implements Unbinder {
  private RouletteResultOkCancelDialog target;

  @UiThread
  public RouletteResultOkCancelDialog_ViewBinding(RouletteResultOkCancelDialog target) {
    // The decor view is the root of everything the dialog's content view holds, so the layout with
    // these ids must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RouletteResultOkCancelDialog_ViewBinding(RouletteResultOkCancelDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close_view, "field 'close'", ImageView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageTextView'", TextView.class);
    target.messageSubTextView = Utils.findRequiredViewAsType(source, R.id.message_sub, "field 'messageSubTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouletteResultOkCancelDialog target = this.target;
    // A second unbind lands here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.close = null;
    target.messageTextView = null;
    target.messageSubTextView = null;
  }
}
