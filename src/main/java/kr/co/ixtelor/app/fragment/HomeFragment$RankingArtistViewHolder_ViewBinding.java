/*
 * Binds the views of one ranking row to the fields of HomeFragment.RankingArtistViewHolder and
 * clears them again. The constructor looks up each view by id under the row's root view and casts
 * it to the field's type. A missing view or a view of another type fails at once, with a message
 * naming the field. unbind nulls every field and drops the held target, so the holder no longer
 * references the row's views.
 */
package kr.co.ixtelor.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import kr.co.ixtelor.app.R;

public class HomeFragment$RankingArtistViewHolder_ViewBinding implements Unbinder {
  private HomeFragment.RankingArtistViewHolder target;

  @UiThread
  public HomeFragment$RankingArtistViewHolder_ViewBinding(HomeFragment.RankingArtistViewHolder target,
      View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root'", ViewGroup.class);
    target.viewRanking1 = Utils.findRequiredViewAsType(source, R.id.view_ranking1, "field 'viewRanking1'", ImageView.class);
    target.viewRanking2 = Utils.findRequiredViewAsType(source, R.id.view_ranking2, "field 'viewRanking2'", ImageView.class);
    target.viewRanking3 = Utils.findRequiredViewAsType(source, R.id.view_ranking3, "field 'viewRanking3'", ImageView.class);
    target.viewArtistRanking = Utils.findRequiredViewAsType(source, R.id.view_artist_ranking, "field 'viewArtistRanking'", TextView.class);
    target.viewArtistName = Utils.findRequiredViewAsType(source, R.id.view_artist_name, "field 'viewArtistName'", TextView.class);
    target.viewArtistCount = Utils.findRequiredViewAsType(source, R.id.view_artist_count, "field 'viewArtistCount'", TextView.class);
    // The progress bar is looked up with RoundCornerProgressBar as its class, so the layout must
    // use that widget for this id or binding fails here.
    target.progressArtistCount = Utils.findRequiredViewAsType(source, R.id.progress_artist_count, "field 'progressArtistCount'", RoundCornerProgressBar.class);
    target.viewArtistImage = Utils.findRequiredViewAsType(source, R.id.view_artist_image, "field 'viewArtistImage'", ImageView.class);
    target.viewArtistVote = Utils.findRequiredViewAsType(source, R.id.button_artist_vote, "field 'viewArtistVote'", ImageView.class);
    target.viewArtistDetail = Utils.findRequiredViewAsType(source, R.id.button_artist_detail, "field 'viewArtistDetail'", ImageView.class);
    // divider is a plain View field, so it is only looked up and needs no cast.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment.RankingArtistViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.viewRanking1 = null;
    target.viewRanking2 = null;
    target.viewRanking3 = null;
    target.viewArtistRanking = null;
    target.viewArtistName = null;
    target.viewArtistCount = null;
    target.progressArtistCount = null;
    target.viewArtistImage = null;
    target.viewArtistVote = null;
    target.viewArtistDetail = null;
    target.divider = null;
  }
}
