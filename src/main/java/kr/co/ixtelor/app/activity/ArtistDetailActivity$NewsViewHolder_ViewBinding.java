/*
 * Fills the six view fields of an ArtistDetailActivity.NewsViewHolder from one news row, and
 * unbind() sets them to null again. The constructor must receive the row's root view as source,
 * because every id is looked up under it. unbind() may be called only once: it takes the target,
 * drops the reference, and then clears each field.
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

public class ArtistDetailActivity$NewsViewHolder_ViewBinding implements Unbinder {
  private ArtistDetailActivity.NewsViewHolder target;

  @UiThread
  public ArtistDetailActivity$NewsViewHolder_ViewBinding(ArtistDetailActivity.NewsViewHolder target,
      View source) {
    this.target = target;

    // root_layout is cast to ViewGroup, card and finger to ImageView, and the rest to TextView. A
    // view of another type makes the lookup throw rather than leave the field null.
    target.root = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'root'", ViewGroup.class);
    target.viewCard = Utils.findRequiredViewAsType(source, R.id.card, "field 'viewCard'", ImageView.class);
    target.viewFinger = Utils.findRequiredViewAsType(source, R.id.finger, "field 'viewFinger'", ImageView.class);
    target.viewNewsType = Utils.findRequiredViewAsType(source, R.id.view_news_type, "field 'viewNewsType'", TextView.class);
    target.viewNewsTitle = Utils.findRequiredViewAsType(source, R.id.view_news_title, "field 'viewNewsTitle'", TextView.class);
    target.viewNewsDate = Utils.findRequiredViewAsType(source, R.id.view_news_date, "field 'viewNewsDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtistDetailActivity.NewsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared before the fields are nulled, any later unbind() fails with
    // "Bindings already cleared."
    this.target = null;

    target.root = null;
    target.viewCard = null;
    target.viewFinger = null;
    target.viewNewsType = null;
    target.viewNewsTitle = null;
    target.viewNewsDate = null;
  }
}
