/*
 * Links FindPasswordActivity's editText, viewMessage and checkButton to the views with ids
 * view_identity, view_message and checkButton, cast to EditText, TextView and LinearLayout. It
 * nulls all three on unbind. The one-argument constructor searches the activity's decor view, so
 * the content view must already be set.
 */
package kr.co.ixtelor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;

public class FindPasswordActivity_ViewBinding implements Unbinder {
  private FindPasswordActivity target;

  @UiThread
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target, View source) {
    this.target = target;

    // The field editText is bound to the view_identity id. A missing view, or one of another type,
    // fails with an error naming the field.
    target.editText = Utils.findRequiredViewAsType(source, R.id.view_identity, "field 'editText'", EditText.class);
    target.viewMessage = Utils.findRequiredViewAsType(source, R.id.view_message, "field 'viewMessage'", TextView.class);
    target.checkButton = Utils.findRequiredViewAsType(source, R.id.checkButton, "field 'checkButton'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.viewMessage = null;
    target.checkButton = null;
  }
}
