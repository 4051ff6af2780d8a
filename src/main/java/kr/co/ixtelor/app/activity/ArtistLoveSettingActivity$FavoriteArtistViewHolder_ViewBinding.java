/*
 * Connects a FavoriteArtistViewHolder's view fields to the child views of one inflated row, and
 * later clears them. The constructor looks up each id under the source view and assigns the view
 * to the holder. unbind drops the holder reference and nulls the same five fields.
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

public class ArtistLoveSettingActivity$FavoriteArtistViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs. Null afterwards marks the binding as cleared.
   */
  private ArtistLoveSettingActivity.FavoriteArtistViewHolder target;

  @UiThread
  public ArtistLoveSettingActivity$FavoriteArtistViewHolder_ViewBinding(
      ArtistLoveSettingActivity.FavoriteArtistViewHolder target, View source) {
    this.target = target;

    // If the id is missing or the view has a different type, findRequiredViewAsType uses the
    // quoted field description in its error.
    target.root = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root'", ViewGroup.class);
    target.viewArtistName = Utils.findRequiredViewAsType(source, R.id.view_artist_name, "field 'viewArtistName'", TextView.class);
    target.viewArtistCount = Utils.findRequiredViewAsType(source, R.id.view_artist_count, "field 'viewArtistCount'", TextView.class);
    target.viewArtistImage = Utils.findRequiredViewAsType(source, R.id.view_artist_image, "field 'viewArtistImage'", ImageView.class);
    target.viewArtistLike = Utils.findRequiredViewAsType(source, R.id.view_artist_like, "field 'viewArtistLike'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtistLoveSettingActivity.FavoriteArtistViewHolder target = this.target;
    // A second unbind call fails here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.viewArtistName = null;
    target.viewArtistCount = null;
    target.viewArtistImage = null;
    target.viewArtistLike = null;
  }
}
