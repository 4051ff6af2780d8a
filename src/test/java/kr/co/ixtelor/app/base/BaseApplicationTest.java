/*
 * Checks that BaseApplication's badge count is kept in storage: a second instance is bound to the
 * running one's base context and created the way the process would create it, and it must read the
 * count the first instance set.
 */
package kr.co.ixtelor.app.base;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    /**
     * A new application instance on the same storage, as after the process is restarted.
     */
    private static BaseApplication restart(BaseApplication running) {
        BaseApplication restarted = new BaseApplication();
        // attachBaseContext is protected in ContextWrapper, so it is called by reflection. Passing
        // the running app's base context gives the new instance the same storage.
        ReflectionHelpers.callInstanceMethod(ContextWrapper.class, restarted, "attachBaseContext",
                ClassParameter.from(Context.class, running.getBaseContext()));
        restarted.onCreate();
        return restarted;
    }

    @Test
    public void theBadgeCountSurvivesARestart() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // A fresh test application has no stored count, so the count starts at 0.
        assertEquals(0, app.getBadgeCount());

        app.setBadgeCount(3);
        assertEquals(3, restart(app).getBadgeCount());
    }
}
