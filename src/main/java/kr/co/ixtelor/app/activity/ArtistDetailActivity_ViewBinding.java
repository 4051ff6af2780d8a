/*
 * Connects ArtistDetailActivity's 42 view fields to the views in its layout and disconnects them
 * again. Construction finds every field's view by resource id under a root view, casts it to the
 * field's declared type and assigns it straight to the activity's field. unbind reverses this by
 * nulling the same 42 fields. The activity must keep these fields non-private for the direct
 * assignment to compile, and the layout must contain every id, since all lookups are required.
 */
package kr.co.ixtelor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.view.CustomRoundCornerProgressBar;
import kr.co.ixtelor.app.view.FloatingActionLayout;

public class ArtistDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity; it is null after unbind, which is how a repeated unbind is detected.
   */
  private ArtistDetailActivity target;

  @UiThread
  public ArtistDetailActivity_ViewBinding(ArtistDetailActivity target) {
    // Searches the whole window from its decor view, so this form works only once the activity's
    // content view is set; otherwise the first lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArtistDetailActivity_ViewBinding(ArtistDetailActivity target, View source) {
    // Stores the target before any lookup; if a lookup throws, construction fails and the fields
    // assigned so far stay set.
    this.target = target;

    // Each call finds the view by id under source and casts it; a missing id or a view of another
    // type throws IllegalStateException, and the quoted text names the field in that message.
    target.artistImageView = Utils.findRequiredViewAsType(source, R.id.artist_image, "field 'artistImageView'", ImageView.class);
    target.viewCurrent = Utils.findRequiredViewAsType(source, R.id.view_current, "field 'viewCurrent'", TextView.class);
    target.viewRank = Utils.findRequiredViewAsType(source, R.id.view_rank, "field 'viewRank'", TextView.class);
    target.viewGrade = Utils.findRequiredViewAsType(source, R.id.view_grade, "field 'viewGrade'", TextView.class);
    target.viewRankPercentTotalTitle = Utils.findRequiredViewAsType(source, R.id.view_rank_percent_total_title, "field 'viewRankPercentTotalTitle'", TextView.class);
    target.viewRankPercentTotal = Utils.findRequiredViewAsType(source, R.id.view_rank_percent_total, "field 'viewRankPercentTotal'", TextView.class);
    target.viewKoreanCount = Utils.findRequiredViewAsType(source, R.id.view_korean_count, "field 'viewKoreanCount'", TextView.class);
    target.viewChineseCount = Utils.findRequiredViewAsType(source, R.id.view_chinese_count, "field 'viewChineseCount'", TextView.class);
    target.viewGlobalCount = Utils.findRequiredViewAsType(source, R.id.view_global_count, "field 'viewGlobalCount'", TextView.class);
    target.viewKoreanCountSub = Utils.findRequiredViewAsType(source, R.id.view_korean_count_sub, "field 'viewKoreanCountSub'", TextView.class);
    target.viewChineseCountSub = Utils.findRequiredViewAsType(source, R.id.view_chinese_count_sub, "field 'viewChineseCountSub'", TextView.class);
    target.viewGlobalCountSub = Utils.findRequiredViewAsType(source, R.id.view_global_count_sub, "field 'viewGlobalCountSub'", TextView.class);
    target.viewArtistVote = Utils.findRequiredViewAsType(source, R.id.button_artist_vote, "field 'viewArtistVote'", ImageView.class);
    // The four round-corner progress bars are typed as the custom view class, so the layout must
    // use that class or a subclass for these ids.
    target.progressBarArtistRankTotal = Utils.findRequiredViewAsType(source, R.id.progress_artist_rank_total, "field 'progressBarArtistRankTotal'", CustomRoundCornerProgressBar.class);
    target.progressBarArtistKoreanCount = Utils.findRequiredViewAsType(source, R.id.progress_artist_korean_count, "field 'progressBarArtistKoreanCount'", CustomRoundCornerProgressBar.class);
    target.progressBarArtistChineseCount = Utils.findRequiredViewAsType(source, R.id.progress_artist_chinese_count, "field 'progressBarArtistChineseCount'", CustomRoundCornerProgressBar.class);
    target.progressBarArtistGlobalCount = Utils.findRequiredViewAsType(source, R.id.progress_artist_global_count, "field 'progressBarArtistGlobalCount'", CustomRoundCornerProgressBar.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontal_scroll_view, "field 'horizontalScrollView'", HorizontalScrollView.class);
    // layoutDateMonth is cast to LinearLayout, so the view under this id must be a LinearLayout or
    // subclass.
    target.layoutDateMonth = Utils.findRequiredViewAsType(source, R.id.layout_date_month, "field 'layoutDateMonth'", LinearLayout.class);
    // The line chart sits under id chart1 while the field is named mChart; renaming either side
    // means updating this lookup.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'mChart'", LineChart.class);
    target.viewFandomTalk = Utils.findRequiredViewAsType(source, R.id.view_fandom_talk, "field 'viewFandomTalk'", TextView.class);
    // Two separate lists are bound, recyclerView and recyclerViewNews, each under its own id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.viewNews = Utils.findRequiredViewAsType(source, R.id.view_news, "field 'viewNews'", TextView.class);
    target.viewEmptyNews = Utils.findRequiredViewAsType(source, R.id.view_empty_news, "field 'viewEmptyNews'", TextView.class);
    target.recyclerViewNews = Utils.findRequiredViewAsType(source, R.id.recycler_view_news, "field 'recyclerViewNews'", RecyclerView.class);
    target.viewNewsAll = Utils.findRequiredViewAsType(source, R.id.view_news_all, "field 'viewNewsAll'", TextView.class);
    target.layoutViewNewsAll = Utils.findRequiredViewAsType(source, R.id.layout_view_news_all, "field 'layoutViewNewsAll'", LinearLayout.class);
    // editTextMessage is found under view_message and cast to EditText, so that id must be an
    // EditText or subclass in this layout.
    target.editTextMessage = Utils.findRequiredViewAsType(source, R.id.view_message, "field 'editTextMessage'", EditText.class);
    target.viewGallery = Utils.findRequiredViewAsType(source, R.id.view_gallery, "field 'viewGallery'", ImageView.class);
    target.viewInsertMessage = Utils.findRequiredViewAsType(source, R.id.view_insert_message, "field 'viewInsertMessage'", TextView.class);
    target.layoutViewSelectedImage = Utils.findRequiredViewAsType(source, R.id.layout_view_selected_image, "field 'layoutViewSelectedImage'", LinearLayout.class);
    target.viewSelectedImage = Utils.findRequiredViewAsType(source, R.id.view_selected_image, "field 'viewSelectedImage'", ImageView.class);
    // The two fab labels are TextViews, separate from the FloatingActionLayout fields bound next.
    target.viewFabHeartBuying = Utils.findRequiredViewAsType(source, R.id.view_fab_heart_buying, "field 'viewFabHeartBuying'", TextView.class);
    target.viewFabHeartSwitching = Utils.findRequiredViewAsType(source, R.id.view_fab_heart_switching, "field 'viewFabHeartSwitching'", TextView.class);
    // Both floating action fields use the custom FloatingActionLayout type, which is checked at
    // cast time.
    target.fabHeartBuying = Utils.findRequiredViewAsType(source, R.id.fab_heart_buying, "field 'fabHeartBuying'", FloatingActionLayout.class);
    target.fabHeartSwitch = Utils.findRequiredViewAsType(source, R.id.fab_heart_switch, "field 'fabHeartSwitch'", FloatingActionLayout.class);
    target.viewRankTotalDesc = Utils.findRequiredViewAsType(source, R.id.view_rank_total_desc, "field 'viewRankTotalDesc'", TextView.class);
    target.viewRankTotal = Utils.findRequiredViewAsType(source, R.id.view_rank_total, "field 'viewRankTotal'", TextView.class);
    target.viewTotalCount = Utils.findRequiredViewAsType(source, R.id.view_total_count, "field 'viewTotalCount'", TextView.class);
    target.viewTotalPercent = Utils.findRequiredViewAsType(source, R.id.view_total_percent, "field 'viewTotalPercent'", TextView.class);
    // progressBarArtistRankTotalAll is a different view from progressBarArtistRankTotal bound
    // earlier; the two use different ids.
    target.progressBarArtistRankTotalAll = Utils.findRequiredViewAsType(source, R.id.progress_artist_rank_total_all, "field 'progressBarArtistRankTotalAll'", CustomRoundCornerProgressBar.class);
    target.viewTotalDesc = Utils.findRequiredViewAsType(source, R.id.view_total_desc, "field 'viewTotalDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local so the field can be cleared before the views are released.
    ArtistDetailActivity target = this.target;
    // Second and later calls stop here, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields in the order they were bound, dropping the activity's references to the
    // view hierarchy; a field added to the constructor needs a matching line here.
    target.artistImageView = null;
    target.viewCurrent = null;
    target.viewRank = null;
    target.viewGrade = null;
    target.viewRankPercentTotalTitle = null;
    target.viewRankPercentTotal = null;
    target.viewKoreanCount = null;
    target.viewChineseCount = null;
    target.viewGlobalCount = null;
    target.viewKoreanCountSub = null;
    target.viewChineseCountSub = null;
    target.viewGlobalCountSub = null;
    target.viewArtistVote = null;
    target.progressBarArtistRankTotal = null;
    target.progressBarArtistKoreanCount = null;
    target.progressBarArtistChineseCount = null;
    target.progressBarArtistGlobalCount = null;
    target.horizontalScrollView = null;
    target.layoutDateMonth = null;
    target.mChart = null;
    target.viewFandomTalk = null;
    target.recyclerView = null;
    target.viewNews = null;
    target.viewEmptyNews = null;
    target.recyclerViewNews = null;
    target.viewNewsAll = null;
    target.layoutViewNewsAll = null;
    target.editTextMessage = null;
    target.viewGallery = null;
    target.viewInsertMessage = null;
    target.layoutViewSelectedImage = null;
    target.viewSelectedImage = null;
    target.viewFabHeartBuying = null;
    target.viewFabHeartSwitching = null;
    target.fabHeartBuying = null;
    target.fabHeartSwitch = null;
    target.viewRankTotalDesc = null;
    target.viewRankTotal = null;
    target.viewTotalCount = null;
    target.viewTotalPercent = null;
    target.progressBarArtistRankTotalAll = null;
    target.viewTotalDesc = null;
  }
}
