/*
 * Tests UserSettingActivity with a signed-in user on a freshly reset test server. The first test
 * checks that the sound switch is stored in BaseApplication, so a second settings screen starts
 * from the stored value. The second test confirms withdrawal in its dialog. It then checks that
 * the server marks the member dropped, that the local session is cleared, and that the sign-in
 * screen opened with a cleared task later rejects that member.
 */
package kr.co.ixtelor.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.TestApplication;
import kr.co.ixtelor.app.TestSupport;
import kr.co.ixtelor.app.base.BaseApplication;
import kr.co.ixtelor.app.base.BaseType;
import kr.co.ixtelor.app.base.service.BaseResultCode;
import kr.co.ixtelor.app.dialog.MessageRoundOkCancelDialog;

@RunWith(RobolectricTestRunner.class)
public class UserSettingActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApplication.server().reset();
        // The user is already signed in before any settings screen is built, so the screen opens
        // as it would for a member.
        TestSupport.signedInUser("fan@example.com");
    }

    @Test
    public void soundOnAndOffIsKept() {
        UserSettingActivity screen = launch();
        TextView sound = screen.findViewById(R.id.view_sound);
        assertEquals(screen.getString(R.string.켜짐), sound.getText().toString());
        sound.performClick();
        assertEquals(screen.getString(R.string.꺼짐), sound.getText().toString());
        // The switch is stored in the application, not only in the view, and that is what lets the
        // next screen read it back.
        assertFalse(BaseApplication.getInstance().isOnSoundSetting());

        // the settings opened again show what was kept, and turn it back on
        sound = launch().findViewById(R.id.view_sound);
        assertEquals(screen.getString(R.string.꺼짐), sound.getText().toString());
        sound.performClick();
        assertEquals(screen.getString(R.string.켜짐), sound.getText().toString());
        assertTrue(BaseApplication.getInstance().isOnSoundSetting());
    }

    @Test
    public void withdrawalDropsTheMemberAndLogsOutToSignIn() throws Exception {
        UserSettingActivity screen = launch();
        screen.findViewById(R.id.view_member_drop).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof MessageRoundOkCancelDialog);
        assertEquals(screen.getString(R.string.탈퇴하시겠습니까_안내), ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        // Confirming sends the withdrawal to the server; the assertions below rely on its answer
        // having been applied.
        confirm.findViewById(R.id.ok).performClick();

        Intent signIn = SignInActivityTest.nextScreen();
        // The server state is checked first, since the local logout alone would not show that the
        // account was dropped.
        assertTrue(TestApplication.server().user("fan@example.com").dropped);
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
        // Masking with CLEAR_TASK checks that bit alone, so any other flags on the intent do not
        // matter.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, signIn.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertTrue(screen.isFinishing());
        assertNull(BaseApplication.getInstance().getLoginUser());
        // Both the stored login user and the session type are reset, so nothing of the member is
        // left locally.
        assertEquals(BaseType.SignIn.NoSessions, BaseApplication.getInstance().getUserSessionType());

        // the sign-in screen it returned to turns the member away
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SignInActivity again = Robolectric.buildActivity(SignInActivity.class, signIn).setup().get();
        SignInActivityTest.signInWithEmail(again, "fan@example.com", "heart2024");
        // The correct password is used, so the DropMember message shown can come only from the
        // server refusing a dropped member.
        SignInActivityTest.showsSnackBar(BaseResultCode.DropMember.getMessage(again));
    }

    /**
     * Opens the settings as the My page's settings icon does.
     */
    private static UserSettingActivity launch() {
        return Robolectric.buildActivity(UserSettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserSettingActivity.class))
                .setup().get();
    }
}
