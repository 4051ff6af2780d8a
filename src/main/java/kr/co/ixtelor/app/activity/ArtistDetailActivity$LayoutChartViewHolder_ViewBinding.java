/*
 * Binds the month and rank text views of an ArtistDetailActivity.LayoutChartViewHolder from a
 * source view, and clears them again on unbind.
 */
package kr.co.ixtelor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;

public class ArtistDetailActivity$LayoutChartViewHolder_ViewBinding implements Unbinder {
  private ArtistDetailActivity.LayoutChartViewHolder target;

  @UiThread
  public ArtistDetailActivity$LayoutChartViewHolder_ViewBinding(
      ArtistDetailActivity.LayoutChartViewHolder target, View source) {
    // The target is kept so that unbind() can find it later. Utils.findRequiredViewAsType throws
    // when an id is missing or its view has another type, and it names the field from the
    // description string.
    this.target = target;

    target.viewMonth = Utils.findRequiredViewAsType(source, R.id.view_month, "field 'viewMonth'", TextView.class);
    target.viewRank = Utils.findRequiredViewAsType(source, R.id.view_rank, "field 'viewRank'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtistDetailActivity.LayoutChartViewHolder target = this.target;
    // The first unbind() sets target to null, so a second call throws. Each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewMonth = null;
    target.viewRank = null;
  }
}
