/*
 * Binds MyFriendsAddActivity's email field and add button to its fields, looking them up in the
 * window's decor view unless a source view is given, and clears them on unbind.
 */
package kr.co.ixtelor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;

public class MyFriendsAddActivity_ViewBinding implements Unbinder {
  private MyFriendsAddActivity target;

  @UiThread
  public MyFriendsAddActivity_ViewBinding(MyFriendsAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFriendsAddActivity_ViewBinding(MyFriendsAddActivity target, View source) {
    this.target = target;

    // Both views are required: a missing id or a different view type fails here with the field
    // name in the message, before initUi sets the button's listener.
    target.viewFriendEmail = Utils.findRequiredViewAsType(source, R.id.view_friend_email, "field 'viewFriendEmail'", EditText.class);
    target.viewAdd = Utils.findRequiredViewAsType(source, R.id.view_add, "field 'viewAdd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFriendsAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewFriendEmail = null;
    target.viewAdd = null;
  }
}
