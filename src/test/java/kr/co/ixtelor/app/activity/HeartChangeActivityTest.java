/*
 * Tests the screen that turns red hearts into pink ones. The user is given 111 red hearts through
 * the API, and each of the three change buttons is clicked once. The balance must then end at zero
 * red and 1110 pink, and the screen's result must be RESULT_OK. A further click with no red left
 * must show the shortage message and leave the pink count as it was. snackBarAfterClick is
 * package-visible so other screen tests can read the TopSnackBarDialog that reports each outcome.
 */
package kr.co.ixtelor.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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
import kr.co.ixtelor.app.dialog.TopSnackBarDialog;
import kr.co.ixtelor.app.service.request.RequestUpdateHeart;

import server.State;

@RunWith(RobolectricTestRunner.class)
public class HeartChangeActivityTest {

    @Before
    public void setUp() {
        TestApplication.server().reset();
    }

    @Test
    public void eachTierTurnsRedHeartsIntoTenTimesAsManyPinkOnesUntilTheRedRunOut() throws Exception {
        TestSupport.signedInUser("fan@example.com");
        // 111 red hearts are exactly 1 + 10 + 100, what the three tiers use to give 10 + 100 +
        // 1000 = 1110 pink. So every red heart is spent by the third click.
        TestSupport.api().updateHeart(new RequestUpdateHeart("fan@example.com", "buy", "111", "", "r", "")).execute();
        State.User user = TestApplication.server().user("fan@example.com");
        HeartChangeActivity screen = Robolectric.buildActivity(HeartChangeActivity.class).setup().get();

        assertEquals("하트가 전환되었습니다.", snackBarAfterClick(screen, R.id.layout_view_change_red_to_pink10));
        assertEquals("하트가 전환되었습니다.", snackBarAfterClick(screen, R.id.layout_view_change_red_to_pink100));
        assertEquals("하트가 전환되었습니다.", snackBarAfterClick(screen, R.id.layout_view_change_red_to_pink1000));
        assertEquals(0, user.redHeart);
        assertEquals(1110, user.pinkHeart);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // With red at zero, even the smallest tier must fail and leave pink at 1110.
        assertEquals("레드하트가 부족합니다.", snackBarAfterClick(screen, R.id.layout_view_change_red_to_pink10));
        assertEquals(1110, user.pinkHeart);
    }

    /**
     * Clicks the view and waits for the snack bar the answer brings; returns its message.
     */
    static String snackBarAfterClick(Activity screen, int id) throws InterruptedException {
        // Keeps the dialog that is current before the click. The wait below can then tell a new
        // snack bar from one an earlier click left behind; otherwise a repeated message would pass
        // at once.
        Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(id).performClick();
        // The type check skips any dialog that is not a snack bar, should one appear before the
        // answer.
        TestSupport.runMainLooperUntil(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog() instanceof TopSnackBarDialog);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
    }
}
