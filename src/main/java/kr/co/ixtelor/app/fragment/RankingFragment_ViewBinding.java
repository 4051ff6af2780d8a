/*
 * Connects RankingFragment's seven view fields to views looked up by id under a source view, and
 * later releases them. Create it with the inflated view before the fields are used, and call
 * unbind once when that view goes away; a second unbind throws IllegalStateException.
 */
package kr.co.ixtelor.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;

public class RankingFragment_ViewBinding implements Unbinder {
  private RankingFragment target;

  @UiThread
  public RankingFragment_ViewBinding(RankingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception that names the quoted field if the id is
    // absent or the view is not of the given class.
    target.viewBackground = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'viewBackground'", ImageView.class);
    target.viewVoteInfoMessageCollapsed = Utils.findRequiredViewAsType(source, R.id.view_vote_info_message_collapsed, "field 'viewVoteInfoMessageCollapsed'", TextView.class);
    target.viewVoteInfoMessageExpanded = Utils.findRequiredViewAsType(source, R.id.view_vote_info_message_expanded, "field 'viewVoteInfoMessageExpanded'", TextView.class);
    target.viewMore = Utils.findRequiredViewAsType(source, R.id.view_more, "field 'viewMore'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above instead of clearing the
    // fields twice.
    this.target = null;

    // Nulling the fields lets the old view tree be collected while the fragment object lives on.
    target.viewBackground = null;
    target.viewVoteInfoMessageCollapsed = null;
    target.viewVoteInfoMessageExpanded = null;
    target.viewMore = null;
    target.empty = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
