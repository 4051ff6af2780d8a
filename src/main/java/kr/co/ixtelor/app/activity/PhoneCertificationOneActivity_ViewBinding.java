/*
 * Binds the phone registration screen's background image, phone input, request label, its
 * clickable container and country spinner to the activity's fields, and nulls them on unbind. The
 * request container's click handler reads the phone input and the spinner's selected item, so both
 * must be bound before it fires.
 */
package kr.co.ixtelor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;

public class PhoneCertificationOneActivity_ViewBinding implements Unbinder {
  private PhoneCertificationOneActivity target;

  @UiThread
  public PhoneCertificationOneActivity_ViewBinding(PhoneCertificationOneActivity target) {
    // Delegates with the window's decor view as the lookup root, so the content view must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneCertificationOneActivity_ViewBinding(PhoneCertificationOneActivity target, View source) {
    this.target = target;

    target.viewBackground = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'viewBackground'", ImageView.class);
    target.viewPhone = Utils.findRequiredViewAsType(source, R.id.view_phone, "field 'viewPhone'", EditText.class);
    target.viewRequestNo = Utils.findRequiredViewAsType(source, R.id.view_request_no, "field 'viewRequestNo'", TextView.class);
    target.layoutViewRequestNo = Utils.findRequiredViewAsType(source, R.id.layout_view_request_no, "field 'layoutViewRequestNo'", LinearLayout.class);
    // Lookup order here does not matter; every view is required, and a missing one stops binding
    // with an exception naming that field.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneCertificationOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBackground = null;
    target.viewPhone = null;
    target.viewRequestNo = null;
    target.layoutViewRequestNo = null;
    target.spinner = null;
  }
}
