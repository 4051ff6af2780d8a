/*
 * Connects the fields of one RankingFragment.RankingArtistViewHolder to the views inside an artist
 * ranking row, and later disconnects them. The constructor looks up each view id in the source
 * view, stores the result on the holder and remembers the holder. unbind then nulls the same
 * fields and forgets the holder, so it can succeed only once for each binding.
 */
package kr.co.ixtelor.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import kr.co.ixtelor.app.R;

public class RankingFragment$RankingArtistViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here. It becomes null in unbind, and that is how a second
   * unbind is detected.
   */
  private RankingFragment.RankingArtistViewHolder target;

  @UiThread
  public RankingFragment$RankingArtistViewHolder_ViewBinding(
      RankingFragment.RankingArtistViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or the view is not of the given
    // class. The quoted text names the field in that error, so the holder is usable only once
    // every lookup below has passed.
    target.root = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root'", ViewGroup.class);
    target.viewRanking1 = Utils.findRequiredViewAsType(source, R.id.view_ranking1, "field 'viewRanking1'", ImageView.class);
    target.viewRanking2 = Utils.findRequiredViewAsType(source, R.id.view_ranking2, "field 'viewRanking2'", ImageView.class);
    target.viewRanking3 = Utils.findRequiredViewAsType(source, R.id.view_ranking3, "field 'viewRanking3'", ImageView.class);
    target.viewArtistRanking = Utils.findRequiredViewAsType(source, R.id.view_artist_ranking, "field 'viewArtistRanking'", TextView.class);
    target.viewArtistName = Utils.findRequiredViewAsType(source, R.id.view_artist_name, "field 'viewArtistName'", TextView.class);
    target.viewArtistCount = Utils.findRequiredViewAsType(source, R.id.view_artist_count, "field 'viewArtistCount'", TextView.class);
    target.progressArtistCount = Utils.findRequiredViewAsType(source, R.id.progress_artist_count, "field 'progressArtistCount'", RoundCornerProgressBar.class);
    target.viewArtistImage = Utils.findRequiredViewAsType(source, R.id.view_artist_image, "field 'viewArtistImage'", ImageView.class);
    target.viewArtistVote = Utils.findRequiredViewAsType(source, R.id.button_artist_vote, "field 'viewArtistVote'", ImageView.class);
    target.viewArtistDetail = Utils.findRequiredViewAsType(source, R.id.button_artist_detail, "field 'viewArtistDetail'", ImageView.class);
    // The divider is fetched without a type check because the holder field is a plain View.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingFragment.RankingArtistViewHolder target = this.target;
    // A second call finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views. Any use of them after
    // this point sees null.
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
    target.layoutContent = null;
  }
}
