/*
 * Tests how the push-routing activity acts on the code extra of a tapped push. tap builds the push
 * intent from an action name and the app package, checks that the package manager resolves it to
 * NotificationSwitchActivity, and then builds that activity. With a signed-in user, the code
 * "heart" starts MyHeartHistoryActivity for a result. When that result comes back, it starts
 * MainActivity on the my-page tab. The code "item" starts MyItemActivity for a result. With no
 * signed-in user, the push opens sign-in with the task cleared.
 */
package kr.co.ixtelor.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.TestApplication;
import kr.co.ixtelor.app.TestSupport;
import kr.co.ixtelor.app.base.BaseIntentKey;

@RunWith(RobolectricTestRunner.class)
public class NotificationSwitchActivityTest {

    @Before
    public void setUp() {
        TestApplication.server().reset();
    }

    @Test
    public void aPushOpensItsScreenThenMyPage() throws Exception {
        // Only this test signs in; the other test leaves it out to reach the sign-in branch.
        TestSupport.signedInUser("fan@example.com");

        NotificationSwitchActivity heartPush = tap("heart");
        ShadowActivity.IntentForResult history = shadowOf(heartPush).getNextStartedActivityForResult();
        assertEquals(MyHeartHistoryActivity.class.getName(), history.intent.getComponent().getClassName());
        // Back from the heart history
        Activity historyScreen = Robolectric.buildActivity(MyHeartHistoryActivity.class, history.intent).setup().get();
        historyScreen.onBackPressed();
        assertTrue(historyScreen.isFinishing());
        // Robolectric does not pass results between hand-built activities, so the history screen's
        // own result code is fed back by hand.
        shadowOf(heartPush).receiveResult(history.intent, shadowOf(historyScreen).getResultCode(), null);
        // The main screen is started only after the history result arrives, not when the push
        // first opens.
        Intent main = shadowOf(heartPush).getNextStartedActivity();
        assertEquals(MainActivity.MainNavigationType.마이페이지, main.getSerializableExtra(BaseIntentKey.MainNavigationType));
        MainActivity mainScreen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Checks that the navigation extra actually selects the my-page item of the bottom
        // navigation.
        assertEquals(R.id.navigation_my, mainScreen.navigation.getSelectedItemId());

        // A second, separate push on a fresh activity, with the same user still signed in.
        ShadowActivity.IntentForResult items = shadowOf(tap("item")).getNextStartedActivityForResult();
        assertEquals(MyItemActivity.class.getName(), items.intent.getComponent().getClassName());
    }

    @Test
    public void aPushWithNoSignedInUserOpensSignIn() {
        Intent signIn = shadowOf(tap("heart")).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
        // The mask keeps only the CLEAR_TASK bit, so other flags set on the intent do not affect
        // the check.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, signIn.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    /**
     * Opens what a tapped push opens: its click action, with the push's data as extras.
     */
    private static NotificationSwitchActivity tap(String code) {
        // The push is addressed by action and package, not by class, so resolving it proves the
        // manifest maps the action to this activity.
        Intent push = new Intent("kr.co.ixtelor.app.NOTIFICATION_SWITCH").setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(BaseIntentKey.Code, code).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ResolveInfo opens = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(push, 0);
        assertEquals(NotificationSwitchActivity.class.getName(), opens.activityInfo.name);
        return Robolectric.buildActivity(NotificationSwitchActivity.class, push).setup().get();
    }
}
