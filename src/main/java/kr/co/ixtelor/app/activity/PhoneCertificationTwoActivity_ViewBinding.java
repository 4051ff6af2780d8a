/*
 * Connects the verification activity's annotated view fields to views in its layout, and clears
 * them again. The constructor looks up each view by id and checks its type, and `unbind` nulls
 * every field once.
 */
package kr.co.ixtelor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;

public class PhoneCertificationTwoActivity_ViewBinding implements Unbinder {
  private PhoneCertificationTwoActivity target;

  @UiThread
  public PhoneCertificationTwoActivity_ViewBinding(PhoneCertificationTwoActivity target) {
    // Without an explicit root view, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneCertificationTwoActivity_ViewBinding(PhoneCertificationTwoActivity target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist and match the declared view type; the quoted field name
    // identifies the binding in the error if it does not.
    target.viewBackground = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'viewBackground'", ImageView.class);
    target.viewNo1 = Utils.findRequiredViewAsType(source, R.id.view_no1, "field 'viewNo1'", EditText.class);
    target.viewNo2 = Utils.findRequiredViewAsType(source, R.id.view_no2, "field 'viewNo2'", EditText.class);
    target.viewNo3 = Utils.findRequiredViewAsType(source, R.id.view_no3, "field 'viewNo3'", EditText.class);
    target.viewNo4 = Utils.findRequiredViewAsType(source, R.id.view_no4, "field 'viewNo4'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneCertificationTwoActivity target = this.target;
    // A second `unbind` throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBackground = null;
    target.viewNo1 = null;
    target.viewNo2 = null;
    target.viewNo3 = null;
    target.viewNo4 = null;
  }
}
