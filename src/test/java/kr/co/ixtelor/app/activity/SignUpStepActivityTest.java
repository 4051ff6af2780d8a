/*
 * Robolectric tests drive SignUpStepActivity's pager against the test server that TestApplication
 * provides, typing into each step's field and pressing that step's check button. Before every test
 * the server is reset and seeded with one account, so the email and nickname duplicate checks have
 * something to collide with. Email sign-up walks the terms, email, password, confirmation and
 * nickname pages (items 0 to 4). Kakao sign-up has three pages, with the email taken from the
 * intent. Helpers reach views through the pager, read each field's message from the field's
 * parent, and run the main looper until the server's answers have been applied.
 */
package kr.co.ixtelor.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Locale;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.TestApplication;
import kr.co.ixtelor.app.TestSupport;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.dialog.MessageOkCancelDialog;
import kr.co.ixtelor.app.dialog.TopSnackBarDialog;

import server.State;

@RunWith(RobolectricTestRunner.class)
public class SignUpStepActivityTest {

    private SignUpStepActivity screen;

    @Before
    public void setUp() throws Exception {
        TestApplication.server().reset();
        TestSupport.signUp("taken@example.com", "heart2024", "먼저온팬");
    }

    @Test
    public void signsUpWithEmailThroughEveryStep() throws Exception {
        screen = launch(SignUpStepActivity.SignUpType.일반, "", "");
        agreeToTheServersTerms();

        // a taken email offers to find the password; declining keeps the step
        enter(R.id.view_identity, "taken@example.com", R.id.checkButton1);
        // The duplicate check is answered by the server asynchronously, so the looper is run until
        // the offer dialog is the latest dialog rather than asserted at once.
        TestSupport.runMainLooperUntil(() -> ShadowDialog.getLatestDialog() instanceof MessageOkCancelDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.이메일중복안내), text(offer.findViewById(R.id.message)));
        assertEquals(screen.getString(R.string.비밀번호_찾기), text(offer.findViewById(R.id.ok)));
        // Declining keeps the pager on item 1 and leaves the duplicate message under the email
        // field.
        offer.findViewById(R.id.cancel).performClick();
        assertEquals(screen.getString(R.string.이미_사용중인_이메일입니다), message(R.id.view_identity));

        enter(R.id.view_identity, "newfan@example.com", R.id.checkButton1);
        // Item 2, the password page, is reached only after the server has accepted the new email.
        TestSupport.runMainLooperUntil(() -> screen.viewPager.getCurrentItem() == 2);

        // "short12" has 7 characters, one short of the 8-character rule. This check needs no
        // server, so the message is asserted without running the looper.
        enter(R.id.view_password, "short12", R.id.checkButton2);
        assertEquals(screen.getString(R.string.영문_숫자_포함_8자_이상), message(R.id.view_password));
        enter(R.id.view_password, "heart2024", R.id.checkButton2);
        assertEquals(3, screen.viewPager.getCurrentItem());

        // Differs from the password entered above, so the confirmation is rejected and the pager
        // stays on item 3.
        enter(R.id.view_password_again, "heart2025", R.id.checkButton3);
        assertEquals(screen.getString(R.string.패스워드가_일치하지_않습니다), message(R.id.view_password_again));
        enter(R.id.view_password_again, "heart2024", R.id.checkButton3);
        assertEquals(4, screen.viewPager.getCurrentItem());

        Locale device = Locale.getDefault();
        // The nickname check runs under the Korean default locale and is restored in finally, even
        // if the click throws, so the device locale does not leak into other tests. "ㅋㅋ팬" holds
        // bare consonant letters, and the expected answer is the consonant-and-vowel warning.
        Locale.setDefault(Locale.KOREA);
        try {
            enter(R.id.view_nickname, "ㅋㅋ팬", R.id.checkButton4);
        } finally {
            Locale.setDefault(device);
        }
        assertEquals(screen.getString(R.string.닉네임_자음_모음_경고문구), message(R.id.view_nickname));
        enter(R.id.view_nickname, "먼저온팬", R.id.checkButton4);
        // Unlike the format check, the nickname duplicate check waits on the server's answer
        // before its message appears.
        TestSupport.runMainLooperUntil(() -> screen.getString(R.string.이미_사용중인_닉네임입니다).equals(message(R.id.view_nickname)));

