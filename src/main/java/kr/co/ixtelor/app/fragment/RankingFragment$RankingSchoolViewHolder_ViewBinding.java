/*
 * Connects the fields of one RankingFragment.RankingSchoolViewHolder to the views inside a school
 * ranking row, and later disconnects them. The constructor looks up each view id in the source
 * view, stores it on the holder and remembers the holder. unbind nulls the same fields and forgets
 * the holder, so it can succeed only once for each binding.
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

public class RankingFragment$RankingSchoolViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder filled by the constructor. It is set to null in unbind, which lets a repeated unbind be
   * detected.
   */
  private RankingFragment.RankingSchoolViewHolder target;

  @UiThread
  public RankingFragment$RankingSchoolViewHolder_ViewBinding(
      RankingFragment.RankingSchoolViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong class, and the quoted text
    // names the field in the error. The row has no vote button, so there is no vote field to bind.
    target.root = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root'", ViewGroup.class);
    target.viewRanking1 = Utils.findRequiredViewAsType(source, R.id.view_ranking1, "field 'viewRanking1'", ImageView.class);
    target.viewRanking2 = Utils.findRequiredViewAsType(source, R.id.view_ranking2, "field 'viewRanking2'", ImageView.class);
    target.viewRanking3 = Utils.findRequiredViewAsType(source, R.id.view_ranking3, "field 'viewRanking3'", ImageView.class);
    target.viewSchoolRanking = Utils.findRequiredViewAsType(source, R.id.view_school_ranking, "field 'viewSchoolRanking'", TextView.class);
    target.viewSchoolName = Utils.findRequiredViewAsType(source, R.id.view_school_name, "field 'viewSchoolName'", TextView.class);
    target.viewSchoolCount = Utils.findRequiredViewAsType(source, R.id.view_school_count, "field 'viewSchoolCount'", TextView.class);
    target.progressSchoolCount = Utils.findRequiredViewAsType(source, R.id.progress_school_count, "field 'progressSchoolCount'", RoundCornerProgressBar.class);
    target.viewSchoolImage = Utils.findRequiredViewAsType(source, R.id.view_school_image, "field 'viewSchoolImage'", ImageView.class);
    // The detail icon uses the same id and the same field name as in the artist row.
    target.viewArtistDetail = Utils.findRequiredViewAsType(source, R.id.button_artist_detail, "field 'viewArtistDetail'", ImageView.class);
    // Fetched as a plain View because the holder field has that type.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingFragment.RankingSchoolViewHolder target = this.target;
    // Guards against clearing twice: once the target is null, a further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the holder no longer references any of the row's views.
    target.root = null;
    target.viewRanking1 = null;
    target.viewRanking2 = null;
    target.viewRanking3 = null;
    target.viewSchoolRanking = null;
    target.viewSchoolName = null;
    target.viewSchoolCount = null;
    target.progressSchoolCount = null;
    target.viewSchoolImage = null;
    target.viewArtistDetail = null;
    target.divider = null;
    target.layoutContent = null;
  }
}
