/*
 * Fills MainActivity's five @BindView fields by looking up each id under a source view, and clears
 * them again on unbind. findRequiredViewAsType fails, naming the field in its message, if a view
 * is missing or has another type.
 */
package kr.co.ixtelor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.view.FloatingActionLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // The decor view spans the whole window, so ids anywhere in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.viewFabHeartBuying = Utils.findRequiredViewAsType(source, R.id.view_fab_heart_buying, "field 'viewFabHeartBuying'", TextView.class);
    target.viewFabHeartSwitching = Utils.findRequiredViewAsType(source, R.id.view_fab_heart_switching, "field 'viewFabHeartSwitching'", TextView.class);
    target.fabHeartBuying = Utils.findRequiredViewAsType(source, R.id.fab_heart_buying, "field 'fabHeartBuying'", FloatingActionLayout.class);
    target.fabHeartSwitch = Utils.findRequiredViewAsType(source, R.id.fab_heart_switch, "field 'fabHeartSwitch'", FloatingActionLayout.class);
    target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewFabHeartBuying = null;
    target.viewFabHeartSwitching = null;
    target.fabHeartBuying = null;
    target.fabHeartSwitch = null;
    target.navigation = null;
  }
}
