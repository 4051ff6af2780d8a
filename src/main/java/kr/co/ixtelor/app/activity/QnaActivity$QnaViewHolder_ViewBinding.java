/*
 * Fills a QnaViewHolder's root and viewTitle fields from views found by id under the given item
 * view, and unbind later clears them so the holder no longer holds those views.
 */
package kr.co.ixtelor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;

public class QnaActivity$QnaViewHolder_ViewBinding implements Unbinder {
  private QnaActivity.QnaViewHolder target;

  @UiThread
  public QnaActivity$QnaViewHolder_ViewBinding(QnaActivity.QnaViewHolder target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root'", ViewGroup.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QnaActivity.QnaViewHolder target = this.target;
    // Clearing target first makes unbind single-use: a second call finds null and throws instead
    // of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.viewTitle = null;
  }
}
