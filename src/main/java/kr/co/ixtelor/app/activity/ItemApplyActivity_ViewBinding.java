/*
 * Links ItemApplyActivity's toolbarRoot and webView to the toolbar_root and web_view views, and
 * nulls both on unbind. The one-argument constructor finds them in the activity's decor view.
 */
package kr.co.ixtelor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;

public class ItemApplyActivity_ViewBinding implements Unbinder {
  private ItemApplyActivity target;

  @UiThread
  public ItemApplyActivity_ViewBinding(ItemApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ItemApplyActivity_ViewBinding(ItemApplyActivity target, View source) {
    this.target = target;

    target.toolbarRoot = Utils.findRequiredViewAsType(source, R.id.toolbar_root, "field 'toolbarRoot'", ViewGroup.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Because target is copied to a local and the field cleared first, a second unbind throws
    // rather than silently clearing nothing.
    ItemApplyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarRoot = null;
    target.webView = null;
  }
}
