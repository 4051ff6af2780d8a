/*
 * Tests the roulette screen against the test server. setUp signs up a fan and keeps the server's
 * State.User for that fan. Tests set tickets and hearts on that record directly and read the
 * results from it. spin presses start with raw touch events and waits for the prize dialog. It
 * then waits until the screen has reloaded counts that match the server, finds the prize recorded
 * in user.draws for that roulette type in the seed, and checks the dialog message. Refusals are
 * read from TopSnackBarDialog. runUntil drives everything by pumping the main looper with
 * simulated time and short real sleeps.
 */
package kr.co.ixtelor.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.TestApplication;
import kr.co.ixtelor.app.TestSupport;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.dialog.RouletteResultOkCancelDialog;
import kr.co.ixtelor.app.dialog.TopSnackBarDialog;
import kr.co.ixtelor.app.service.request.RequestInsertFandomGo;

import server.State;

@RunWith(RobolectricTestRunner.class)
public class RouletteActivityTest {

    /**
     * The server-side record, so changing its fields changes what the server answers.
     */
    private State.User user;

    @Before
    public void setUp() throws Exception {
        TestApplication.server().reset();
        // the roulette's sounds: every raw tone plays half a second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        TestSupport.signUp("fan@example.com", "heart2024", "fan");
        user = TestApplication.server().user("fan@example.com");
    }

    @Test
    public void theFanRouletteSpinsOnATicketThenOnThreeRedHeartsAndPaysTheDrawnPrize() throws Exception {
        // The counts are set before sign-in, so the signed-in session loads them.
        user.roulette = 1;
        user.redHeart = 3;
        TestSupport.signIn("fan@example.com", "heart2024");
        RouletteActivity screen = open(1);
        runUntil(() -> "잔여 이용권 1회".contentEquals(screen.viewRouletteCount.getText()));

        JsonObject prize = spin(screen, "1");
        assertEquals(0, user.roulette);
        // The ticket pays for the first spin, so red hearts only gain what was won.
        assertEquals(3 + won(prize, "redHeart"), user.redHeart);
        assertEquals(won(prize, "pinkHeart"), user.pinkHeart);
        // With no tickets left, the fan roulette offers to spin for red hearts instead.
        runUntil(() -> "레드하트 3개 소모로 돌리기 가능".contentEquals(screen.viewRouletteCount.getText()));

        // Snapshots taken before the second spin, which pays 3 red hearts.
        int red = user.redHeart;
        int pink = user.pinkHeart;
        int items = user.items.size();
        prize = spin(screen, "1");
        assertEquals(red - 3 + won(prize, "redHeart"), user.redHeart);
        assertEquals(pink + won(prize, "pinkHeart"), user.pinkHeart);
        // An item prize adds exactly one item.
        assertEquals(items + (prize.has("item") ? 1 : 0), user.items.size());
    }

    @Test
    public void theTwelfthStarCardsPremiumTicketSpinsThePremiumRouletteAndNoRouletteSpinsWithoutTicketsOrHearts() throws Exception {
        // Twelve cards for this fan; the checks that follow expect one fan ticket and one premium
        // ticket from them.
        for (int card = 1; card <= 12; card++) {
            TestSupport.api().insertFandomGo(new RequestInsertFandomGo("fan@example.com", "")).execute();
        }
        assertEquals(1, user.roulette); // the 6th card's
        // Two red hearts are fewer than the three a paid spin needs.
        user.redHeart = 2;
        TestSupport.signIn("fan@example.com", "heart2024");
        RouletteActivity premium = open(2);
        runUntil(() -> "잔여 이용권 1회".contentEquals(premium.viewRouletteCount.getText()));

        JsonObject prize = spin(premium, "2");
        assertEquals(0, user.premiumRoulette);
        assertEquals(2 + won(prize, "redHeart"), user.redHeart);
        // The fan had no items before, so the count is 0 or 1.
        assertEquals(prize.has("item") ? 1 : 0, user.items.size());
        runUntil(() -> "잔여 이용권 0회".contentEquals(premium.viewRouletteCount.getText()));
        assertEquals("프리미엄 룰렛 이용권이 부족합니다.", refusal(premium));

        user.redHeart = 2;
        user.roulette = 0;
        RouletteActivity fan = open(1);
        // Waits until the screen shows the server's counts, so the refusal below is based on the
        // new values.
        runUntil(() -> "2".contentEquals(fan.getBaseRedLikeCountView().getText())
                && "0".equals(fan.getBaseApplication().getLoginUser().getMyPage().getRoulette()));
        assertEquals("레드하트가 부족합니다.", refusal(fan));
        // A refused spin takes no hearts.
        assertEquals(2, user.redHeart);
    }

