/*
 * Connects the user settings screen's fields to views in its layout through ButterKnife's Unbinder
 * contract. The constructor looks up ten views by resource id and stores each one in the matching
 * field of the activity. unbind later sets those same fields to null and drops the activity
 * reference. The two steps pair up: unbind may run only once after the binding is built.
 */
package kr.co.ixtelor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;

public class UserSettingActivity_ViewBinding implements Unbinder {
  private UserSettingActivity target;

  @UiThread
  public UserSettingActivity_ViewBinding(UserSettingActivity target) {
    // With no explicit root, lookups search the activity window's decor view, so every id must
    // exist somewhere in the inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSettingActivity_ViewBinding(UserSettingActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the named class, and the quoted
    // field name appears in that error message.
    target.viewNickname = Utils.findRequiredViewAsType(source, R.id.view_nickname, "field 'viewNickname'", TextView.class);
    target.viewProfileImage = Utils.findRequiredViewAsType(source, R.id.view_profile_image, "field 'viewProfileImage'", TextView.class);
    target.viewPassword = Utils.findRequiredViewAsType(source, R.id.view_password, "field 'viewPassword'", TextView.class);
    target.layoutViewPush = Utils.findRequiredViewAsType(source, R.id.layout_view_push, "field 'layoutViewPush'", LinearLayout.class);
    target.viewPush = Utils.findRequiredViewAsType(source, R.id.view_push, "field 'viewPush'", TextView.class);
    target.viewSound = Utils.findRequiredViewAsType(source, R.id.view_sound, "field 'viewSound'", TextView.class);
    target.viewPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.view_privacy_policy, "field 'viewPrivacyPolicy'", TextView.class);
    target.viewTermsOfConditions = Utils.findRequiredViewAsType(source, R.id.view_terms_of_conditions, "field 'viewTermsOfConditions'", TextView.class);
    target.viewMemberDrop = Utils.findRequiredViewAsType(source, R.id.view_member_drop, "field 'viewMemberDrop'", TextView.class);
    target.viewLogout = Utils.findRequiredViewAsType(source, R.id.view_logout, "field 'viewLogout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSettingActivity target = this.target;
    // The target field doubles as the bound flag: it is cleared before the view fields, so a
    // second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewNickname = null;
    target.viewProfileImage = null;
    target.viewPassword = null;
    target.layoutViewPush = null;
    target.viewPush = null;
    target.viewSound = null;
    target.viewPrivacyPolicy = null;
    target.viewTermsOfConditions = null;
    target.viewMemberDrop = null;
    target.viewLogout = null;
  }
}
