/*
 * Uses MainActivity to check BaseActivity's server calls and loading dialog. The loading dialog
 * shows from creation until the country code answer has been applied. With no active network, the
 * network error dialog shows and no request is made. After heart purchases, switching tabs makes
 * the shown counters and the signed-in LoginUser hold the server's counts.
 */
package kr.co.ixtelor.app.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.TestApplication;
import kr.co.ixtelor.app.TestSupport;
import kr.co.ixtelor.app.activity.MainActivity;
import kr.co.ixtelor.app.activity.MainActivityTest;
import kr.co.ixtelor.app.service.IApiService;
import kr.co.ixtelor.app.service.model.LoginUser;
import kr.co.ixtelor.app.service.request.RequestUpdateHeart;

/**
 * The base calls as the main screen makes them: the country lookup in initData, the heart count on each tab.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Kept from setUp so the last test can check that the same LoginUser object the application
     * holds is updated in place.
     */
    private LoginUser loginUser;

    @Before
    public void setUp() throws Exception {
        TestApplication.server().reset();
        loginUser = TestSupport.signedInUser("fan@example.com");
    }

    @Test
    public void loadingShowsWhileTheServerAnswersAndTheAnswerIsUsed() throws Exception {
        // created, its calls made, and the main looper not run yet: no answer can have been used
        ActivityController<MainActivity> opening = Robolectric.buildActivity(MainActivity.class).create();
        MainActivity main = opening.get();
        // The loading dialog is already showing right after onCreate, before any answer could
        // arrive.
        assertTrue(main.loadingProgress.isShowing());
        assertNull(main.getBaseApplication().getNationCode());

        // The rest of the lifecycle is run, and the looper is then run until the answer has both
        // set the country code and hidden the loading dialog.
        opening.start().postCreate(null).resume().visible();
        TestSupport.runMainLooperUntil(() -> main.getBaseApplication().getNationCode() != null && !main.loadingProgress.isShowing());
        assertEquals("k", main.getBaseApplication().getNationCode());
    }

    @Test
    public void withoutNetworkTheNetworkErrorShowsInsteadOfLoading() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity check report no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        MainActivity main = MainActivityTest.open();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Asserts the English message, which is what the test runner's default resources give.
        assertEquals("Not connected to the network. Exit the app.", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        assertFalse(main.loadingProgress.isShowing());
        // No lookup was answered, so the country code stays unset and the loading dialog never
        // stayed up.
        assertNull(main.getBaseApplication().getNationCode());
        // dismissing one would end the process
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            // Each shown dialog's dismiss listener is removed, so closing them at teardown cannot
            // run the exit.
            shown.setOnDismissListener(null);
        }
    }

    @Test
    public void heartCountersShowWhatTheServerHoldsForTheSignedInUser() throws Exception {
        MainActivity main = MainActivityTest.openPastAttendance();

        // hearts bought after the screen opened show on the next tab
        IApiService api = TestSupport.api();
        // Two purchases through the API: 7 of kind "r" (red) and 30 of kind "p" (pink). Each must
        // be accepted, with result "true".
        assertEquals("true", api.updateHeart(new RequestUpdateHeart("fan@example.com", "buy", "7", "", "r", "")).execute().body().getResult());
        assertEquals("true", api.updateHeart(new RequestUpdateHeart("fan@example.com", "buy", "30", "", "p", "")).execute().body().getResult());
        // Opening another tab makes the base ask the server for the counts again.
        main.findViewById(R.id.navigation_quiz).performClick();
        // the pink ones with the 10 that the day's attendance paid
        TestSupport.runMainLooperUntil(() -> "7".contentEquals(main.getBaseRedLikeCountView().getText())
                && "40".contentEquals(main.getBasePinkLikeCountView().getText()) && !main.loadingProgress.isShowing());
        // The counters and the user object agree, so the refresh also wrote into the signed-in
        // user's my page.
        assertEquals("7", loginUser.getMyPage().getRedHeart());
        assertEquals("40", loginUser.getMyPage().getPinkHeart());
    }
}
