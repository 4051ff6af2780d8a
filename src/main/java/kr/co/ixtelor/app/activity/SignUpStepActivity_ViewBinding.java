/*
 * Butter Knife view binding for SignUpStepActivity. The constructor looks up R.id.view_pager in
 * the given root (the activity's decor view by default), stores it as a SignUpViewPager, and fails
 * if it is absent. unbind clears the field and may run only once; a second call throws
 * IllegalStateException.
 */
package kr.co.ixtelor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.view.SignUpViewPager;

public class SignUpStepActivity_ViewBinding implements Unbinder {
  private SignUpStepActivity target;

  @UiThread
  public SignUpStepActivity_ViewBinding(SignUpStepActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpStepActivity_ViewBinding(SignUpStepActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", SignUpViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpStepActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
