/*
 * Looks up the attendance screen's views by resource ID and stores them in the matching fields of
 * AttendActivity through Butter Knife's Utils, then clears those fields again in unbind.
 * Twenty-two views are bound: a close layout and close label, a background image, nine images
 * under view_attend1 to view_attend9, nine more under the same IDs with an _anim suffix, and a
 * congratulations image. The constructor must run before any of those fields are read. Unbind may
 * run only once, after which the fields are null.
 */
package kr.co.ixtelor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;

public class AttendActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled; a null value here means unbind has already run.
   */
  private AttendActivity target;

  /**
   * Searches from the window's decor view, so the activity must already have set its content view,
   * or every lookup below fails.
   */
  @UiThread
  public AttendActivity_ViewBinding(AttendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source view is the root searched for every ID; passing a different root lets the same
   * fields be bound from any inflated hierarchy that contains these IDs.
   */
  @UiThread
  public AttendActivity_ViewBinding(AttendActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the ID is absent under source or the
    // view is not of the given class, so a layout change that drops or retypes a view fails here
    // rather than at first use.
    target.layoutClose = Utils.findRequiredViewAsType(source, R.id.layout_close, "field 'layoutClose'", ViewGroup.class);
    target.viewClose = Utils.findRequiredViewAsType(source, R.id.view_close, "field 'viewClose'", TextView.class);
    target.viewBackground = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'viewBackground'", ImageView.class);
    // The origin images use IDs view_attend1 to view_attend9, and the animated images at
    // viewAttend1 to viewAttend9 use the same numbers with an _anim suffix, so index N in one set
    // pairs with index N in the other.
    target.viewAttendOrigin1 = Utils.findRequiredViewAsType(source, R.id.view_attend1, "field 'viewAttendOrigin1'", ImageView.class);
    target.viewAttendOrigin2 = Utils.findRequiredViewAsType(source, R.id.view_attend2, "field 'viewAttendOrigin2'", ImageView.class);
    target.viewAttendOrigin3 = Utils.findRequiredViewAsType(source, R.id.view_attend3, "field 'viewAttendOrigin3'", ImageView.class);
    target.viewAttendOrigin4 = Utils.findRequiredViewAsType(source, R.id.view_attend4, "field 'viewAttendOrigin4'", ImageView.class);
    target.viewAttendOrigin5 = Utils.findRequiredViewAsType(source, R.id.view_attend5, "field 'viewAttendOrigin5'", ImageView.class);
    target.viewAttendOrigin6 = Utils.findRequiredViewAsType(source, R.id.view_attend6, "field 'viewAttendOrigin6'", ImageView.class);
    target.viewAttendOrigin7 = Utils.findRequiredViewAsType(source, R.id.view_attend7, "field 'viewAttendOrigin7'", ImageView.class);
    target.viewAttendOrigin8 = Utils.findRequiredViewAsType(source, R.id.view_attend8, "field 'viewAttendOrigin8'", ImageView.class);
    target.viewAttendOrigin9 = Utils.findRequiredViewAsType(source, R.id.view_attend9, "field 'viewAttendOrigin9'", ImageView.class);
    target.viewAttend1 = Utils.findRequiredViewAsType(source, R.id.view_attend1_anim, "field 'viewAttend1'", ImageView.class);
    target.viewAttend2 = Utils.findRequiredViewAsType(source, R.id.view_attend2_anim, "field 'viewAttend2'", ImageView.class);
    target.viewAttend3 = Utils.findRequiredViewAsType(source, R.id.view_attend3_anim, "field 'viewAttend3'", ImageView.class);
    target.viewAttend4 = Utils.findRequiredViewAsType(source, R.id.view_attend4_anim, "field 'viewAttend4'", ImageView.class);
    target.viewAttend5 = Utils.findRequiredViewAsType(source, R.id.view_attend5_anim, "field 'viewAttend5'", ImageView.class);
    target.viewAttend6 = Utils.findRequiredViewAsType(source, R.id.view_attend6_anim, "field 'viewAttend6'", ImageView.class);
    target.viewAttend7 = Utils.findRequiredViewAsType(source, R.id.view_attend7_anim, "field 'viewAttend7'", ImageView.class);
    target.viewAttend8 = Utils.findRequiredViewAsType(source, R.id.view_attend8_anim, "field 'viewAttend8'", ImageView.class);
    target.viewAttend9 = Utils.findRequiredViewAsType(source, R.id.view_attend9_anim, "field 'viewAttend9'", ImageView.class);
    target.viewCongratulations = Utils.findRequiredViewAsType(source, R.id.view_congratulations, "field 'viewCongratulations'", ImageView.class);
  }

  /**
   * Subclasses that override this must call it, because only this method nulls the target's
   * fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    AttendActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every bound field to null drops the activity's references to its views, and any code
    // that reads these fields after unbind will see null.
    target.layoutClose = null;
    target.viewClose = null;
    target.viewBackground = null;
    target.viewAttendOrigin1 = null;
    target.viewAttendOrigin2 = null;
    target.viewAttendOrigin3 = null;
    target.viewAttendOrigin4 = null;
    target.viewAttendOrigin5 = null;
    target.viewAttendOrigin6 = null;
    target.viewAttendOrigin7 = null;
    target.viewAttendOrigin8 = null;
    target.viewAttendOrigin9 = null;
    target.viewAttend1 = null;
    target.viewAttend2 = null;
    target.viewAttend3 = null;
    target.viewAttend4 = null;
    target.viewAttend5 = null;
    target.viewAttend6 = null;
    target.viewAttend7 = null;
    target.viewAttend8 = null;
    target.viewAttend9 = null;
    target.viewCongratulations = null;
  }
}
