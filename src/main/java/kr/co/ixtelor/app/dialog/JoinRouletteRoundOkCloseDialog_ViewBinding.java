/*
 * Binds the dialog's image view and two message views to views found under its decor view. A
 * missing or mistyped view fails with the quoted field name. unbind() releases the three fields
 * and throws if called a second time.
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

public class JoinRouletteRoundOkCloseDialog_ViewBinding implements Unbinder {
  private JoinRouletteRoundOkCloseDialog target;

  @UiThread
  public JoinRouletteRoundOkCloseDialog_ViewBinding(JoinRouletteRoundOkCloseDialog target) {
    // Takes the window's decor view as the lookup root, so the content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinRouletteRoundOkCloseDialog_ViewBinding(JoinRouletteRoundOkCloseDialog target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageTextView'", TextView.class);
    target.messageSubTextView = Utils.findRequiredViewAsType(source, R.id.message_sub, "field 'messageSubTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinRouletteRoundOkCloseDialog target = this.target;
    // Guards against a repeated unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.messageTextView = null;
    target.messageSubTextView = null;
  }
}
