/*
 * Binds MyHeartHistoryActivity's empty-state text and list to its fields when
 * BaseActivity.setContentView runs ButterKnife, and nulls them again on unbind, which may be
 * called once.
 */
package kr.co.ixtelor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;

public class MyHeartHistoryActivity_ViewBinding implements Unbinder {
  private MyHeartHistoryActivity target;

  @UiThread
  public MyHeartHistoryActivity_ViewBinding(MyHeartHistoryActivity target) {
    // The decor view covers the whole window, so the layout set by setContentView must contain
    // both ids or construction fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHeartHistoryActivity_ViewBinding(MyHeartHistoryActivity target, View source) {
    // The target is stored before the lookups so that unbind later clears the same instance.
    this.target = target;

    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHeartHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.empty = null;
    target.recyclerView = null;
  }
}
