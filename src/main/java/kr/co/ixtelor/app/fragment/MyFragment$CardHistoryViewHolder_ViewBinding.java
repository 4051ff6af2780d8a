/*
 * Connects a card-history row to its holder: the constructor finds the root card and the image by
 * id in the row view and stores them in the holder's fields, and unbind clears them again.
 */
package kr.co.ixtelor.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;

public class MyFragment$CardHistoryViewHolder_ViewBinding implements Unbinder {
  private MyFragment.CardHistoryViewHolder target;

  @UiThread
  public MyFragment$CardHistoryViewHolder_ViewBinding(MyFragment.CardHistoryViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, and the quoted field
    // name appears in the message.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootView'", CardView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment.CardHistoryViewHolder target = this.target;
    // Clearing target before the fields makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.card = null;
  }
}
