/*
 * Binds the seven views of an ArtistDetailActivity.TalkViewHolder row: the root layout, four text
 * views and two image views, each found by id under the source view with a required type. unbind()
 * sets the stored target to null and clears every field, so the holder no longer references the
 * row's views. Calling it twice throws.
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

public class ArtistDetailActivity$TalkViewHolder_ViewBinding implements Unbinder {
  private ArtistDetailActivity.TalkViewHolder target;

  @UiThread
  public ArtistDetailActivity$TalkViewHolder_ViewBinding(ArtistDetailActivity.TalkViewHolder target,
      View source) {
    this.target = target;

    // A missing or mistyped id aborts construction at that line. The fields assigned before it
    // stay filled and the rest stay null.
    target.root = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root'", ViewGroup.class);
    target.viewContent = Utils.findRequiredViewAsType(source, R.id.view_content, "field 'viewContent'", TextView.class);
    target.viewName = Utils.findRequiredViewAsType(source, R.id.view_name, "field 'viewName'", TextView.class);
    target.viewInsertDate = Utils.findRequiredViewAsType(source, R.id.view_insert_date, "field 'viewInsertDate'", TextView.class);
    target.viewDelete = Utils.findRequiredViewAsType(source, R.id.view_delete, "field 'viewDelete'", TextView.class);
    target.viewProfile = Utils.findRequiredViewAsType(source, R.id.view_profile, "field 'viewProfile'", ImageView.class);
    target.viewImage = Utils.findRequiredViewAsType(source, R.id.view_image, "field 'viewImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtistDetailActivity.TalkViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line the binding holds no holder, which is how a repeated unbind() is detected at
    // the line above.
    this.target = null;

    target.root = null;
    target.viewContent = null;
    target.viewName = null;
    target.viewInsertDate = null;
    target.viewDelete = null;
    target.viewProfile = null;
    target.viewImage = null;
  }
}
