/*
 * Binds the five views of one board row into an ArtistBoardViewHolder and releases them again. The
 * constructor looks up each view by id inside the row's view and assigns it to the holder's
 * package-visible field. unbind clears those fields and the stored holder, so each binding can be
 * unbound only once.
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

public class ArtistLoveBoardActivity$ArtistBoardViewHolder_ViewBinding implements Unbinder {
  private ArtistLoveBoardActivity.ArtistBoardViewHolder target;

  @UiThread
  public ArtistLoveBoardActivity$ArtistBoardViewHolder_ViewBinding(
      ArtistLoveBoardActivity.ArtistBoardViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the row view lacks the id or
    // holds a view of another type, so the row layout must contain all five ids with these types.
    target.root = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root'", ViewGroup.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TextView.class);
    target.viewWriter = Utils.findRequiredViewAsType(source, R.id.view_writer, "field 'viewWriter'", TextView.class);
    target.viewInsertDate = Utils.findRequiredViewAsType(source, R.id.view_insert_date, "field 'viewInsertDate'", TextView.class);
    target.viewMore = Utils.findRequiredViewAsType(source, R.id.view_more, "field 'viewMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtistLoveBoardActivity.ArtistBoardViewHolder target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.viewTitle = null;
    target.viewWriter = null;
    target.viewInsertDate = null;
    target.viewMore = null;
  }
}
