/*
 * Connects the email page holder to views found in its inflated layout, and disconnects them
 * again. The holder's ButterKnife.bind call reaches this constructor, which fills six holder
 * fields, including the EditText read for the address and the check button whose click starts
 * validation; unbind reverses it.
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

public class SignUpPagerAdapter$Step1_ViewHolder_ViewBinding implements Unbinder {
  private SignUpPagerAdapter.Step1_ViewHolder target;

  /**
   * The source view must contain every listed id with the matching widget type, or construction
   * throws before the holder can attach listeners.
   */
  @UiThread
  public SignUpPagerAdapter$Step1_ViewHolder_ViewBinding(SignUpPagerAdapter.Step1_ViewHolder target,
      View source) {
    this.target = target;

    target.viewBack = Utils.findRequiredViewAsType(source, R.id.view_back, "field 'viewBack'", ImageView.class);
    target.viewBackground = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'viewBackground'", ImageView.class);
    target.viewIdentity = Utils.findRequiredViewAsType(source, R.id.view_identity, "field 'viewIdentity'", EditText.class);
    target.viewMessage = Utils.findRequiredViewAsType(source, R.id.view_message, "field 'viewMessage'", TextView.class);
    target.checkButton1 = Utils.findRequiredViewAsType(source, R.id.checkButton1, "field 'checkButton1'", LinearLayout.class);
    target.checkText1 = Utils.findRequiredViewAsType(source, R.id.checkText1, "field 'checkText1'", TextView.class);
  }

  /**
   * Only the first call succeeds; later calls throw because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    SignUpPagerAdapter.Step1_ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBack = null;
    target.viewBackground = null;
    target.viewIdentity = null;
    target.viewMessage = null;
    target.checkButton1 = null;
    target.checkText1 = null;
  }
}