        enter(R.id.view_nickname, "새로온팬", R.id.checkButton4);
        finishesWithOk();
        // The account is read back from the server state, showing the password and nickname as
        // they were typed.
        State.User user = TestApplication.server().user("newfan@example.com");
        assertEquals("heart2024", user.password);
        assertEquals("새로온팬", user.name);
    }

    @Test
    public void snsSignUpSkipsThePasswordSteps() throws Exception {
        // as SignInActivity opens it after a Kakao sign-in with no account yet
        screen = launch(SignUpStepActivity.SignUpType.카카오톡, "kakao@example.com", "4242");
        // Three pages in place of five: terms, email and nickname, with both password pages left
        // out.
        assertEquals(3, screen.viewPager.getAdapter().getCount());
        agreeToTheServersTerms();

        assertEquals("kakao@example.com", text(screen.viewPager.findViewById(R.id.view_identity)));
        // The email field is already filled from the intent, so only the check button is pressed.
        screen.viewPager.findViewById(R.id.checkButton1).performClick();
        TestSupport.runMainLooperUntil(() -> screen.viewPager.getCurrentItem() == 2);
        // No password page exists in this pager, so the id finds nothing and item 2 is the
        // nickname page.
        assertNull(screen.viewPager.findViewById(R.id.view_password));

        enter(R.id.view_nickname, "카카오팬", R.id.checkButton4);
        finishesWithOk();
        // The result intent hands the SNS token back to the screen that opened sign-up.
        assertEquals("4242", shadowOf(screen).getResultIntent().getStringExtra(BaseIntentKey.SnsToken));
        State.User user = TestApplication.server().user("kakao@example.com");
        // The Kakao type is stored on the server as snsType "k", with no password kept.
        assertEquals("k", user.snsType);
        assertEquals("4242", user.snsToken);
        assertNull(user.password);
    }

    /**
     * Every extra the activity reads is set, with an empty image URL. setup() runs create, start,
     * resume and visible, so the returned screen already shows its first page.
     */
    private static SignUpStepActivity launch(SignUpStepActivity.SignUpType type, String email, String snsToken) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignUpStepActivity.class);
        intent.putExtra(BaseIntentKey.SignUpType, type);
        intent.putExtra(BaseIntentKey.Email, email);
        intent.putExtra(BaseIntentKey.SnsToken, snsToken);
        intent.putExtra(BaseIntentKey.ImageUrl, "");
        return Robolectric.buildActivity(SignUpStepActivity.class, intent).setup().get();
    }

    private void agreeToTheServersTerms() throws Exception {
        // The expected texts come from the server's seed, under the policy object's "t" and "p"
        // keys. The screen loads them from the server, so the looper is run until both texts
        // match.
        String terms = TestApplication.server().state().seed.getAsJsonObject("policy").get("t").getAsString();
        String privacy = TestApplication.server().state().seed.getAsJsonObject("policy").get("p").getAsString();
        TestSupport.runMainLooperUntil(() -> terms.equals(text(screen.viewPager.findViewById(R.id.view_terms_of_conditions_all)))
                && privacy.equals(text(screen.viewPager.findViewById(R.id.view_privacy_statement_all))));
        // Agreeing to all terms moves the pager straight to the email page.
        screen.viewPager.findViewById(R.id.layout_view_agree_all).performClick();
        assertEquals(1, screen.viewPager.getCurrentItem());
    }

    /**
     * After the server's Ok the completion notice closes itself in a second, and then the screen.
     */
    private void finishesWithOk() throws Exception {
        TestSupport.runMainLooperUntil(() -> ShadowDialog.getLatestDialog() instanceof TopSnackBarDialog
                && screen.getString(R.string.회원가입을_완료하였습니다).equals(text(ShadowDialog.getLatestDialog().findViewById(R.id.message))));
        // idleFor moves the paused main looper's clock one second ahead without real waiting, so
        // the delayed close of the notice and the screen runs before the finish is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    /**
     * Views are found from the pager, so the ids must be unique among its attached pages. The
     * click runs synchronously, but server checks still need the looper to be run afterwards.
     */
    private void enter(int fieldId, String value, int buttonId) {
        ((EditText) screen.viewPager.findViewById(fieldId)).setText(value);
        screen.viewPager.findViewById(buttonId).performClick();
    }

    private String message(int fieldId) {
        // Every step shows its message in a view with the same id, so the search starts from the
        // field's parent to reach the message that belongs to that field.
        return text(((View) screen.viewPager.findViewById(fieldId).getParent()).findViewById(R.id.view_message));
    }

    private static String text(View view) {
        // Assumes the view is a TextView; a missing view or another type fails the test with an
        // exception rather than an assertion.
        return ((TextView) view).getText().toString();
    }
}
