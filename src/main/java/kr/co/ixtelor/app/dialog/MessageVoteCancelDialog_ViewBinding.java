/*
 * Finds a MessageVoteCancelDialog's message, artist name and artist image views in a view tree and
 * assigns them to its fields; unbind sets them back to null. All three ids are required, so a
 * layout missing one fails at bind time.
 */
package kr.co.ixtelor.app.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;

public class MessageVoteCancelDialog_ViewBinding implements Unbinder {
  private MessageVoteCancelDialog target;

  @UiThread
  public MessageVoteCancelDialog_ViewBinding(MessageVoteCancelDialog target) {
    // Searches from the decor view, so it must be called after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageVoteCancelDialog_ViewBinding(MessageVoteCancelDialog target, View source) {
    this.target = target;

    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageTextView'", TextView.class);
    target.artistNameTextView = Utils.findRequiredViewAsType(source, R.id.artist_name, "field 'artistNameTextView'", TextView.class);
    target.artistImageView = Utils.findRequiredViewAsType(source, R.id.artist_image, "field 'artistImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageVoteCancelDialog target = this.target;
    // Throws on a second unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTextView = null;
    target.artistNameTextView = null;
    target.artistImageView = null;
  }
}
