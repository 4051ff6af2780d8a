/*
 * Binds and releases the views of the terms-of-agreement page holder for ButterKnife.
 * ButterKnife.bind, called in the holder's constructor, finds this class by the holder's binary
 * name plus "_ViewBinding" and runs its constructor. That constructor writes each looked-up view
 * into the holder's package-private fields, and unbind later nulls those same fields.
 */
package kr.co.ixtelor.app.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;

public class SignUpPagerAdapter$Step0_ViewHolder_ViewBinding implements Unbinder {
  private SignUpPagerAdapter.Step0_ViewHolder target;

  /**
   * Each lookup throws if the id is missing from the inflated layout or if the view has another
   * type; the quoted field name only feeds that error message.
   */
  @UiThread
  public SignUpPagerAdapter$Step0_ViewHolder_ViewBinding(SignUpPagerAdapter.Step0_ViewHolder target,
      View source) {
    this.target = target;

    target.viewBack = Utils.findRequiredViewAsType(source, R.id.view_back, "field 'viewBack'", ImageView.class);
    target.viewBackground = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'viewBackground'", ImageView.class);
    target.viewTermsOfConditionsAll = Utils.findRequiredViewAsType(source, R.id.view_terms_of_conditions_all, "field 'viewTermsOfConditionsAll'", TextView.class);
    target.viewPrivacyStatementAll = Utils.findRequiredViewAsType(source, R.id.view_privacy_statement_all, "field 'viewPrivacyStatementAll'", TextView.class);
    target.layoutViewsAgreeAll = Utils.findRequiredViewAsType(source, R.id.layout_view_agree_all, "field 'layoutViewsAgreeAll'", LinearLayout.class);
    target.viewsAgreeAll = Utils.findRequiredViewAsType(source, R.id.view_agree_all, "field 'viewsAgreeAll'", TextView.class);
  }

  /**
   * Clearing target before the fields makes a second unbind fail fast with IllegalStateException
   * instead of silently repeating.
   */
  @Override
  @CallSuper
  public void unbind() {
    SignUpPagerAdapter.Step0_ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBack = null;
    target.viewBackground = null;
    target.viewTermsOfConditionsAll = null;
    target.viewPrivacyStatementAll = null;
    target.layoutViewsAgreeAll = null;
    target.viewsAgreeAll = null;
  }
}
