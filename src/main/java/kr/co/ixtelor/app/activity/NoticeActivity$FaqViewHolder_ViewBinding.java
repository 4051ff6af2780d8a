/*
 * Fills the two view fields of a notice list row holder from the row's inflated view, and clears
 * them again on unbind; the lookup happens once per holder, in the constructor.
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

public class NoticeActivity$FaqViewHolder_ViewBinding implements Unbinder {
  private NoticeActivity.FaqViewHolder target;

  @UiThread
  public NoticeActivity$FaqViewHolder_ViewBinding(NoticeActivity.FaqViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // found has another type.
    target.root = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root'", ViewGroup.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeActivity.FaqViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.viewTitle = null;
  }
}
