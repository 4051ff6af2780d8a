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
import org.robolectric.shadows.ShadowDialog;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.TestApplication;
import kr.co.ixtelor.app.TestSupport;
import kr.co.ixtelor.app.service.IApiService;
import kr.co.ixtelor.app.service.model.LoginUser;
import kr.co.ixtelor.app.service.request.RequestUpdateHeart;


@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    private HeartScreen screen;

    @Before
    public void setUp() {
        TestApplication.server().reset();
        screen = Robolectric.buildActivity(HeartScreen.class).setup().get();
    }

    @Test
    public void loadingShowsWhileTheServerAnswersAndTheAnswerIsUsed() throws Exception {
        screen.getBaseApplication().setNationCode(null);

        screen.lookUpCountry();
        assertTrue(screen.loadingProgress.isShowing());

        TestSupport.runMainLooperUntil(() -> screen.getBaseApplication().getNationCode() != null);
        assertEquals("k", screen.getBaseApplication().getNationCode());
        assertFalse(screen.loadingProgress.isShowing());
    }

    @Test
    public void withoutNetworkTheNetworkErrorShowsInsteadOfLoading() {
        ConnectivityManager connectivity = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        screen.lookUpCountry();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Not connected to the network. Exit the app.", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        assertFalse(screen.loadingProgress.isShowing());
        assertNull(screen.getBaseApplication().getNationCode());
        // dismissing it would end the process
        dialog.setOnDismissListener(null);
    }

    @Test
    public void heartCountersShowWhatTheServerHoldsForTheSignedInUser() throws Exception {
        // signed out: nothing to ask
        screen.checkCurrentMyHeart();
        assertFalse(screen.loadingProgress.isShowing());

        TestSupport.signUp("fan@example.com", "heart2024", "fan");
        IApiService api = TestSupport.api();
        assertEquals("true", api.updateHeart(new RequestUpdateHeart("fan@example.com", "buy", "7", "", "r", "")).execute().body().getResult());
        assertEquals("true", api.updateHeart(new RequestUpdateHeart("fan@example.com", "buy", "30", "", "p", "")).execute().body().getResult());
        LoginUser loginUser = TestSupport.signIn("fan@example.com", "heart2024");

        screen.checkCurrentMyHeart();
        TestSupport.runMainLooperUntil(() -> "7".contentEquals(screen.getBaseRedLikeCountView().getText()));
        assertEquals("30", screen.getBasePinkLikeCountView().getText().toString());
        assertEquals("7", loginUser.getMyPage().getRedHeart());
        assertEquals("30", loginUser.getMyPage().getPinkHeart());
        assertFalse(screen.loadingProgress.isShowing());
    }
}
