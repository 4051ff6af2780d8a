/*
 * Wires an item-history row into its holder: the root card, the item image and the name label are
 * looked up by id in the row view and stored in the holder. unbind nulls them and the holder
 * reference.
 */
package kr.co.ixtelor.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;

public class MyFragment$ItemHistoryViewHolder_ViewBinding implements Unbinder {
  private MyFragment.ItemHistoryViewHolder target;

  @UiThread
  public MyFragment$ItemHistoryViewHolder_ViewBinding(MyFragment.ItemHistoryViewHolder target,
      View source) {
    this.target = target;

    // The row must hold a CardView at root_layout, an ImageView at card and a TextView at
    // view_card_name, otherwise the lookup throws naming the field.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootView'", CardView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", ImageView.class);
    target.cardName = Utils.findRequiredViewAsType(source, R.id.view_card_name, "field 'cardName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment.ItemHistoryViewHolder target = this.target;
    // Once target is cleared, calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.card = null;
    target.cardName = null;
  }
}
