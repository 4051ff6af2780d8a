/*
 * Fills a school row holder's four view fields from an inflated row view and later clears them.
 * The constructor looks each id up in the given source view and casts it to the declared type,
 * throwing if a view is missing or has another type; unbind may run at most once.
 */
package kr.co.ixtelor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;

public class SchoolSettingActivity$SchoolViewHolder_ViewBinding implements Unbinder {
  private SchoolSettingActivity.SchoolViewHolder target;

  @UiThread
  public SchoolSettingActivity$SchoolViewHolder_ViewBinding(SchoolSettingActivity.SchoolViewHolder target, View source) {
    // The holder is kept so unbind can null the same four fields later.
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root'", ViewGroup.class);
    target.viewSchoolName = Utils.findRequiredViewAsType(source, R.id.view_school_name, "field 'viewSchoolName'", TextView.class);
    target.viewSchoolLocation = Utils.findRequiredViewAsType(source, R.id.view_school_location, "field 'viewSchoolLocation'", TextView.class);
    target.viewSchoolChoice = Utils.findRequiredViewAsType(source, R.id.view_choice, "field 'viewSchoolChoice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolSettingActivity.SchoolViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.viewSchoolName = null;
    target.viewSchoolLocation = null;
    target.viewSchoolChoice = null;
  }
}
