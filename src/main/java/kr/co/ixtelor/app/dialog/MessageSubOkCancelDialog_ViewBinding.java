/*
 * Binds the main and sub message views of a MessageSubOkCancelDialog from a view tree and clears
 * them on unbind. Both ids are required, so a layout lacking either one fails when bound.
 */
package kr.co.ixtelor.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;

public class MessageSubOkCancelDialog_ViewBinding implements Unbinder {
  private MessageSubOkCancelDialog target;

  @UiThread
  public MessageSubOkCancelDialog_ViewBinding(MessageSubOkCancelDialog target) {
    // Using the decor view as the root requires the content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageSubOkCancelDialog_ViewBinding(MessageSubOkCancelDialog target, View source) {
    this.target = target;

    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageTextView'", TextView.class);
    target.messageSubTextView = Utils.findRequiredViewAsType(source, R.id.message_sub, "field 'messageSubTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageSubOkCancelDialog target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTextView = null;
    target.messageSubTextView = null;
  }
}
