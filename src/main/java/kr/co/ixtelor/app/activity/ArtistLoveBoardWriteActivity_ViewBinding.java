/*
 * Looks up four views of an ArtistLoveBoardWriteActivity by resource id under a root view and
 * stores them in the activity's fields, then sets those fields back to null on unbind. Create it
 * after the activity's layout is set, and call unbind at most once.
 */
package kr.co.ixtelor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;

public class ArtistLoveBoardWriteActivity_ViewBinding implements Unbinder {
  private ArtistLoveBoardWriteActivity target;

  @UiThread
  public ArtistLoveBoardWriteActivity_ViewBinding(ArtistLoveBoardWriteActivity target) {
    // The window's decor view is the search root, so the content view must already be set here.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArtistLoveBoardWriteActivity_ViewBinding(ArtistLoveBoardWriteActivity target, View source) {
    this.target = target;

    // ButterKnife throws if the id is absent or the view has another type, and the quoted field
    // name goes into that error message.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ViewGroup.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TextView.class);
    target.viewContent = Utils.findRequiredViewAsType(source, R.id.view_content, "field 'viewContent'", TextView.class);
    target.viewWrite = Utils.findRequiredViewAsType(source, R.id.view_write, "field 'viewWrite'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtistLoveBoardWriteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call hit the exception above.
    this.target = null;

    target.rootLayout = null;
    target.viewTitle = null;
    target.viewContent = null;
    target.viewWrite = null;
  }
}
