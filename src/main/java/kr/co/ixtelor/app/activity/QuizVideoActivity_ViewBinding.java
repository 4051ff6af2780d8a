/*
 * Binds QuizVideoActivity's video view, congratulations image and background view from its layout
 * by id. unbind sets those three fields to null once and throws if it is called again.
 */
package kr.co.ixtelor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.base.mediaplayer.BaseVideoView;

public class QuizVideoActivity_ViewBinding implements Unbinder {
  private QuizVideoActivity target;

  @UiThread
  public QuizVideoActivity_ViewBinding(QuizVideoActivity target) {
    // The search starts from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuizVideoActivity_ViewBinding(QuizVideoActivity target, View source) {
    this.target = target;

    target.videoView = Utils.findRequiredViewAsType(source, R.id.play_video_texture, "field 'videoView'", BaseVideoView.class);
    target.viewCongratulations = Utils.findRequiredViewAsType(source, R.id.view_congratulations, "field 'viewCongratulations'", ImageView.class);
    // The background is bound as plain View, so it gets no class check.
    target.viewBackground = Utils.findRequiredView(source, R.id.view_background, "field 'viewBackground'");
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.viewCongratulations = null;
    target.viewBackground = null;
  }
}
