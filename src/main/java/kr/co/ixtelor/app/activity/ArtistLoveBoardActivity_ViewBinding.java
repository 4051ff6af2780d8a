/*
 * Binds the list screen's four views into ArtistLoveBoardActivity's fields and clears them on
 * unbind. The one-argument constructor searches the whole window's decor view, so it must run
 * after the layout has been set. unbind nulls the stored target first, so a second call throws.
 */
package kr.co.ixtelor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;

public class ArtistLoveBoardActivity_ViewBinding implements Unbinder {
  private ArtistLoveBoardActivity target;

  @UiThread
  public ArtistLoveBoardActivity_ViewBinding(ArtistLoveBoardActivity target) {
    // Delegates with the window's decor view as the search root, so views anywhere in the
    // activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArtistLoveBoardActivity_ViewBinding(ArtistLoveBoardActivity target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ViewGroup.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.fabWrite = Utils.findRequiredViewAsType(source, R.id.fab_write, "field 'fabWrite'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtistLoveBoardActivity target = this.target;
    // A repeated unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.empty = null;
    target.recyclerView = null;
    target.fabWrite = null;
  }
}
