/*
 * Assigns QnaDetailActivity's subject, content, reply card and reply content fields by id. The
 * reply card must be a ScrollView and the others TextViews, or the lookup fails. Without an
 * explicit view the activity window's decor view is searched, so binding needs the layout already
 * set. unbind clears all four fields.
 */
package kr.co.ixtelor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;

public class QnaDetailActivity_ViewBinding implements Unbinder {
  private QnaDetailActivity target;

  @UiThread
  public QnaDetailActivity_ViewBinding(QnaDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QnaDetailActivity_ViewBinding(QnaDetailActivity target, View source) {
    this.target = target;

    target.viewSubject = Utils.findRequiredViewAsType(source, R.id.view_subject, "field 'viewSubject'", TextView.class);
    target.viewContent = Utils.findRequiredViewAsType(source, R.id.view_content, "field 'viewContent'", TextView.class);
    target.viewReplyCard = Utils.findRequiredViewAsType(source, R.id.view_reply_card, "field 'viewReplyCard'", ScrollView.class);
    target.viewReplyContent = Utils.findRequiredViewAsType(source, R.id.view_reply_content, "field 'viewReplyContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QnaDetailActivity target = this.target;
    // Clearing target first turns a second unbind into an IllegalStateException instead of a
    // repeated clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewSubject = null;
    target.viewContent = null;
    target.viewReplyCard = null;
    target.viewReplyContent = null;
  }
}
