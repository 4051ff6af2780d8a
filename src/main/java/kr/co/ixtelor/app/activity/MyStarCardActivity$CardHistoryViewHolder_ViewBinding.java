/*
 * Binds the five view fields of a star card grid cell holder to views inside its item view, and
 * clears them again. The constructor looks up each view by id under the given root, casts it to
 * the field's type and stores the holder so that unbind can null the same fields later; a binding
 * can be unbound only once.
 */
package kr.co.ixtelor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;

public class MyStarCardActivity$CardHistoryViewHolder_ViewBinding implements Unbinder {
  private MyStarCardActivity.CardHistoryViewHolder target;

  @UiThread
  public MyStarCardActivity$CardHistoryViewHolder_ViewBinding(
      MyStarCardActivity.CardHistoryViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view has another type; the
    // quoted field text names the field in that message.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootView'", CardView.class);
    target.viewRoulette = Utils.findRequiredViewAsType(source, R.id.view_roulette, "field 'viewRoulette'", ImageView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", ImageView.class);
    target.viewNo = Utils.findRequiredViewAsType(source, R.id.view_no, "field 'viewNo'", TextView.class);
    target.viewNoDefault = Utils.findRequiredViewAsType(source, R.id.view_no_default, "field 'viewNoDefault'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStarCardActivity.CardHistoryViewHolder target = this.target;
    // The target is nulled just below, so a second unbind call ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.viewRoulette = null;
    target.card = null;
    target.viewNo = null;
    target.viewNoDefault = null;
  }
}