    @Test
    public void aTouchOrACloseBeforeTheRouletteHasComeIsNoCrash() throws Exception {
        user.roulette = 1;
        TestSupport.signIn("fan@example.com", "heart2024");
        // the screen asks for its roulette 100 ms after it opens
        RouletteActivity early = open(1);
        // Touches arrive before the roulette has loaded, which must not crash, and the count still
        // loads afterwards.
        touch(early.viewRouletteStart, MotionEvent.ACTION_DOWN);
        touch(early.viewRouletteStart, MotionEvent.ACTION_UP);
        runUntil(() -> "잔여 이용권 1회".contentEquals(early.viewRouletteCount.getText()));

        // the server holds its answers back until the screen, which has asked, is closed
        synchronized (TestApplication.server()) {
            ActivityController<RouletteActivity> closed = Robolectric.buildActivity(RouletteActivity.class,
                    new Intent().putExtra(BaseIntentKey.RouletteType, 1)).setup();
            // Cleared so the wait below sees a draw made after this point.
            user.draws.clear();
            // 500 ms of looper time is past the 100 ms delay, so the screen has sent its request.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            closed.get().finish();
            // The screen is destroyed while the server is still blocked.
            closed.pause().stop().destroy();
        }
        // the server has drawn; its answer reaches the closed screen
        runUntil(() -> user.draws.containsKey("1"));
        // Five seconds of looper time let the late answer reach the destroyed screen; the test
        // passes if nothing throws.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    private static RouletteActivity open(int type) {
        Intent intent = new Intent().putExtra(BaseIntentKey.RouletteType, type);
        return Robolectric.buildActivity(RouletteActivity.class, intent).setup().get();
    }

    /**
     * Holds the start button a moment and lets go; waits for the prize dialog and the reload after
     * the ticket or hearts are spent. Returns the prize the server drew.
     */
    private static JsonObject spin(RouletteActivity screen, String type) throws InterruptedException {
        State.User user = TestApplication.server().user("fan@example.com");
        // Read before the touch: the prize checked is the one the server has already recorded for
        // this type.
        String winCode = user.draws.get(type);
        // Counting the dialogs shown so far means only a dialog from this spin can match.
        int shown = ShadowDialog.getShownDialogs().size();
        touch(screen.viewRouletteStart, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        touch(screen.viewRouletteStart, MotionEvent.ACTION_UP);
        runUntil(() -> prizeDialog(shown) != null);
        Dialog dialog = prizeDialog(shown);
        // The start button is enabled again and the counts match the server once the spin has been
        // paid and reloaded.
        runUntil(() -> screen.viewRouletteStart.isEnabled() && String.valueOf(user.redHeart).contentEquals(screen.getBaseRedLikeCountView().getText())
                && String.valueOf(user.roulette).equals(screen.getBaseApplication().getLoginUser().getMyPage().getRoulette()));

        JsonObject seed = TestApplication.server().state().seed;
        JsonObject prize = find(seed.getAsJsonObject("roulettes").getAsJsonObject(type).getAsJsonArray("prizes"), winCode);
        // An item prize is named from the seed's items and counts one; other prizes carry their
        // own name and amount, so a prize with amount "5" reads "name 5개를획득하였습니다!".
        JsonObject named = prize.has("item") ? find(seed.getAsJsonArray("items"), prize.get("item").getAsString()) : prize;
        String count = prize.has("item") ? "1" : prize.get("amount").getAsString();
        assertEquals(named.get("gName").getAsString() + " " + count + "개를 획득하였습니다!",
                ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        return prize;
    }

    /**
     * Returns null when no entry has the code.
     */
    private static JsonObject find(JsonArray list, String code) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static Dialog prizeDialog(int shownBefore) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Looks only at dialogs shown after the given index.
        for (Dialog dialog : shown.subList(shownBefore, shown.size())) {
            if (dialog instanceof RouletteResultOkCancelDialog) {
                return dialog;
            }
        }
        return null;
    }

    private static int won(JsonObject prize, String kind) {
        // A prize counts only for its own kind: a "redHeart" prize with amount 5 gives 5 for
        // "redHeart" and 0 for "pinkHeart".
        return prize.get("kind").getAsString().equals(kind) ? prize.get("amount").getAsInt() : 0;
    }

    /**
     * A down touch alone is enough for the refusal, which must be a new snack-bar dialog, not the
     * one already shown.
     */
    private static String refusal(RouletteActivity screen) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        touch(screen.viewRouletteStart, MotionEvent.ACTION_DOWN);
        runUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof TopSnackBarDialog);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, at a point inside the view.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 40, 40, 0));
    }

    /**
     * Runs the main looper with time passing (roulette spin, delayed loads) until the condition holds.
     */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds, which is 50 s of looper time and at least 5 s of real time, before
        // the test fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
