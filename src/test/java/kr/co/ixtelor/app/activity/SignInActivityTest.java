/*
 * Robolectric tests of the sign-in screen against the reset in-process AppServer. They cover email
 * sign-in errors and success, signing in on the next launch from the stored session, Kakao sign-in
 * for unknown and known accounts, a first run that denies contacts, and the Facebook button
 * handing off to the SDK. setUp grants the first-run permissions, and the @After step logs Kakao
 * out so an opened session does not carry into the next test. The static helpers are
 * package-visible so other tests can launch the screen, sign in, wait for a snackbar, and take the
 * next started activity from the application's queue.
 */
package kr.co.ixtelor.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.FacebookActivity;
import com.facebook.internal.CallbackManagerImpl;
import com.gun0912.tedpermission.PermissionRequestActivity;
import com.kakao.auth.Session;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.kakao.usermgmt.response.model.UserProfile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.TestApplication;
import kr.co.ixtelor.app.TestSupport;
import kr.co.ixtelor.app.base.BaseApplication;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.base.BaseRequestCode;
import kr.co.ixtelor.app.base.BaseType;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.base.service.BaseResultCode;
import kr.co.ixtelor.app.dialog.TopSnackBarDialog;
import kr.co.ixtelor.app.service.request.RequestSelectFavoriteArtist;
import kr.co.ixtelor.app.service.request.RequestSignUpSns;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    @Before
    public void setUp() {
        // Every test starts from seeded server state with no accounts but those it registers
        // itself.
        TestApplication.server().reset();
        // the user allowed what the first run asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
    }

    @After
    public void logOutOfKakao() {
        // The Kakao Session is process-wide, so a session opened by one test would otherwise sign
        // the next one in.
        UserManagement.requestLogout(new LogoutResponseCallback() {
            @Override
            public void onCompleteLogout() {
            }
        });
    }

    @Test
    public void signsInWithEmailAndByItselfOnTheNextLaunch() throws Exception {
        // The account exists on the server, but nothing is stored on the device, so the first
        // launch waits for typed input.
        TestSupport.signUp("fan@example.com", "heart2024", "fan");
        SignInActivity screen = launch();

        // An unknown email and a wrong password each get their own result-code message in the top
        // snackbar.
        signInWithEmail(screen, "nobody@example.com", "heart2024");
        showsSnackBar(BaseResultCode.NoSignUp.getMessage(screen));
        signInWithEmail(screen, "fan@example.com", "heart2025");
        showsSnackBar(BaseResultCode.IncorrectPassword.getMessage(screen));

        // no favourite artist yet: its selection opens
        signInWithEmail(screen, "fan@example.com", "heart2024");
        Intent next = nextScreen();
        assertEquals(ArtistLoveSettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(BaseActivity.ToolbarType.TITLE, next.getSerializableExtra(BaseIntentKey.ToolbarType));
        // The sign-in screen finishes itself once it has started the next screen.
        assertTrue(screen.isFinishing());

        // with an artist chosen, the next launch signs in from the stored session without typing
        TestSupport.api().selectFavoriteArtist(new RequestSelectFavoriteArtist("fan@example.com", "1")).execute();
        // The stored credentials from the previous sign-in let this launch sign in on its own.
        // With artist "1" chosen it now goes to MainActivity, and the email field is filled in.
        SignInActivity again = launch();
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals("fan@example.com", ((TextView) again.findViewById(R.id.view_identity)).getText().toString());
        assertEquals("1", BaseApplication.getInstance().getLoginUser().getUserProfile().getLoveMost());
    }

    @Test
    public void kakaoSendsAnUnknownAccountToSignUpAndSignsInAKnownOne() throws Exception {
        // The known account uses SNS token "4242", the Kakao user id opened later in this test.
        RequestSignUpSns known = new RequestSignUpSns();
        known.setEmail("kakao@example.com");
        known.setName("카카오팬");
        known.setSnsType(BaseType.SignIn.카카오톡.getCode());
        known.setSnsToken("4242");
        assertEquals(BaseResultCode.Ok.getCode(), TestSupport.api().signUpSns(known).execute().body().getResult());

        // a Kakao account on the device that has not signed up here
        Session.getCurrentSession().open(new UserProfile(777, "new@example.com", "http://k.example/777.png"));
        SignInActivity screen = launch();
        screen.findViewById(R.id.kakao_sign_up).performClick();
        Intent signUp = nextScreen();
        assertEquals(SignUpStepActivity.class.getName(), signUp.getComponent().getClassName());
        // nextScreen consumed the application's record. This reads the activity's own for-result
        // record to get the request code.
        assertEquals(BaseRequestCode.Kakao, shadowOf(screen).getNextStartedActivityForResult().requestCode);
        assertEquals(SignUpStepActivity.SignUpType.카카오톡, signUp.getSerializableExtra(BaseIntentKey.SignUpType));
        assertEquals("new@example.com", signUp.getStringExtra(BaseIntentKey.Email));
        // The SNS token passed on is the Kakao user id 777 as a string.
        assertEquals("777", signUp.getStringExtra(BaseIntentKey.SnsToken));

        // backing out of the sign-up logs the Kakao account out; then a known account signs in
        shadowOf(screen).receiveResult(signUp, Activity.RESULT_CANCELED, null);
        // Cancelling the sign-up closes the Kakao session.
        assertFalse(Session.getCurrentSession().isOpened());
        // Opening a session for the known id signs in without another launch. With no favourite
        // artist yet, it leads to artist selection.
        Session.getCurrentSession().open(new UserProfile(4242, "kakao@example.com", ""));
        assertEquals(ArtistLoveSettingActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals("kakao@example.com", BaseApplication.getInstance().getLoginUser().getUserProfile().getEmail());
        assertEquals(BaseType.SignIn.카카오톡, BaseApplication.getInstance().getUserSessionType());
    }

    @Test
    public void aFirstRunThatDeniesTheContactsStillSignsInWithKakao() throws Exception {
        // This overrides the grant from setUp, so the first-run check asks TedPermission for
        // contacts.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CONTACTS);
        Session.getCurrentSession().open(new UserProfile(777, "new@example.com", ""));
        SignInActivity screen = launch();
        Intent request = shadowOf(screen).getNextStartedActivity();
        assertEquals(PermissionRequestActivity.class.getName(), request.getComponent().getClassName());
        // The request activity is built so the test can answer the platform's question itself.
        PermissionRequestActivity ask = Robolectric.buildActivity(PermissionRequestActivity.class, request).setup().get();
        shadowOf(ask).getNextStartedActivity(); // the platform's question
        // The denial goes straight to the request activity's callback, as the platform would
        // deliver it.
        ask.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_CONTACTS}, new int[]{PackageManager.PERMISSION_DENIED});

        // Kakao sign-up still opens even though contacts were refused.
        screen.findViewById(R.id.kakao_sign_up).performClick();
        assertEquals(SignUpStepActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void theFacebookButtonAsksTheSdkToLogIn() throws Exception {
        SignInActivity screen = launch();
        screen.findViewById(R.id.facebook_sign_up).performClick();
        // the SDK's login screen, whose answer comes back to the sign-in screen's callback manager
        ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), login.intent.getComponent().getClassName());
        // The request code is the Facebook SDK's login offset, which the screen's callback manager
        // uses to route the answer.
        assertEquals(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), login.requestCode);
    }

    /**
     * Opens the sign-in screen as IntroActivity does and waits out its start: the permission check and
     * session sign-in a second later, a stored email sign-in 50 ms after that.
     */
    static SignInActivity launch() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignInActivity.class);
        // These are the flags IntroActivity launches with, clearing any earlier task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
        // Idling one second runs the delayed permission check and session sign-in. The stored
        // email sign-in it schedules 50 ms later falls beyond that window, so a second idle is
        // needed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return screen;
    }

    static void signInWithEmail(SignInActivity screen, String email, String password) {
        ((EditText) screen.findViewById(R.id.view_identity)).setText(email);
        ((EditText) screen.findViewById(R.id.view_password)).setText(password);
        // The email sign-in button reads both fields only when it is clicked.
        screen.findViewById(R.id.layout_email_sign_in_button).performClick();
    }

    static void showsSnackBar(String message) throws InterruptedException {
        TestSupport.runMainLooperUntil(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The dialog's type is checked before the message view is read. isShowing skips a
            // snackbar that has already been dismissed.
            return dialog instanceof TopSnackBarDialog && dialog.isShowing()
                    && message.equals(((TextView) dialog.findViewById(R.id.message)).getText().toString());
        });
    }

    /**
     * The next screen any screen starts, once the server's answers have come.
     */
    static Intent nextScreen() throws InterruptedException {
        // peek waits without consuming, and get then removes the intent, so each call returns a
        // different started screen.
        TestSupport.runMainLooperUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
