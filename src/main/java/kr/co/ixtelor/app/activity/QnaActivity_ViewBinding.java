/*
 * Assigns QnaActivity's swipe-refresh layout, add button, empty message and RecyclerView fields
 * from views looked up by id, and unbind sets them back to null. The one-argument constructor
 * searches the activity window's decor view, which covers the whole inflated layout, so it only
 * finds the views after setContentView has run.
 */
package kr.co.ixtelor.app.activity;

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

public class QnaActivity_ViewBinding implements Unbinder {
  private QnaActivity target;

  @UiThread
  public QnaActivity_ViewBinding(QnaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QnaActivity_ViewBinding(QnaActivity target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.viewAdd = Utils.findRequiredViewAsType(source, R.id.add, "field 'viewAdd'", ImageView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QnaActivity target = this.target;
    // Nulling target before the fields makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.viewAdd = null;
    target.empty = null;
    target.recyclerView = null;
  }
}
