/*
 * Binds eleven views of ArtistLoveSettingActivity by looking each one up by id in a source view
 * and storing it in the matching activity field, then clears them all on unbind. The one-argument
 * constructor uses the window's decor view as the source, so it only finds views once the
 * activity's content view is set. Each lookup throws if the id is absent or the view has another
 * type, so a layout change that drops or retypes one of these ids fails at bind time.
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

public class ArtistLoveSettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this null state is what marks the binding as cleared.
   */
  private ArtistLoveSettingActivity target;

  @UiThread
  public ArtistLoveSettingActivity_ViewBinding(ArtistLoveSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArtistLoveSettingActivity_ViewBinding(ArtistLoveSettingActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error Butter Knife raises when this id is missing or
    // the view is not the expected class.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.viewEnterArtist = Utils.findRequiredViewAsType(source, R.id.view_enter_artist, "field 'viewEnterArtist'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.viewKeyword = Utils.findRequiredViewAsType(source, R.id.view_keyword, "field 'viewKeyword'", EditText.class);
    target.viewSearch = Utils.findRequiredViewAsType(source, R.id.view_search, "field 'viewSearch'", TextView.class);
    target.viewHeartAnimation = Utils.findRequiredViewAsType(source, R.id.heartAnimation, "field 'viewHeartAnimation'", ImageView.class);
    target.viewFabHeartBuying = Utils.findRequiredViewAsType(source, R.id.view_fab_heart_buying, "field 'viewFabHeartBuying'", TextView.class);
    target.viewFabHeartSwitching = Utils.findRequiredViewAsType(source, R.id.view_fab_heart_switching, "field 'viewFabHeartSwitching'", TextView.class);
    target.fabHeartBuying = Utils.findRequiredViewAsType(source, R.id.fab_heart_buying, "field 'fabHeartBuying'", FloatingActionLayout.class);
    target.fabHeartSwitch = Utils.findRequiredViewAsType(source, R.id.fab_heart_switch, "field 'fabHeartSwitch'", FloatingActionLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtistLoveSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind hits the check above and throws instead of
    // silently running again.
    this.target = null;

    // Dropping each view reference lets the views be collected even while the activity object is
    // still reachable.
    target.swipeRefreshLayout = null;
    target.empty = null;
    target.viewEnterArtist = null;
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
