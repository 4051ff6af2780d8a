/*
 * Connects eleven views of the school setting screen to the activity's fields and releases them.
 * Each view is found by resource id under the given source view, and a lookup throws when the view
 * is absent or has another type, so the layout must contain every id below before binding. unbind
 * nulls the same fields and the binding's own reference, and it throws if called a second time.
 */
package kr.co.ixtelor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.view.FloatingActionLayout;

public class SchoolSettingActivity_ViewBinding implements Unbinder {
  private SchoolSettingActivity target;

  @UiThread
  public SchoolSettingActivity_ViewBinding(SchoolSettingActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the content set by
    // setContentView are found; if the content view is not set yet, the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolSettingActivity_ViewBinding(SchoolSettingActivity target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.viewEnterSchool = Utils.findRequiredViewAsType(source, R.id.view_enter_school, "field 'viewEnterSchool'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.viewKeyword = Utils.findRequiredViewAsType(source, R.id.view_keyword, "field 'viewKeyword'", EditText.class);
    target.viewSearch = Utils.findRequiredViewAsType(source, R.id.view_search, "field 'viewSearch'", TextView.class);
    // This view stays hidden until a successful school update, but it must still be in the layout
    // or binding throws here.
    target.viewHeartAnimation = Utils.findRequiredViewAsType(source, R.id.heartAnimation, "field 'viewHeartAnimation'", ImageView.class);
    target.viewFabHeartBuying = Utils.findRequiredViewAsType(source, R.id.view_fab_heart_buying, "field 'viewFabHeartBuying'", TextView.class);
    target.viewFabHeartSwitching = Utils.findRequiredViewAsType(source, R.id.view_fab_heart_switching, "field 'viewFabHeartSwitching'", TextView.class);
    target.fabHeartBuying = Utils.findRequiredViewAsType(source, R.id.fab_heart_buying, "field 'fabHeartBuying'", FloatingActionLayout.class);
    target.fabHeartSwitch = Utils.findRequiredViewAsType(source, R.id.fab_heart_switch, "field 'fabHeartSwitch'", FloatingActionLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind hit the check above.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.empty = null;
    target.viewEnterSchool = null;
    target.recyclerView = null;
    target.viewKeyword = null;
    target.viewSearch = null;
    target.viewHeartAnimation = null;
    target.viewFabHeartBuying = null;
    target.viewFabHeartSwitching = null;
    target.fabHeartBuying = null;
    target.fabHeartSwitch = null;
  }
}
