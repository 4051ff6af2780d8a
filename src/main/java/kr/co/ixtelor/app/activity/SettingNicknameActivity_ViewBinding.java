/*
 * Assigns the nickname screen's three view fields from views looked up by id in a source view, and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as that source. findRequiredViewAsType throws if an id is absent or the view has another type,
 * so the layout must hold all three ids.
 */
package kr.co.ixtelor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;

public class SettingNicknameActivity_ViewBinding implements Unbinder {
  private SettingNicknameActivity target;

  @UiThread
  public SettingNicknameActivity_ViewBinding(SettingNicknameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingNicknameActivity_ViewBinding(SettingNicknameActivity target, View source) {
    this.target = target;

    target.editText = Utils.findRequiredViewAsType(source, R.id.view_nickname, "field 'editText'", EditText.class);
    target.viewMessage = Utils.findRequiredViewAsType(source, R.id.view_message, "field 'viewMessage'", TextView.class);
    target.checkButton = Utils.findRequiredViewAsType(source, R.id.checkButton, "field 'checkButton'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingNicknameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.viewMessage = null;
    target.checkButton = null;
  }
}
