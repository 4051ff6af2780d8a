/*
 * Connects HeartVoteDialog's ten @BindView fields to views in its layout and clears them again.
 * Each lookup fails if a required view is missing or has the wrong type. The single-argument
 * constructor searches the dialog window's decor view, so the content view must already be set.
 * unbind() nulls every field and may run only once.
 */
package kr.co.ixtelor.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;

public class HeartVoteDialog_ViewBinding implements Unbinder {
  private HeartVoteDialog target;

  @UiThread
  public HeartVoteDialog_ViewBinding(HeartVoteDialog target) {
    // Uses the window's decor view as the lookup root because it contains the whole inflated
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeartVoteDialog_ViewBinding(HeartVoteDialog target, View source) {
    this.target = target;

    // The quoted field name goes into the error raised when the view is absent or of another type.
    target.buttonVote1 = Utils.findRequiredViewAsType(source, R.id.button_artist_vote1, "field 'buttonVote1'", LinearLayout.class);
    target.buttonVote5 = Utils.findRequiredViewAsType(source, R.id.button_artist_vote5, "field 'buttonVote5'", LinearLayout.class);
    target.buttonVote10 = Utils.findRequiredViewAsType(source, R.id.button_artist_vote10, "field 'buttonVote10'", LinearLayout.class);
    target.buttonVote50 = Utils.findRequiredViewAsType(source, R.id.button_artist_vote50, "field 'buttonVote50'", LinearLayout.class);
    target.buttonVote100 = Utils.findRequiredViewAsType(source, R.id.button_artist_vote100, "field 'buttonVote100'", LinearLayout.class);
    target.buttonVoteAll = Utils.findRequiredViewAsType(source, R.id.button_artist_vote_all, "field 'buttonVoteAll'", LinearLayout.class);
    target.textVoteCount = Utils.findRequiredViewAsType(source, R.id.text_vote_count, "field 'textVoteCount'", TextView.class);
    target.buttonClear = Utils.findRequiredViewAsType(source, R.id.button_clear, "field 'buttonClear'", TextView.class);
    target.buttonVote = Utils.findRequiredViewAsType(source, R.id.button_vote, "field 'buttonVote'", LinearLayout.class);
    target.textVote = Utils.findRequiredViewAsType(source, R.id.text_vote, "field 'textVote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartVoteDialog target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binder as spent before the fields are released.
    this.target = null;

    target.buttonVote1 = null;
    target.buttonVote5 = null;
    target.buttonVote10 = null;
    target.buttonVote50 = null;
    target.buttonVote100 = null;
    target.buttonVoteAll = null;
    target.textVoteCount = null;
    target.buttonClear = null;
    target.buttonVote = null;
    target.textVote = null;
  }
}
