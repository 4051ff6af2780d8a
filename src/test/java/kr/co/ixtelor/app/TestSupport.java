package kr.co.ixtelor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kr.co.ixtelor.app.base.BaseApplication;
import kr.co.ixtelor.app.base.BaseType;
import kr.co.ixtelor.app.service.IApiService;
import kr.co.ixtelor.app.service.ServiceData;
import kr.co.ixtelor.app.service.model.LoginUser;
import kr.co.ixtelor.app.service.request.RequestMyPage;
import kr.co.ixtelor.app.service.request.RequestSignIn;
import kr.co.ixtelor.app.service.request.RequestSignUp;
import kr.co.ixtelor.app.service.response.ResponseLoginProfile;
import kr.co.ixtelor.app.util.CommonTask;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * What the tests share: the server's own API, a signed-in user as the sign-in screen leaves it,
 * running the main looper until an answer has been used, and reading a screen's texts.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /**
     * A client of the server replacement, outside any screen (no loading dialog).
     */
    public static IApiService api() {
        // A new client on every call. BASE_URL points at the server replacement through
        // server.url.
        return new Retrofit.Builder().baseUrl(ServiceData.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build().create(IApiService.class);
    }

    /**
     * Signs a new user up on the server.
     */
    public static void signUp(String email, String password, String name) throws IOException {
        RequestSignUp signUp = new RequestSignUp();
        signUp.setIdentity(email);
        signUp.setPassword(password);
        signUp.setName(name);
        // The server reports success as the string "true". Any other result fails the test.
        assertEquals("true", api().signUp(signUp).execute().body().getResult());
    }

    /**
     * Signs the user in on the server and keeps them in the application with their my page, as
     * SignInActivity does after an email sign-in.
     */
    public static LoginUser signIn(String email, String password) throws IOException {
        RequestSignIn signIn = new RequestSignIn();
        signIn.setIdentity(email);
        signIn.setPassword(password);
        ResponseLoginProfile answer = api().signIn(signIn).execute().body();
        assertEquals("true", answer.getResult());
        // Set on the application before the my page loads, matching the order the sign-in screen
        // uses.
        LoginUser loginUser = new LoginUser(email, BaseType.SignIn.일반, answer.getUserProfile());
        BaseApplication.getInstance().setLoginUser(loginUser);
        loginUser.setMyPage(api().loadMyPage(new RequestMyPage(email, CommonTask.getNationCode())).execute().body().getRecord());
        return loginUser;
    }

    /**
     * A new user, signed up and signed in.
     */
    public static LoginUser signedInUser(String email) throws IOException {
        signUp(email, "heart2024", email.substring(0, email.indexOf('@')));
        return signIn(email, "heart2024");
    }

    /**
     * Runs the main looper until the condition holds (server answers arrive from other threads).
     */
    public static void runMainLooperUntil(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms sleep, about 5 s of real time. idle() runs only tasks
        // already due and never moves the clock.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checked once more so a condition met on the last round still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * The texts of the visible text views under the root, in layout order.
     */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden or gone view hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Depth-first, parent before children. Buttons and EditTexts are TextViews, so their texts
        // are included.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
