/*
 * Tests the main screen for a signed-in user. On the first open of a day it starts the attendance
 * screen, the bottom navigation swaps the fragment in the container, and Back asks before
 * finishing. open, openPastAttendance and closeOpened are public and static so they can be used
 * outside this class. Every controller made by open is kept in a static list, so that closeOpened
 * can destroy screens that are still alive and stop their home notice timers.
 */
package kr.co.ixtelor.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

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
import kr.co.ixtelor.app.base.BaseApplication;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.fragment.FandomGoFragment;
import kr.co.ixtelor.app.fragment.HomeFragment;
import kr.co.ixtelor.app.fragment.MyFragment;
import kr.co.ixtelor.app.fragment.QuizFragment;
import kr.co.ixtelor.app.fragment.RankingFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Static so that it spans tests; only closeOpened empties it.
     */
    private static final List<ActivityController<MainActivity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestApplication.server().reset();
        // Each test here works as this one signed-in user, whose attendance count starts from a
        // reset server.
        TestSupport.signedInUser("main@example.com");
    }

    /**
     * The main screen as SignInActivity opens it for a signed-in user
     */
    public static MainActivity open() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Recorded before setup, so that closeOpened can still reach the screen after the caller
        // drops it.
        opened.add(controller);
        return controller.setup().get();
    }

    /**
     * Destroys the main screens that a test left open, so that their home notice timers stop turning pages, and so
     * moving the clock, in the tests after it
     */
    public static void closeOpened() {
        for (ActivityController<MainActivity> controller : opened) {
            if (!controller.get().isDestroyed()) controller.destroy();
        }
        opened.clear();
    }

    /**
     * The main screen, once it has started the day's attendance screen, which is set aside
     */
    public static MainActivity openPastAttendance() throws InterruptedException {
        MainActivity main = open();
        // peek waits without taking the intent; the get that follows takes the attendance intent,
        // so the caller's next getNextStartedActivity sees only later starts.
        TestSupport.runMainLooperUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        shadowOf(main).getNextStartedActivity();
        return main;
    }

    @Test
    public void theFirstOpenOfTheDayShowsAttendanceTheTabsSwitchAndBackAsksBeforeLeaving() throws Exception {
        MainActivity main = open();
        TestSupport.runMainLooperUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent attend = shadowOf(main).getNextStartedActivity();
        assertEquals(AttendActivity.class.getName(), attend.getComponent().getClassName());
        // The duration extra is 1 on the user's first attendance, matching attendDays checked at
        // the end of the test.
        assertEquals(1, attend.getIntExtra(BaseIntentKey.Duration, 0));

        assertEquals(HomeFragment.class, tab(main).getClass());
        // items[i] must open tabs[i]; home comes last so the loop ends on the tab it began with.
        int[] items = {R.id.navigation_ranking, R.id.navigation_quiz, R.id.navigation_fandom_go, R.id.navigation_my, R.id.navigation_home};
        Class<?>[] tabs = {RankingFragment.class, QuizFragment.class, FandomGoFragment.class, MyFragment.class, HomeFragment.class};
        for (int i = 0; i < items.length; i++) {
            main.findViewById(items[i]).performClick();
            // Idling commits the fragment transaction before the container is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tabs[i], tab(main).getClass());
            assertTrue(tab(main).getView().isShown());
            if (i == 0) {
                // outside Korea the ranking has no school tab
                assertEquals(View.GONE, main.findViewById(R.id.type_school).getVisibility());
            }
        }

        // The first Back is cancelled and must leave the screen open; the second is confirmed and
        // must finish it.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.종료하시겠습니까), ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.ok)).performClick();
        assertTrue(main.isFinishing());

        // a second open the same day: the attendance is kept and not shown again
        MainActivity again = open();
        // Waits for the nation code and the news list, so the screen has loaded before the test
        // checks that no attendance screen started. A null read earlier could only mean that
        // nothing had happened yet.
        TestSupport.runMainLooperUntil(() -> BaseApplication.getInstance().getNationCode() != null
                && ((RecyclerView) again.findViewById(R.id.recycler_view_news)).getChildCount() > 0);
        // Extra idle rounds with real sleeps give any late answers from other threads time to
        // land.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNull(shadowOf(again).getNextStartedActivity());
        // The count stays at 1: a second open on the same day does not add another attendance.
        assertEquals(1, TestApplication.server().user("main@example.com").attendDays);
    }

    private static Fragment tab(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
