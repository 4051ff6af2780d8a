/*
 * Binds MessageOkDialog's message view by id under the dialog's decor view and nulls it again on
 * unbind, which may run only once.
 */
package kr.co.ixtelor.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;

public class MessageOkDialog_ViewBinding implements Unbinder {
  private MessageOkDialog target;

  @UiThread
  public MessageOkDialog_ViewBinding(MessageOkDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageOkDialog_ViewBinding(MessageOkDialog target, View source) {
    this.target = target;

    // Fails with the quoted field name if the view is missing or is not a TextView.
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageOkDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTextView = null;
  }
}
