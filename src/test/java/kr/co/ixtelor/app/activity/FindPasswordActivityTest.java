/*
 * Tests password recovery from its two entry points. From the sign-up email step, a taken email
 * leads to FindPasswordActivity for a result with the email filled in; the server then stores a
 * new password, a snackbar reports it, and both screens finish with RESULT_OK. Opened with no
 * extras, as the sign-in link does, the field is empty, a malformed email is refused on the
 * device, and an unknown one is refused by the server while the stored password stays as it was.
 */
package kr.co.ixtelor.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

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
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.base.BaseRequestCode;
import kr.co.ixtelor.app.dialog.MessageOkCancelDialog;
import kr.co.ixtelor.app.dialog.TopSnackBarDialog;
import kr.co.ixtelor.app.util.CommonTask;

@RunWith(RobolectricTestRunner.class)
public class FindPasswordActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApplication.server().reset();
        TestSupport.signUp("fan@example.com", "heart2024", "fan");
    }

    @Test
    public void aRegisteredEmailGetsANewPasswordAndAnUnknownOneIsRefused() throws Exception {
        // from the sign-up email step: the email is taken, the user takes the offer to find the password
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignUpStepActivity.class);
        intent.putExtra(BaseIntentKey.SignUpType, SignUpStepActivity.SignUpType.일반);
        SignUpStepActivity signUp = Robolectric.buildActivity(SignUpStepActivity.class, intent).setup().get();
        // Page 1 of the pager is the email step.
        signUp.viewPager.setCurrentItem(1);
        ((EditText) signUp.viewPager.findViewById(R.id.view_identity)).setText("fan@example.com");
        signUp.viewPager.findViewById(R.id.checkButton1).performClick();
        // An email already taken brings up an ok/cancel dialog; its ok starts the password screen
        // for a result.
        TestSupport.runMainLooperUntil(() -> ShadowDialog.getLatestDialog() instanceof MessageOkCancelDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        ShadowActivity.IntentForResult find = shadowOf(signUp).getNextStartedActivityForResult();
        assertEquals(BaseRequestCode.FindPassword, find.requestCode);

        FindPasswordActivity screen = Robolectric.buildActivity(FindPasswordActivity.class, find.intent).setup().get();
        assertEquals("fan@example.com", screen.editText.getText().toString());
        screen.checkButton.performClick();
        // The server replaces the password; the wait ends once it differs from the sign-up one.
        TestSupport.runMainLooperUntil(() -> !"heart2024".equals(TestApplication.server().user("fan@example.com").password));
        String sent = TestApplication.server().user("fan@example.com").password;
        // The generated password must pass the app's own password format rule.
        assertTrue(CommonTask.checkPasswordFormat(sent));
        TestSupport.runMainLooperUntil(() -> ShadowDialog.getLatestDialog() instanceof TopSnackBarDialog
                && screen.getString(R.string.새_비밀번호를_이메일로_보냈습니다).equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString()));
        // The screen finishes about a second after the snackbar shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // the sign-up screen closes on that result
        shadowOf(signUp).receiveResult(find.intent, Activity.RESULT_OK, null);
        assertTrue(signUp.isFinishing());

        // from the sign-in screen's link: no email given; a malformed one is refused before asking, an unknown one by the server
        FindPasswordActivity unknown = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        assertEquals("", unknown.editText.getText().toString());
        unknown.editText.setText("nobody@");
        unknown.checkButton.performClick();
        assertEquals(unknown.getString(R.string.이메일_형식이_올바르지_않습니다), unknown.viewMessage.getText().toString());
        // No loading dialog means the malformed email was refused before any server call.
        assertFalse(unknown.loadingProgress.isShowing());
        unknown.editText.setText("nobody@example.com");
        unknown.checkButton.performClick();
        TestSupport.runMainLooperUntil(() -> unknown.getString(R.string.가입되지_않은_이메일_아이디입니다).contentEquals(unknown.viewMessage.getText()));
        assertFalse(unknown.isFinishing());
        // The refused request leaves the password sent earlier unchanged.
        assertEquals(sent, TestApplication.server().user("fan@example.com").password);
        assertNotEquals(Activity.RESULT_OK, shadowOf(unknown).getResultCode());
    }
}
