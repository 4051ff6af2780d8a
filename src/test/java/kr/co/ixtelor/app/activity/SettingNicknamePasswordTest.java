package kr.co.ixtelor.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.TestApplication;
import kr.co.ixtelor.app.TestSupport;
import kr.co.ixtelor.app.base.BaseFileKey;
import kr.co.ixtelor.app.dialog.TopSnackBarDialog;
import kr.co.ixtelor.app.service.model.LoginUser;
import kr.co.ixtelor.app.util.CommonTask;

/**
 * The nickname and password screens, opened from the user settings with no extras.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingNicknamePasswordTest {

    /**
     * This is the object signedInUser returned. The nickname test checks that the screen updated
     * it in place.
     */
    private LoginUser loginUser;

    @Before
    public void setUp() throws Exception {
        TestApplication.server().reset();
        // The other account is signed up before fan signs in, so fan stays the signed-in user.
        TestSupport.signUp("other@example.com", "heart2024", "다른팬");
        // signedInUser names this account "fan", which the taken-name case expects to remain
        // unchanged.
        loginUser = TestSupport.signedInUser("fan@example.com");
    }

    @Test
    public void theNicknameChangesOnTheServerWhenWellFormedAndFree() throws Exception {
        SettingNicknameActivity screen = Robolectric.buildActivity(SettingNicknameActivity.class).setup().get();

        screen.editText.setText("ㅎㅎ팬");
        screen.checkButton.performClick();
        // "ㅎㅎ팬" contains bare jamo, so the check rejects it locally with the jamo warning.
        assertEquals(screen.getString(R.string.닉네임_자음_모음_경고문구), screen.viewMessage.getText().toString());
        screen.editText.setText("새 팬");
        screen.checkButton.performClick();
        // A space inside the name gets the whitespace warning.
        assertEquals(screen.getString(R.string.닉네임_공백_경고문구), screen.viewMessage.getText().toString());

        // taken: the server keeps the old name and the screen stays
        screen.editText.setText("다른팬");
        screen.checkButton.performClick();
        // The taken name does reach the server, so the test waits for its loading to end before
        // checking that nothing changed.
        TestSupport.runMainLooperUntil(() -> !screen.loadingProgress.isShowing());
        assertEquals("fan", TestApplication.server().user("fan@example.com").name);
        assertFalse(screen.isFinishing());

        screen.editText.setText("새팬");
        screen.checkButton.performClick();
        closesWithOk(screen, R.string.닉네임_변경_완료);
        assertEquals("새팬", TestApplication.server().user("fan@example.com").name);
        // The in-memory profile follows the server without signing in again.
        assertEquals("새팬", loginUser.getUserProfile().getName());
    }

    @Test
    public void thePasswordChangesOnTheServerAndForTheNextSignIn() throws Exception {
        SettingPasswordActivity screen = Robolectric.buildActivity(SettingPasswordActivity.class).setup().get();

        // With an empty field, the message joins the prompt with the rule in parentheses.
        screen.checkButton.performClick();
        assertEquals(screen.getString(R.string.패스워드를_입력해주세요) + " (" + screen.getString(R.string.영문_숫자_포함_8자_이상) + ")",
                screen.viewMessage.getText().toString());
        screen.editText.setText("onlyletters");
        screen.checkButton.performClick();
        assertEquals(screen.getString(R.string.영문_숫자_포함_8자_이상), screen.viewMessage.getText().toString());
        // No loading is shown, so a rule failure never sends a request.
        assertFalse(screen.loadingProgress.isShowing());

        screen.editText.setText("newheart77");
        screen.checkButton.performClick();
        closesWithOk(screen, R.string.비밀번호_변경_완료);
        assertEquals("newheart77", TestApplication.server().user("fan@example.com").password);
        // The new password is also stored under BaseFileKey.Password, which the next sign-in
        // reads.
        assertEquals("newheart77", CommonTask.loadValue(screen, BaseFileKey.Password));
    }

    private static void closesWithOk(Activity screen, int confirmation) throws Exception {
        // The type is checked before the message view is read, so a loading dialog in between is
        // skipped.
        TestSupport.runMainLooperUntil(() -> ShadowDialog.getLatestDialog() instanceof TopSnackBarDialog && screen.getString(confirmation).equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString()));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result is set at once, but the screen finishes only after this one-second idle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
    }
}
