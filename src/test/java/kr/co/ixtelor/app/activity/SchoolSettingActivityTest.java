/*
 * A Robolectric test of searching for schools and setting one as the user's school, against the
 * reset in-process AppServer. It narrows the list by keyword, chooses a first school for free, and
 * then uses changeTo to show three things: a change within a week is refused, after
 * server.advanceDays(7) a change needs pink hearts, and with three hearts bought through the API
 * the change succeeds. open, search and choose drive a single screen. choose taps the first row's
 * choice button through ArtistLoveSettingActivityTest.choose and checks the confirmation question.
 */
package kr.co.ixtelor.app.activity;

import static org.junit.Assert.assertEquals;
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
public class SchoolSettingActivityTest {

    private AppServer server;

    @Before
    public void setUp() {
        server = TestApplication.server();
        server.reset();
    }

    @Test
    public void searchSchoolsByNameAndSetOnePaidInPinkHeartsOnceAWeek() throws Exception {
        TestSupport.signedInUser("student@example.com");
        SchoolSettingActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The seeded data lists 4 schools on the first search. "서울" narrows them to 2, a name with
        // no match shows the empty view, and "부산" leaves one.
        TestSupport.runMainLooperUntil(() -> count(list) == 4);

        search(screen, "서울");
        TestSupport.runMainLooperUntil(() -> count(list) == 2);
        search(screen, "없는학교");
        TestSupport.runMainLooperUntil(() -> screen.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        search(screen, "부산");
        // The previous empty result showed the empty view in place of the list, so the test waits
        // for the list to be visible again as well as for its single laid-out row.
        TestSupport.runMainLooperUntil(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1);
        assertEquals("부산광역시 부산진구", ArtistDetailActivityTest.text(list.getChildAt(0), R.id.view_school_location));

        // the first school is free
        choose(list, "부산여자고등학교을(를) 나의 학교로 설정하시겠습니까?");
        // The server stores the school by index, "2" here, the same index the detail test uses for
        // this school. The success message shows only after the change.
        TestSupport.runMainLooperUntil(() -> "2".equals(server.user("student@example.com").school));
        TestSupport.runMainLooperUntil(() -> "나의 학교가 변경되었습니다.".equals(ArtistDetailActivityTest.latestDialogMessage()));
        // The result code is already RESULT_OK, but the screen finishes only after a delay, which
        // the 1000 ms idle lets run.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(screen.isFinishing());

        // a change within the week is refused, after it it costs 3 pink hearts
        assertEquals("학교변경은 변경 후 1주일 후에 다시 변경이 가능합니다.", changeTo("서울고등학교"));
        // Moving the server's clock a full week turns the refusal from the weekly limit into a
        // shortage of hearts.
        server.advanceDays(7);
        assertEquals("하트가 부족합니다.", changeTo("서울고등학교"));
        // Three pink hearts are bought directly through the API. The zero balance checked at the
        // end shows the change spent exactly those three.
        assertEquals("true", TestSupport.api().updateHeart(new RequestUpdateHeart("student@example.com", "buy", "3", "", "p", "")).execute().body().getResult());
        // The returned message is ignored here. The server state checked next is what proves the
        // change.
        changeTo("서울고등학교");
        TestSupport.runMainLooperUntil(() -> "1".equals(server.user("student@example.com").school));
        assertEquals(0, server.user("student@example.com").pinkHeart);
    }

    /**
     * This counts the adapter's items, not laid-out children, and gives 0 before the screen has
     * set an adapter.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * As MyFragment.startSchoolSetting opens it, past its delayed first search and that search's answer
     */
    private static SchoolSettingActivity open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolSettingActivity.class);
        intent.putExtra(BaseIntentKey.ToolbarType, BaseActivity.ToolbarType.TITLE_CLOSE_GRADIENT);
        SchoolSettingActivity screen = Robolectric.buildActivity(SchoolSettingActivity.class, intent).setup().get();
        // Idling 100 ms runs the delayed first search. Waiting for a non-empty list then takes its
        // answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // its answer first, so that it can't come after the test's own search
        TestSupport.runMainLooperUntil(() -> count(screen.findViewById(R.id.recycler_view)) > 0);
        return screen;
    }

    private static void search(SchoolSettingActivity screen, String keyword) {
        ((TextView) screen.findViewById(R.id.view_keyword)).setText(keyword);
        // The keyword is read only when search is tapped, so setting the text alone does not
        // search.
        screen.findViewById(R.id.view_search).performClick();
    }

    private static Dialog choose(RecyclerView list, String question) {
        // Only the first row is chosen, so callers narrow the list to one row before calling this.
        return ArtistLoveSettingActivityTest.choose(list.getChildAt(0).findViewById(R.id.view_choice), question);
    }

    /**
     * A new screen, the school searched by its full name and chosen; the message the server's refusal shows, if any
     */
    private static String changeTo(String name) throws Exception {
        // A fresh screen is opened each time, because a successful choice leaves the previous
        // screen finishing.
        SchoolSettingActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        search(screen, name);
        // Searching by the full name matches exactly one school, which choose then takes from row
        // 0.
        TestSupport.runMainLooperUntil(() -> list.getChildCount() == 1);
        Dialog confirm = choose(list, name + "을(를) 나의 학교로 설정하시겠습니까?");
        // the answer's message, past the confirmation and the loading that other calls of the screen share
        TestSupport.runMainLooperUntil(() -> ShadowDialog.getLatestDialog() != confirm && ShadowDialog.getLatestDialog() != screen.loadingProgress);
        // On success this is the change-confirmed message. On refusal it is the server's reason.
        return ArtistDetailActivityTest.latestDialogMessage();
    }
}
