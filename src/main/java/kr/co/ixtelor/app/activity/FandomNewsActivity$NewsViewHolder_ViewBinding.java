/*
 * Fills the five view fields of a FandomNewsActivity.NewsViewHolder from a news row view and
 * clears them again on unbind. Each view is looked up by id and cast to the field's type. A lookup
 * fails with an error naming the field if the row lacks that id or the view has another type.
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

public class FandomNewsActivity$NewsViewHolder_ViewBinding implements Unbinder {
  private FandomNewsActivity.NewsViewHolder target;

  /**
   * There is no window-based constructor here, so the row view passed as source is the only place
   * searched.
   */
  @UiThread
  public FandomNewsActivity$NewsViewHolder_ViewBinding(FandomNewsActivity.NewsViewHolder target,
      View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root'", ViewGroup.class);
    target.viewCard = Utils.findRequiredViewAsType(source, R.id.card, "field 'viewCard'", ImageView.class);
    target.viewNewsType = Utils.findRequiredViewAsType(source, R.id.view_news_type, "field 'viewNewsType'", TextView.class);
    target.viewNewsTitle = Utils.findRequiredViewAsType(source, R.id.view_news_title, "field 'viewNewsTitle'", TextView.class);
    target.viewNewsDate = Utils.findRequiredViewAsType(source, R.id.view_news_date, "field 'viewNewsDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FandomNewsActivity.NewsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.viewCard = null;
    target.viewNewsType = null;
    target.viewNewsTitle = null;
    target.viewNewsDate = null;
  }
}
