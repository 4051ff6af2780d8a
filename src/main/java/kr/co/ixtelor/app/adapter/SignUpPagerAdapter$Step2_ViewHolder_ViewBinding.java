/*
 * Wires the password page holder to its views and releases them. Construction happens through
 * ButterKnife.bind in the holder constructor, so every field below is non-null before the holder
 * registers its editor-action and click listeners; unbind sets the same six fields back to null.
 */
package kr.co.ixtelor.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;

public class SignUpPagerAdapter$Step2_ViewHolder_ViewBinding implements Unbinder {
  private SignUpPagerAdapter.Step2_ViewHolder target;

  /**
   * Lookups run against the page's own inflated root, so ids shared with other pages, such as
   * view_back and view_message, resolve to this page's copies.
   */
  @UiThread
  public SignUpPagerAdapter$Step2_ViewHolder_ViewBinding(SignUpPagerAdapter.Step2_ViewHolder target,
      View source) {
    this.target = target;

    target.viewBack = Utils.findRequiredViewAsType(source, R.id.view_back, "field 'viewBack'", ImageView.class);
    target.viewBackground = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'viewBackground'", ImageView.class);
    target.viewPassword = Utils.findRequiredViewAsType(source, R.id.view_password, "field 'viewPassword'", EditText.class);
    target.viewMessage = Utils.findRequiredViewAsType(source, R.id.view_message, "field 'viewMessage'", TextView.class);
    target.checkButton2 = Utils.findRequiredViewAsType(source, R.id.checkButton2, "field 'checkButton2'", LinearLayout.class);
    target.checkText2 = Utils.findRequiredViewAsType(source, R.id.checkText2, "field 'checkText2'", TextView.class);
  }

  /**
   * After unbinding, the holder no longer references the views, and calling unbind again raises
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    SignUpPagerAdapter.Step2_ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBack = null;
    target.viewBackground = null;
    target.viewPassword = null;
    target.viewMessage = null;
    target.checkButton2 = null;
    target.checkText2 = null;
  }
}
