/*
 * Fills RouletteActivity's view fields from its layout. The constructor finds each required view
 * by id under the given root, checks it against the expected class and stores it. unbind sets the
 * same thirteen fields to null and clears the target reference. All calls belong on the UI thread,
 * and a subclass that overrides unbind must call this version.
 */
package kr.co.ixtelor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.view.CircleProgressBar;
import kr.co.ixtelor.app.view.FloatingActionLayout;

public class RouletteActivity_ViewBinding implements Unbinder {
  /**
   * This is non-null from construction until the first unbind. Null afterwards means the bindings
   * are gone.
   */
  private RouletteActivity target;

  @UiThread
  public RouletteActivity_ViewBinding(RouletteActivity target) {
    // The decor view spans the whole window, so this constructor needs the activity's content view
    // already in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RouletteActivity_ViewBinding(RouletteActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws here. The quoted field name appears in the
    // message.
    target.viewBackground = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'viewBackground'", ImageView.class);
    target.viewRouletteStart = Utils.findRequiredViewAsType(source, R.id.view_roulette_start, "field 'viewRouletteStart'", ImageView.class);
    target.viewRouletteCount = Utils.findRequiredViewAsType(source, R.id.view_roulette_count, "field 'viewRouletteCount'", TextView.class);
    target.viewInfoRoulette = Utils.findRequiredViewAsType(source, R.id.view_info_roulette, "field 'viewInfoRoulette'", TextView.class);
    target.viewRoulette = Utils.findRequiredViewAsType(source, R.id.view_roulette, "field 'viewRoulette'", ImageView.class);
    target.viewCongratulations = Utils.findRequiredViewAsType(source, R.id.view_congratulations, "field 'viewCongratulations'", ImageView.class);
    target.viewPin = Utils.findRequiredViewAsType(source, R.id.view_pin, "field 'viewPin'", ImageView.class);
    target.viewHeartAnimation = Utils.findRequiredViewAsType(source, R.id.heartAnimation, "field 'viewHeartAnimation'", ImageView.class);
    target.viewFabHeartBuying = Utils.findRequiredViewAsType(source, R.id.view_fab_heart_buying, "field 'viewFabHeartBuying'", TextView.class);
    target.viewFabHeartSwitching = Utils.findRequiredViewAsType(source, R.id.view_fab_heart_switching, "field 'viewFabHeartSwitching'", TextView.class);
    // The two floating action layouts and the progress bar use project view classes. Their layout
    // entries must be those classes or subclasses for the type check to pass.
    target.fabHeartBuying = Utils.findRequiredViewAsType(source, R.id.fab_heart_buying, "field 'fabHeartBuying'", FloatingActionLayout.class);
    target.fabHeartSwitch = Utils.findRequiredViewAsType(source, R.id.fab_heart_switch, "field 'fabHeartSwitch'", FloatingActionLayout.class);
    target.circleProgressBar = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgressBar'", CircleProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RouletteActivity target = this.target;
    // Unbinding twice throws IllegalStateException rather than setting the fields to null a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBackground = null;
    target.viewRouletteStart = null;
    target.viewRouletteCount = null;
    target.viewInfoRoulette = null;
    target.viewRoulette = null;
    target.viewCongratulations = null;
    target.viewPin = null;
    target.viewHeartAnimation = null;
    target.viewFabHeartBuying = null;
    target.viewFabHeartSwitching = null;
    target.fabHeartBuying = null;
    target.fabHeartSwitch = null;
    target.circleProgressBar = null;
  }
}
