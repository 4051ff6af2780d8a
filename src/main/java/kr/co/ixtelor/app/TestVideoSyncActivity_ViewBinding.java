/*
 * Assigns and clears TestVideoSyncActivity's videoView field. Construction looks the view up by id
 * and assigns it, and unbind nulls it once, throwing if called again.
 */
package kr.co.ixtelor.app;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.base.mediaplayer.BaseVideoView;

public class TestVideoSyncActivity_ViewBinding implements Unbinder {
  private TestVideoSyncActivity target;

  @UiThread
  public TestVideoSyncActivity_ViewBinding(TestVideoSyncActivity target) {
    // Searches from the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestVideoSyncActivity_ViewBinding(TestVideoSyncActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is absent or the view is not a
    // BaseVideoView.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.play_video_texture, "field 'videoView'", BaseVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestVideoSyncActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
  }
}
