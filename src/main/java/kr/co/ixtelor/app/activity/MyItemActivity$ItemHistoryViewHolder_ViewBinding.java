/*
 * Fills the four view fields of an ItemHistoryViewHolder with the views found by id under a given
 * root view, and sets them back to null on unbind.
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

public class MyItemActivity$ItemHistoryViewHolder_ViewBinding implements Unbinder {
  private MyItemActivity.ItemHistoryViewHolder target;

  @UiThread
  public MyItemActivity$ItemHistoryViewHolder_ViewBinding(MyItemActivity.ItemHistoryViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view has another type.
    // The quoted field name is used in that error message.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootView'", CardView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", ImageView.class);
    target.cardName = Utils.findRequiredViewAsType(source, R.id.view_card_name, "field 'cardName'", TextView.class);
    target.winDate = Utils.findRequiredViewAsType(source, R.id.view_win_date, "field 'winDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyItemActivity.ItemHistoryViewHolder target = this.target;
    // Unbinding is allowed only once. The first call nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.card = null;
    target.cardName = null;
    target.winDate = null;
  }
}
