/*
 * Checks the favourite-artist picker in its two entry modes, told apart by toolbar type: TITLE as
 * sign-in opens it, where the first choice is free, and TITLE_CLOSE_GRADIENT as My page opens it,
 * where the server refuses a change within a week and charges pink hearts. The helpers build on
 * each other: open waits past the delayed first search for six rows, found searches an exact name
 * until one matching row remains, choose confirms the dialog, and changeTo combines them to return
 * the server's refusal message. Results are read straight from the test server's user record.
 */
package kr.co.ixtelor.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.TestApplication;
import kr.co.ixtelor.app.TestSupport;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.service.request.RequestUpdateHeart;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ArtistLoveSettingActivityTest {

    /**
     * Shared test server, reset before each test so users and the day count start fresh.
     */
    private AppServer server;

    @Before
    public void setUp() {
        server = TestApplication.server();
        server.reset();
    }

    @Test
    public void searchArtistsChooseTheFirstFreeThenChangeOnceAWeekForPinkHearts() throws Exception {
        TestSupport.signedInUser("fan@example.com");
        // after sign-in with no favourite yet
        ArtistLoveSettingActivity screen = open(BaseActivity.ToolbarType.TITLE);
        // A keyword matching nobody must show the empty view.
        search(screen, "없는가수");
        TestSupport.runMainLooperUntil(() -> screen.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        View kim = found(screen, "Kim Haeun");
        // No user has chosen this artist yet, so its fan count reads zero.
        assertEquals("0명", ArtistDetailActivityTest.text(kim, R.id.view_artist_count));

        choose(kim, "Kim Haeun을(를) 최애로 설정하시겠습니까?");
        // The server records the chosen artist's index in loveMost; the wait ends once the choice
        // is stored.
        TestSupport.runMainLooperUntil(() -> "4".equals(server.user("fan@example.com").loveMost));
        TestSupport.runMainLooperUntil(() -> "최애가 변경되었습니다.".equals(ArtistDetailActivityTest.latestDialogMessage()));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Opened from sign-in, the screen goes on to MainActivity and finishes after a delay,
        // which the 1000 ms idle covers.
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(screen.isFinishing());

        // from My page: a change within the week is refused, after it it costs 3 pink hearts
        TestSupport.signIn("fan@example.com", "heart2024");
        // A change in the same week as the first choice is refused.
        assertEquals("최애 변경 후 1주일 후에 다시 변경이 가능합니다.", changeTo("Choi Yuna"));
        server.advanceDays(7);
        // After seven days the week rule passes, but the user has no pink hearts yet.
        assertEquals("하트가 부족합니다.", changeTo("Choi Yuna"));
        // Buying three pink hearts gives exactly the cost; the later check that the balance is 0
        // shows all three were spent.
        assertEquals("true", TestSupport.api().updateHeart(new RequestUpdateHeart("fan@example.com", "buy", "3", "", "p", "")).execute().body().getResult());
        ArtistLoveSettingActivity change = open(BaseActivity.ToolbarType.TITLE_CLOSE_GRADIENT);
        // the heart marks the favourite
        assertTrue(found(change, "Kim Haeun").findViewById(R.id.view_artist_like).isSelected());
        // Tapping the heart icon of a row, not only the row itself, starts the same confirmation.
        choose(found(change, "Choi Yuna").findViewById(R.id.view_artist_like), "Choi Yuna을(를) 최애로 설정하시겠습니까?");
        TestSupport.runMainLooperUntil(() -> "5".equals(server.user("fan@example.com").loveMost));
        assertEquals(0, server.user("fan@example.com").pinkHeart);
        // From My page, no further screen is started after the change.
        assertNull(shadowOf(change).getNextStartedActivity());
    }

    private static int count(RecyclerView list) {
        // Counts 0 while no adapter is set, so polling before the first result does not throw.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * As SignInActivity (TITLE) or MyFragment (TITLE_CLOSE_GRADIENT) opens it, past its delayed first search
     */
    private static ArtistLoveSettingActivity open(BaseActivity.ToolbarType toolbarType) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArtistLoveSettingActivity.class);
        intent.putExtra(BaseIntentKey.ToolbarType, toolbarType);
        ArtistLoveSettingActivity screen = Robolectric.buildActivity(ArtistLoveSettingActivity.class, intent).setup().get();
        // The first search runs after a delay; idling 100 ms lets it start, then six rows, the
        // full unfiltered list, mark it done.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TestSupport.runMainLooperUntil(() -> count(screen.findViewById(R.id.recycler_view)) == 6);
        return screen;
    }

    private static void search(ArtistLoveSettingActivity screen, String keyword) {
        ((TextView) screen.findViewById(R.id.view_keyword)).setText(keyword);
        screen.findViewById(R.id.view_search).performClick();
    }

    /**
     * The only row the search for the artist's full name shows
     */
    private static View found(ArtistLoveSettingActivity screen, String name) throws Exception {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        search(screen, name);
        // Both the single row and its name are checked, because a row left from an earlier search
        // could also make the count one.
        TestSupport.runMainLooperUntil(() -> list.getChildCount() == 1 && name.equals(ArtistDetailActivityTest.text(list.getChildAt(0), R.id.view_artist_name)));
        return list.getChildAt(0);
    }

    /**
     * Taps the view, checks the confirmation's question and confirms it
     */
    static Dialog choose(View tapped, String question) {
        tapped.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The message is looked up through the window's decor view.
        assertEquals(question, ArtistDetailActivityTest.text(confirm.getWindow().getDecorView(), R.id.message));
        confirm.findViewById(R.id.ok).performClick();
        // the dialog slides out first
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The dialog is returned so changeTo can tell later dialogs apart from it.
        return confirm;
    }

    /**
     * A new screen from My page, the artist searched by name and its row chosen; the message the server's refusal shows
     */
    private static String changeTo(String name) throws Exception {
        ArtistLoveSettingActivity screen = open(BaseActivity.ToolbarType.TITLE_CLOSE_GRADIENT);
        View row = found(screen, name);
        Dialog confirm = choose(row, name + "을(를) 최애로 설정하시겠습니까?");
        // the answer's message, past the confirmation and the loading that other calls of the screen share
        TestSupport.runMainLooperUntil(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog() != screen.loadingProgress);
        return ArtistDetailActivityTest.latestDialogMessage();
    }
}
