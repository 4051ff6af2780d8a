/*
 * Assigns the sign-in screen's sixteen view fields from a source view found by id, and sets each
 * back to null on unbind. The one-argument constructor searches the activity window's decor view.
 * The Kakao and Facebook login widgets share the simple name LoginButton, so the Facebook one is
 * written fully qualified.
 */
package kr.co.ixtelor.app.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kakao.usermgmt.LoginButton;

import kr.co.ixtelor.app.R;

public class SignInActivity_ViewBinding implements Unbinder {
  private SignInActivity target;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target, View source) {
    this.target = target;

    // Each typed lookup throws if its id is missing or the view is of another class. A layout
    // change that drops or retypes any of these views breaks binding at construction.
    target.viewBackground = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'viewBackground'", ImageView.class);
    target.viewLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'viewLogo'", ImageView.class);
    target.viewIdentity = Utils.findRequiredViewAsType(source, R.id.view_identity, "field 'viewIdentity'", AppCompatEditText.class);
    target.viewPassword = Utils.findRequiredViewAsType(source, R.id.view_password, "field 'viewPassword'", AppCompatEditText.class);
    target.signInEmailButtonLayout = Utils.findRequiredViewAsType(source, R.id.layout_email_sign_in_button, "field 'signInEmailButtonLayout'", ViewGroup.class);
    target.signInEmailButton = Utils.findRequiredViewAsType(source, R.id.email_sign_in_button, "field 'signInEmailButton'", TextView.class);
    target.signUpEmailButton = Utils.findRequiredViewAsType(source, R.id.email_sign_up_button, "field 'signUpEmailButton'", TextView.class);
    target.findPasswordView = Utils.findRequiredViewAsType(source, R.id.find_password, "field 'findPasswordView'", TextView.class);
    // The Kakao and Facebook login buttons are bound separately from the kakaoSignUp and
    // facebookSignUp containers below, so each provider has both its login widget and a wrapping
    // layout.
    target.signInKakaoButton = Utils.findRequiredViewAsType(source, R.id.kakao_sign_up_real, "field 'signInKakaoButton'", LoginButton.class);
    target.signInFacebookButton = Utils.findRequiredViewAsType(source, R.id.facebook_sign_up_real, "field 'signInFacebookButton'", com.facebook.login.widget.LoginButton.class);
    target.kakaoSignUp = Utils.findRequiredViewAsType(source, R.id.kakao_sign_up, "field 'kakaoSignUp'", ViewGroup.class);
    target.facebookSignUp = Utils.findRequiredViewAsType(source, R.id.facebook_sign_up, "field 'facebookSignUp'", ViewGroup.class);
    target.viewLoginFacebook = Utils.findRequiredViewAsType(source, R.id.view_login_facebook, "field 'viewLoginFacebook'", TextView.class);
    target.viewLoginKakao = Utils.findRequiredViewAsType(source, R.id.view_login_kakao, "field 'viewLoginKakao'", TextView.class);
    // progressView and signInForm are looked up without a type check and bound as plain View.
    target.progressView = Utils.findRequiredView(source, R.id.login_progress, "field 'progressView'");
    target.signInForm = Utils.findRequiredView(source, R.id.login_form, "field 'signInForm'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBackground = null;
    target.viewLogo = null;
    target.viewIdentity = null;
    target.viewPassword = null;
    target.signInEmailButtonLayout = null;
    target.signInEmailButton = null;
    target.signUpEmailButton = null;
    target.findPasswordView = null;
    target.signInKakaoButton = null;
    target.signInFacebookButton = null;
    target.kakaoSignUp = null;
    target.facebookSignUp = null;
    target.viewLoginFacebook = null;
    target.viewLoginKakao = null;
    target.progressView = null;
    target.signInForm = null;
  }
}
