/*
 * Binds the three views of one heart-history row in MyHeartHistoryActivity to the holder's fields
 * and clears them again; the lookups run once per holder, on the row view the adapter inflated.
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
import kr.co.ixtelor.app.view.CircleBarIndicator;

public class MyHeartHistoryActivity$HeartHistoryViewHolder_ViewBinding implements Unbinder {
  private MyHeartHistoryActivity.HeartHistoryViewHolder target;

  @UiThread
  public MyHeartHistoryActivity$HeartHistoryViewHolder_ViewBinding(MyHeartHistoryActivity.HeartHistoryViewHolder target,
      View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root'", ViewGroup.class);
    // The view must be a CircleBarIndicator, or the required-type lookup fails and names the field
    // 'indicator'.
    target.indicator = Utils.findRequiredViewAsType(source, R.id.circleBarIndicator, "field 'indicator'", CircleBarIndicator.class);
    target.viewContent = Utils.findRequiredViewAsType(source, R.id.view_content, "field 'viewContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHeartHistoryActivity.HeartHistoryViewHolder target = this.target;
    // Unbinding twice throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.indicator = null;
    target.viewContent = null;
  }
}
