/*
 * Assigns QnaAddActivity's subject and content EditText fields from views looked up by id, and
 * unbind nulls them again. When no view is given, the window's decor view is the search root.
 */
package kr.co.ixtelor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;

public class QnaAddActivity_ViewBinding implements Unbinder {
  private QnaAddActivity target;

  @UiThread
  public QnaAddActivity_ViewBinding(QnaAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QnaAddActivity_ViewBinding(QnaAddActivity target, View source) {
    this.target = target;

    target.viewSubject = Utils.findRequiredViewAsType(source, R.id.view_subject, "field 'viewSubject'", EditText.class);
    target.viewContent = Utils.findRequiredViewAsType(source, R.id.view_content, "field 'viewContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QnaAddActivity target = this.target;
    // Because target is cleared first, calling unbind a second time throws instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewSubject = null;
    target.viewContent = null;
  }
}
