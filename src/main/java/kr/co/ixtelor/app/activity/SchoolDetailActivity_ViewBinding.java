/*
 * Binds views from the SchoolDetailActivity layout into that activity's fields, and later clears
 * them. The one-argument constructor passes the window's decor view as the search root to the
 * two-argument constructor. That constructor fills seventeen fields by resource id through
 * Utils.findRequiredViewAsType, which fails when an id is absent or its view has another type. The
 * target is kept until unbind nulls every bound field and the reference itself, so each binding
 * can be unbound only once.
 */
package kr.co.ixtelor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.view.FloatingActionLayout;

public class SchoolDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the activity; null after unbinding, which marks the binding as
   * spent.
   */
  private SchoolDetailActivity target;

  @UiThread
  public SchoolDetailActivity_ViewBinding(SchoolDetailActivity target) {
    // Searching from the decor view covers the whole window, so the content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolDetailActivity_ViewBinding(SchoolDetailActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the view is missing or of the wrong
    // class.
    target.viewCurrent = Utils.findRequiredViewAsType(source, R.id.view_current, "field 'viewCurrent'", TextView.class);
    target.viewRank = Utils.findRequiredViewAsType(source, R.id.view_rank, "field 'viewRank'", TextView.class);
    target.viewGrade = Utils.findRequiredViewAsType(source, R.id.view_grade, "field 'viewGrade'", TextView.class);
    target.viewRankPercentTotal = Utils.findRequiredViewAsType(source, R.id.view_rank_percent_total, "field 'viewRankPercentTotal'", TextView.class);
    target.progressBarSchoolRankTotal = Utils.findRequiredViewAsType(source, R.id.progress_school_rank_total, "field 'progressBarSchoolRankTotal'", RoundCornerProgressBar.class);
    target.viewFandomTalk = Utils.findRequiredViewAsType(source, R.id.view_fandom_talk, "field 'viewFandomTalk'", TextView.class);
    target.viewEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty, "field 'viewEmpty'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.editTextMessage = Utils.findRequiredViewAsType(source, R.id.view_message, "field 'editTextMessage'", EditText.class);
    target.viewGallery = Utils.findRequiredViewAsType(source, R.id.view_gallery, "field 'viewGallery'", ImageView.class);
    target.viewInsertMessage = Utils.findRequiredViewAsType(source, R.id.view_insert_message, "field 'viewInsertMessage'", TextView.class);
    target.layoutViewSelectedImage = Utils.findRequiredViewAsType(source, R.id.layout_view_selected_image, "field 'layoutViewSelectedImage'", LinearLayout.class);
    target.viewSelectedImage = Utils.findRequiredViewAsType(source, R.id.view_selected_image, "field 'viewSelectedImage'", ImageView.class);
    target.viewFabHeartBuying = Utils.findRequiredViewAsType(source, R.id.view_fab_heart_buying, "field 'viewFabHeartBuying'", TextView.class);
    target.viewFabHeartSwitching = Utils.findRequiredViewAsType(source, R.id.view_fab_heart_switching, "field 'viewFabHeartSwitching'", TextView.class);
    // Both fab ids must resolve to FloatingActionLayout views or the lookup fails.
    target.fabHeartBuying = Utils.findRequiredViewAsType(source, R.id.fab_heart_buying, "field 'fabHeartBuying'", FloatingActionLayout.class);
    target.fabHeartSwitch = Utils.findRequiredViewAsType(source, R.id.fab_heart_switch, "field 'fabHeartSwitch'", FloatingActionLayout.class);
  }

  /**
   * Subclasses overriding unbind must call this version so the base fields are also cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    SchoolDetailActivity target = this.target;
    // A second unbind call lands here and throws rather than clearing already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any access to the views through the activity's fields throws
    // NullPointerException.
    target.viewCurrent = null;
    target.viewRank = null;
    target.viewGrade = null;
    target.viewRankPercentTotal = null;
    target.progressBarSchoolRankTotal = null;
    target.viewFandomTalk = null;
    target.viewEmpty = null;
    target.recyclerView = null;
    target.editTextMessage = null;
    target.viewGallery = null;
    target.viewInsertMessage = null;
    target.layoutViewSelectedImage = null;
    target.viewSelectedImage = null;
    target.viewFabHeartBuying = null;
    target.viewFabHeartSwitching = null;
    target.fabHeartBuying = null;
    target.fabHeartSwitch = null;
  }
}
