/*
 * Connects a QuizActivity to its layout. The constructor looks up each required view by resource
 * id under a root view and stores it in the activity's matching field. unbind later sets those
 * fields to null and drops the activity reference. The layout must already be in place when
 * binding starts, and each binding object can be unbound only once.
 */
package kr.co.ixtelor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;

public class QuizActivity_ViewBinding implements Unbinder {
  /**
   * This holds the activity whose fields get filled. unbind sets it to null, and that null is also
   * the sign that the bindings are already cleared.
   */
  private QuizActivity target;

  /**
   * This must run on the UI thread.
   */
  @UiThread
  public QuizActivity_ViewBinding(QuizActivity target) {
    // The search starts from the window's decor view, so the activity's content view must already
    // be set. Otherwise every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuizActivity_ViewBinding(QuizActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class. The quoted field name goes into that error message.
    target.viewBackground = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'viewBackground'", ImageView.class);
    target.viewBackgroundBottom = Utils.findRequiredViewAsType(source, R.id.view_bg_bottom, "field 'viewBackgroundBottom'", ImageView.class);
    target.viewPicture = Utils.findRequiredViewAsType(source, R.id.view_picture, "field 'viewPicture'", ImageView.class);
    target.viewQuizSeq = Utils.findRequiredViewAsType(source, R.id.view_quiz_seq, "field 'viewQuizSeq'", TextView.class);
    target.viewQuizTitle = Utils.findRequiredViewAsType(source, R.id.view_quiz_title, "field 'viewQuizTitle'", TextView.class);
    target.viewQuizQuestion1 = Utils.findRequiredViewAsType(source, R.id.view_quiz_question1, "field 'viewQuizQuestion1'", TextView.class);
    target.viewQuizQuestion2 = Utils.findRequiredViewAsType(source, R.id.view_quiz_question2, "field 'viewQuizQuestion2'", TextView.class);
    target.viewQuizQuestion3 = Utils.findRequiredViewAsType(source, R.id.view_quiz_question3, "field 'viewQuizQuestion3'", TextView.class);
    target.viewCount = Utils.findRequiredViewAsType(source, R.id.view_count, "field 'viewCount'", TextView.class);
    target.viewQuizCount = Utils.findRequiredViewAsType(source, R.id.view_quiz_count, "field 'viewQuizCount'", TextView.class);
    target.viewO = Utils.findRequiredViewAsType(source, R.id.view_o, "field 'viewO'", ImageView.class);
    target.viewX = Utils.findRequiredViewAsType(source, R.id.view_x, "field 'viewX'", ImageView.class);
    target.viewRed = Utils.findRequiredViewAsType(source, R.id.view_red, "field 'viewRed'", ImageView.class);
    target.viewCongratulations = Utils.findRequiredViewAsType(source, R.id.view_congratulations, "field 'viewCongratulations'", ImageView.class);
    // These four spacer views are bound as plain View, so they get no class check.
    target.viewTopSpace1 = Utils.findRequiredView(source, R.id.view_top_space_1, "field 'viewTopSpace1'");
    target.viewTopSpace2 = Utils.findRequiredView(source, R.id.view_top_space_2, "field 'viewTopSpace2'");
    target.viewTopSpace3 = Utils.findRequiredView(source, R.id.view_top_space_3, "field 'viewTopSpace3'");
    target.viewBottomSpace = Utils.findRequiredView(source, R.id.view_bottom_space, "field 'viewBottomSpace'");
  }

  /**
   * Any subclass that overrides unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    QuizActivity target = this.target;
    // A second unbind call reaches this line and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to the layout's views.
    target.viewBackground = null;
    target.viewBackgroundBottom = null;
    target.viewPicture = null;
    target.viewQuizSeq = null;
    target.viewQuizTitle = null;
    target.viewQuizQuestion1 = null;
    target.viewQuizQuestion2 = null;
    target.viewQuizQuestion3 = null;
    target.viewCount = null;
    target.viewQuizCount = null;
    target.viewO = null;
    target.viewX = null;
    target.viewRed = null;
    target.viewCongratulations = null;
    target.viewTopSpace1 = null;
    target.viewTopSpace2 = null;
    target.viewTopSpace3 = null;
    target.viewBottomSpace = null;
  }
}
