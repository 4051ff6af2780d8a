/*
 * Wires a friend-preview row into its holder: the root group, profile image, name label and the
 * two send labels are each found by id in the row view and stored in the matching holder field.
 * unbind later nulls all five, so the holder stops referring to the row's views.
 */
package kr.co.ixtelor.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;

public class MyFragment$FriendHistoryViewHolder_ViewBinding implements Unbinder {
  private MyFragment.FriendHistoryViewHolder target;

  @UiThread
  public MyFragment$FriendHistoryViewHolder_ViewBinding(MyFragment.FriendHistoryViewHolder target,
      View source) {
    this.target = target;

    // Here root_layout is taken as a plain ViewGroup, while the card and item rows ask for a
    // CardView under the same id.
    target.root = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root'", ViewGroup.class);
    target.viewProfile = Utils.findRequiredViewAsType(source, R.id.view_profile, "field 'viewProfile'", ImageView.class);
    target.viewName = Utils.findRequiredViewAsType(source, R.id.view_name, "field 'viewName'", TextView.class);
    target.viewSendItem = Utils.findRequiredViewAsType(source, R.id.view_send_item, "field 'viewSendItem'", TextView.class);
    // A missing id or a view of another class makes the lookup throw, naming the quoted field.
    target.viewSendHeart = Utils.findRequiredViewAsType(source, R.id.view_send_heart, "field 'viewSendHeart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment.FriendHistoryViewHolder target = this.target;
    // Nulling target first makes any repeated unbind fail instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.viewProfile = null;
    target.viewName = null;
    target.viewSendItem = null;
    target.viewSendHeart = null;
  }
}
