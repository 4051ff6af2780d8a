/*
 * Binds the five views of one friend row in MyFriendsActivity to the holder's fields and clears
 * them again. The constructor looks each view up by id inside the row's item view; unbind nulls
 * the same fields and can run only once.
 */
package kr.co.ixtelor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;

public class MyFriendsActivity$FriendHistoryViewHolder_ViewBinding implements Unbinder {
  private MyFriendsActivity.FriendHistoryViewHolder target;

  @UiThread
  public MyFriendsActivity$FriendHistoryViewHolder_ViewBinding(MyFriendsActivity.FriendHistoryViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the row layout lacks the id or holds a
    // view of another type, so item_friend_preview must contain all five ids.
    target.root = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root'", ViewGroup.class);
    target.viewProfile = Utils.findRequiredViewAsType(source, R.id.view_profile, "field 'viewProfile'", ImageView.class);
    target.viewName = Utils.findRequiredViewAsType(source, R.id.view_name, "field 'viewName'", TextView.class);
    target.viewSendItem = Utils.findRequiredViewAsType(source, R.id.view_send_item, "field 'viewSendItem'", TextView.class);
    target.viewSendHeart = Utils.findRequiredViewAsType(source, R.id.view_send_heart, "field 'viewSendHeart'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFriendsActivity.FriendHistoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.viewProfile = null;
    target.viewName = null;
    target.viewSendItem = null;
    target.viewSendHeart = null;
  }
}
