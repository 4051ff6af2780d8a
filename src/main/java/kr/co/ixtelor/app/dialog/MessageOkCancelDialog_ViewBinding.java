/*
 * Binds MessageOkCancelDialog's message view from the dialog window's decor view and clears it on
 * unbind. A missing or mistyped view fails the lookup, and a second unbind throws
 * IllegalStateException.
 */
package kr.co.ixtelor.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;

public class MessageOkCancelDialog_ViewBinding implements Unbinder {
  private MessageOkCancelDialog target;

  @UiThread
  public MessageOkCancelDialog_ViewBinding(MessageOkCancelDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageOkCancelDialog_ViewBinding(MessageOkCancelDialog target, View source) {
    this.target = target;

    // The message view is the only field bound, and it must exist as a TextView.
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageOkCancelDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTextView = null;
  }
}
