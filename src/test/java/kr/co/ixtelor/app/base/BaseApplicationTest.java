package kr.co.ixtelor.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import kr.co.ixtelor.app.service.model.LoginUser;
import kr.co.ixtelor.app.service.model.UserProfile;
import kr.co.ixtelor.app.util.CommonTask;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    /**
     * A new application instance on the same storage, as after the process is restarted.
     */
    private static BaseApplication restart(BaseApplication running) {
        BaseApplication restarted = new BaseApplication();
        ReflectionHelpers.callInstanceMethod(ContextWrapper.class, restarted, "attachBaseContext",
                ClassParameter.from(Context.class, running.getBaseContext()));
        restarted.onCreate();
        return restarted;
    }

    @Test
    public void badgeSoundAndSignInSurviveARestart() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        assertEquals(app, BaseApplication.getInstance());
        assertFalse(app.existUserSession());
        assertEquals(BaseType.SignIn.NoSessions, app.getUserSessionType());
        assertTrue(app.isOnSoundSetting());

        app.setBadgeCount(3);
        CommonTask.saveValue(app, BaseFileKey.SoundSetting, String.valueOf(false));
        app.setLoginUser(new LoginUser("fan@example.com", BaseType.SignIn.카카오톡, new UserProfile()));

        BaseApplication restarted = restart(app);
        assertEquals(3, restarted.getBadgeCount());
        assertFalse(restarted.isOnSoundSetting());
        assertTrue(restarted.existUserSession());
        assertEquals(BaseType.SignIn.카카오톡, restarted.getUserSessionType());

        restarted.setLoginUser(null);
        BaseApplication again = restart(app);
        assertFalse(again.existUserSession());
        assertEquals(BaseType.SignIn.NoSessions, again.getUserSessionType());
        assertEquals(3, again.getBadgeCount());
    }
}
