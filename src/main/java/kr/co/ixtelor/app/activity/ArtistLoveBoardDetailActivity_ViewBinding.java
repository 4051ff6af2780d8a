/*
 * Binds the detail screen's five views into ArtistLoveBoardDetailActivity's fields and releases
 * them on unbind: the root layout, title, content, writer and date. Lookups start from the given
 * view, or from the window's decor view in the one-argument form. The detail layout must therefore
 * already be set and must hold every id with the expected type.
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

public class ArtistLoveBoardDetailActivity_ViewBinding implements Unbinder {
  private ArtistLoveBoardDetailActivity target;

  @UiThread
  public ArtistLoveBoardDetailActivity_ViewBinding(ArtistLoveBoardDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArtistLoveBoardDetailActivity_ViewBinding(ArtistLoveBoardDetailActivity target,
      View source) {
    this.target = target;

    // A missing id or a mismatched view type raises an exception whose message names the quoted
    // field, which stops the binding at that line.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ViewGroup.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TextView.class);
    target.viewContent = Utils.findRequiredViewAsType(source, R.id.view_content, "field 'viewContent'", TextView.class);
    target.viewWriter = Utils.findRequiredViewAsType(source, R.id.view_writer, "field 'viewWriter'", TextView.class);
    target.viewInsertDate = Utils.findRequiredViewAsType(source, R.id.view_insert_date, "field 'viewInsertDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtistLoveBoardDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields means a repeated unbind throws instead of
    // running twice.
    this.target = null;

    target.rootLayout = null;
    target.viewTitle = null;
    target.viewContent = null;
    target.viewWriter = null;
    target.viewInsertDate = null;
  }
}
