/*
 * Drives the favourite artist's board end to end under Robolectric against the test server. setUp
 * resets the server, signs up a user, stores artist "1" as that user's favourite and then signs
 * in. The test seeds posts through the API with post(), then follows started intents from My page
 * to the board list, the detail screen and the write screen, building each next activity from the
 * intent the previous one captured. dialogText reads the newest dialog, so waits can poll for a
 * message to appear.
 */
package kr.co.ixtelor.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.TestApplication;
import kr.co.ixtelor.app.TestSupport;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.service.request.RequestInsertArtistBoard;
import kr.co.ixtelor.app.service.request.RequestSelectFavoriteArtist;

/**
 * The ko-rKR qualifier makes resources resolve in Korean, which matches the Korean texts asserted
 * below.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ko-rKR")
public class ArtistLoveBoardActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApplication.server().reset();
        TestSupport.signUp("board@example.com", "heart2024", "board");
        // The favourite is stored through the API before signIn, so the sign-in already happens
        // with the favourite in place.
        TestSupport.api().selectFavoriteArtist(new RequestSelectFavoriteArtist("board@example.com", "1")).execute();
        TestSupport.signIn("board@example.com", "heart2024");
    }

    @Test
    public void listReadAndWriteAPostOnTheArtistsBoard() throws Exception {
        post("1", "첫 응원글", "민준아 화이팅");
        // A post for artist "2" is seeded so that the one-row check on the board proves the list
        // is filtered to the favourite artist.
        post("2", "다른 아티스트 글", "보이면 안 되는 글");

        // opened from My page's favourite artist section
        MainActivity main = MainActivityTest.openPastAttendance();
        main.<BottomNavigationView>findViewById(R.id.navigation).setSelectedItemId(R.id.navigation_my);
        // Waits until My page shows the favourite's name before clicking the board link; the
        // lookup is null-checked because the view may not be inflated yet.
        TestSupport.runMainLooperUntil(() -> main.findViewById(R.id.view_favorite_artist_name) != null
                && "강민준".contentEquals(((TextView) main.findViewById(R.id.view_favorite_artist_name)).getText()));
        main.findViewById(R.id.view_favorite_artist_board).performClick();
        Intent start = shadowOf(main).getNextStartedActivity();
        assertEquals(BaseActivity.ToolbarType.BACK_TITLE, start.getSerializableExtra(BaseIntentKey.ToolbarType));
        // Robolectric does not launch started activities, so the board is built by hand from the
        // captured intent.
        ArtistLoveBoardActivity board = Robolectric.buildActivity(ArtistLoveBoardActivity.class, start).setup().get();
        RecyclerView list = board.findViewById(R.id.recycler_view);
        // Exactly one row is expected: the artist "2" post must not appear.
        TestSupport.runMainLooperUntil(() -> list.getChildCount() == 1);
        assertEquals("최애(강민준) 게시판", board.getBaseTitleView().getText().toString());
        assertTrue(TestSupport.visibleTexts(list).containsAll(Arrays.asList("첫 응원글", "board")));

        // read it
        list.getChildAt(0).findViewById(R.id.view_more).performClick();
        Intent read = shadowOf(board).getNextStartedActivity();
        ArtistLoveBoardDetailActivity detail = Robolectric.buildActivity(ArtistLoveBoardDetailActivity.class, read).setup().get();
        assertEquals("민준아 화이팅", ((TextView) detail.findViewById(R.id.view_content)).getText().toString());
        assertEquals("board", ((TextView) detail.findViewById(R.id.view_writer)).getText().toString());

        // write one: the title comes first
        board.findViewById(R.id.fab_write).performClick();
        Intent write = shadowOf(board).getNextStartedActivity();
        ArtistLoveBoardWriteActivity writer = Robolectric.buildActivity(ArtistLoveBoardWriteActivity.class, write).setup().get();
        ((TextView) writer.findViewById(R.id.view_content)).setText("콘서트 후기");
        // With content but no title, the write button must stop at the title-required dialog
        // rather than post.
        writer.findViewById(R.id.view_write).performClick();
        assertEquals("제목을 입력해주세요.", dialogText(R.id.message));

        ((TextView) writer.findViewById(R.id.view_title)).setText("두 번째 글");
        writer.findViewById(R.id.view_write).performClick();
        TestSupport.runMainLooperUntil(() -> "게시글이 작성되었습니다.".equals(dialogText(R.id.message)));
        // Confirming the success dialog is what finishes the writer with RESULT_OK.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        assertTrue(writer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(writer).getResultCode());

        // Handing the write intent back with RESULT_OK stands in for returning to the board, which
        // reloads to two rows with the new post first and sets its own RESULT_OK.
        shadowOf(board).receiveResult(write, Activity.RESULT_OK, null);
        TestSupport.runMainLooperUntil(() -> list.getChildCount() == 2);
        assertEquals("두 번째 글", ((TextView) list.getChildAt(0).findViewById(R.id.view_title)).getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(board).getResultCode());
        assertFalse(board.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
    }

    private static void post(String artistIdx, String title, String content) throws Exception {
        RequestInsertArtistBoard request = new RequestInsertArtistBoard();
        request.setArtistIdx(artistIdx);
        request.setUserIdentity("board@example.com");
        request.setTitle(title);
        request.setContent(content);
        // The server answers the string "true" on success, so a failed seed stops the test here
        // and not at a later row count.
        assertEquals("true", TestSupport.api().insertArtistBoard(request).execute().body().getResult());
    }

    private static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog has been shown yet or the latest one lacks the view, so
        // polling conditions can just compare strings.
        return dialog == null || dialog.findViewById(id) == null ? null : ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
