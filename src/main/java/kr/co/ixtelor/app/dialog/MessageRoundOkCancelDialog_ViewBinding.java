/*
 * Looks up the image view and the two message views of a MessageRoundOkCancelDialog in a view
 * tree, stores them in its fields, and nulls those fields on unbind. Every lookup is required, so
 * a missing id fails when binding.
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

public class MessageRoundOkCancelDialog_ViewBinding implements Unbinder {
  private MessageRoundOkCancelDialog target;

  @UiThread
  public MessageRoundOkCancelDialog_ViewBinding(MessageRoundOkCancelDialog target) {
    // Searches the decor view, so it works only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageRoundOkCancelDialog_ViewBinding(MessageRoundOkCancelDialog target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageTextView'", TextView.class);
    target.messageSubTextView = Utils.findRequiredViewAsType(source, R.id.message_sub, "field 'messageSubTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageRoundOkCancelDialog target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.messageTextView = null;
    target.messageSubTextView = null;
  }
}
