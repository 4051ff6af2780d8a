package kr.co.ixtelor.app.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.TestApplication;
import kr.co.ixtelor.app.base.BaseType;
import kr.co.ixtelor.app.service.IApiService;
import kr.co.ixtelor.app.service.ServiceData;
import kr.co.ixtelor.app.service.model.LoginUser;
import kr.co.ixtelor.app.service.model.UserProfile;
import kr.co.ixtelor.app.service.request.RequestSignUp;
import kr.co.ixtelor.app.service.request.RequestUpdateHeart;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    private HeartScreen screen;

    @Before
    public void setUp() {
        TestApplication.server().reset();
        screen = Robolectric.buildActivity(HeartScreen.class).setup().get();
    }

    private static void runMainLooperUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void loadingShowsWhileTheServerAnswersAndTheAnswerIsUsed() throws Exception {
        screen.getBaseApplication().setNationCode(null);

        screen.lookUpCountry();
        assertTrue(screen.loadingProgress.isShowing());

        runMainLooperUntil(() -> screen.getBaseApplication().getNationCode() != null);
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

        IApiService api = new Retrofit.Builder().baseUrl(ServiceData.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build().create(IApiService.class);
        RequestSignUp signUp = new RequestSignUp();
        signUp.setIdentity("fan@example.com");
        signUp.setPassword("heart2024");
        signUp.setName("fan");
        assertEquals("true", api.signUp(signUp).execute().body().getResult());
        assertEquals("true", api.updateHeart(new RequestUpdateHeart("fan@example.com", "buy", "7", "", "r", "")).execute().body().getResult());
        assertEquals("true", api.updateHeart(new RequestUpdateHeart("fan@example.com", "buy", "30", "", "p", "")).execute().body().getResult());

        UserProfile profile = new UserProfile();
        profile.setEmail("fan@example.com");
        LoginUser loginUser = new LoginUser("fan@example.com", BaseType.SignIn.일반, profile);
        screen.getBaseApplication().setLoginUser(loginUser);

        screen.checkCurrentMyHeart();
        runMainLooperUntil(() -> "7".contentEquals(screen.getBaseRedLikeCountView().getText()));
        assertEquals("30", screen.getBasePinkLikeCountView().getText().toString());
        assertEquals("7", loginUser.getMyPage().getRedHeart());
        assertEquals("30", loginUser.getMyPage().getPinkHeart());
        assertFalse(screen.loadingProgress.isShowing());
    }
}
