/*
 * Finds the image view and the two message views in a view tree and assigns them to a
 * MessageRoundHeartOkCancelDialog's fields, then clears them again on unbind. Each lookup is
 * required, so a layout missing any of the three ids fails at bind time instead of leaving a null
 * field.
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

public class MessageRoundHeartOkCancelDialog_ViewBinding implements Unbinder {
  private MessageRoundHeartOkCancelDialog target;

  @UiThread
  public MessageRoundHeartOkCancelDialog_ViewBinding(MessageRoundHeartOkCancelDialog target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageRoundHeartOkCancelDialog_ViewBinding(MessageRoundHeartOkCancelDialog target,
      View source) {
    this.target = target;

    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.image1, "field 'imageView1'", ImageView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageTextView'", TextView.class);
    target.messageSubTextView = Utils.findRequiredViewAsType(source, R.id.message_sub, "field 'messageSubTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageRoundHeartOkCancelDialog target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView1 = null;
    target.messageTextView = null;
    target.messageSubTextView = null;
  }
}
