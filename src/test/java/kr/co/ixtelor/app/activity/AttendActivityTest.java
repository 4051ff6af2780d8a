/*
 * Tests the attendance stamp screen, which is opened with the day count the server returned in the
 * Duration extra and shows that many of its nine stamp views. attend() checks in through the API
 * and returns the server's count, and advanceDays(1) before each check-in makes it count as a new
 * consecutive day. On the ninth day the screen offers the roulette after a delay, and leaving it
 * before then must offer nothing. stamped() counts the visible stamps.
 */
package kr.co.ixtelor.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.TestApplication;
import kr.co.ixtelor.app.TestSupport;
import kr.co.ixtelor.app.base.BaseApplication;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.dialog.JoinRouletteRoundOkCloseDialog;
import kr.co.ixtelor.app.service.request.RequestAttendDuration;

@RunWith(RobolectricTestRunner.class)
public class AttendActivityTest {

    /**
     * The nine stamp animation views; stamped() counts how many are visible.
     */
    private static final int[] STAMPS = {R.id.view_attend1_anim, R.id.view_attend2_anim, R.id.view_attend3_anim, R.id.view_attend4_anim,
            R.id.view_attend5_anim, R.id.view_attend6_anim, R.id.view_attend7_anim, R.id.view_attend8_anim, R.id.view_attend9_anim};

    @Before
    public void setUp() {
        TestApplication.server().reset();
        // Any media the screen plays gets a 500 ms length and no preparation delay, so playback
        // completes within the idled time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    @Test
    public void theStampsShowTheServersDayCountAndTheNinthDayOffersTheRoulette() throws Exception {
        TestSupport.signUp("fan@example.com", "heart2024", "fan");
        AttendActivity first = open(attend());
        assertEquals(1, stamped(first));

        // Days 2 to 8 are checked in without opening the screen; together with the first and the
        // last call that makes nine days.
        for (int day = 2; day < 9; day++) {
            TestApplication.server().advanceDays(1);
            attend();
        }
        TestApplication.server().advanceDays(1);
        AttendActivity ninth = open(attend());
        assertEquals(9, stamped(ninth));

        // 1200 ms covers the delay before the roulette dialog appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof JoinRouletteRoundOkCloseDialog);
        assertEquals("출석 9일을 완료하였습니다!", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        Intent roulette = shadowOf(ninth).getNextStartedActivity();
        assertEquals(RouletteActivity.class.getName(), roulette.getComponent().getClassName());
        // The roulette is started with RouletteType 1; the default 0 would show the extra was
        // missing.
        assertEquals(1, roulette.getIntExtra(BaseIntentKey.RouletteType, 0));
        assertTrue(ninth.isFinishing());
    }

    @Test
    public void leavingTheNinthDayWithinASecondOffersNoRoulette() throws Exception {
        TestSupport.signUp("fan@example.com", "heart2024", "fan");
        // Opened straight with a count of 9 and no check-in, to test only the screen's own delayed
        // offer.
        AttendActivity ninth = open(9);
        String roulette = BaseApplication.getInstance().getLoginUser().getMyPage().getRoulette();
        // Leaving before the delay fires must leave the user's roulette value unchanged and show
        // no roulette dialog.
        ninth.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals(roulette, BaseApplication.getInstance().getLoginUser().getMyPage().getRoulette());
        assertFalse(ShadowDialog.getLatestDialog() instanceof JoinRouletteRoundOkCloseDialog);
    }

    /**
     * Checks in on the server, as the main screen does each day; returns the day count it answers.
     */
    private static int attend() throws Exception {
        return TestSupport.api().checkAttend(new RequestAttendDuration("fan@example.com")).execute().body().getRecord().getDuration();
    }

    private static AttendActivity open(int duration) throws Exception {
        TestSupport.signIn("fan@example.com", "heart2024");
        return Robolectric.buildActivity(AttendActivity.class, new Intent().putExtra(BaseIntentKey.Duration, duration)).setup().get();
    }

    private static int stamped(AttendActivity screen) {
        int count = 0;
        for (int id : STAMPS) {
            count += screen.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return count;
    }
}
