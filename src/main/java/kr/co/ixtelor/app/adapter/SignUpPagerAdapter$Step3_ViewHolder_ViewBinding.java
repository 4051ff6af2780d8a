/*
 * Supplies the password-confirmation page holder with its views and clears them on request.
 * ButterKnife.bind in that holder's constructor creates this object, which assigns the six fields
 * through typed required lookups; unbind detaches them so the holder stops pointing at the page's
 * views.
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

public class SignUpPagerAdapter$Step3_ViewHolder_ViewBinding implements Unbinder {
  private SignUpPagerAdapter.Step3_ViewHolder target;

  /**
   * A missing id or a widget of the wrong class makes the lookup throw, naming the field from the
   * quoted description.
   */
  @UiThread
  public SignUpPagerAdapter$Step3_ViewHolder_ViewBinding(SignUpPagerAdapter.Step3_ViewHolder target,
      View source) {
    this.target = target;

    target.viewBack = Utils.findRequiredViewAsType(source, R.id.view_back, "field 'viewBack'", ImageView.class);
    target.viewBackground = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'viewBackground'", ImageView.class);
    target.viewPasswordAgain = Utils.findRequiredViewAsType(source, R.id.view_password_again, "field 'viewPasswordAgain'", EditText.class);
    target.viewMessage = Utils.findRequiredViewAsType(source, R.id.view_message, "field 'viewMessage'", TextView.class);
    target.checkButton3 = Utils.findRequiredViewAsType(source, R.id.checkButton3, "field 'checkButton3'", LinearLayout.class);
    target.checkText3 = Utils.findRequiredViewAsType(source, R.id.checkText3, "field 'checkText3'", TextView.class);
  }

  /**
   * The local copy of target is taken before this.target is cleared, so the fields can still be
   * nulled while any repeat call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    SignUpPagerAdapter.Step3_ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBack = null;
    target.viewBackground = null;
    target.viewPasswordAgain = null;
    target.viewMessage = null;
    target.checkButton3 = null;
    target.checkText3 = null;
  }
}
