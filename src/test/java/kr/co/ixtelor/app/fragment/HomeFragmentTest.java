/*
 * Robolectric tests of the main screen's home tab against a reset test server. openMain signs up,
 * buys red hearts, checks in for the day and signs in before opening the main screen, so home
 * shows without the attendance screen. The first test checks the notices, the group ranking with
 * shares, and the news rows that open WebViewActivity. It then votes 15 hearts for one group and
 * checks that the hearts are spent and the share redrawn, and that the server refuses a vote the
 * user lacks hearts for. The second test checks that notices stop turning once another tab
 * replaces home.
 */
package kr.co.ixtelor.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.TestApplication;
import kr.co.ixtelor.app.TestSupport;
import kr.co.ixtelor.app.activity.MainActivity;
import kr.co.ixtelor.app.activity.MainActivityTest;
import kr.co.ixtelor.app.activity.WebViewActivity;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.base.BaseType;
import kr.co.ixtelor.app.service.request.RequestAttendDuration;
import kr.co.ixtelor.app.service.request.RequestInsertRanking;
import kr.co.ixtelor.app.service.request.RequestUpdateHeart;

import server.State;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * A signed-in user with hearts who has already checked in today, so the main screen opens on home alone.
     */
    static MainActivity openMain(String mId, int redHearts) throws Exception {
        TestSupport.signUp(mId, "heart2024", mId.substring(0, mId.indexOf('@')));
        TestSupport.api().updateHeart(new RequestUpdateHeart(mId, "buy", String.valueOf(redHearts), "", "r", "")).execute();
        // Checking in through the API beforehand is what pays the day's 10 pink hearts and keeps
        // the attendance screen from opening.
        TestSupport.api().checkAttend(new RequestAttendDuration(mId)).execute();
        TestSupport.signIn(mId, "heart2024");
        // Every media source is reported as 500 ms long with no preparation delay, so players in
        // the screen can prepare under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        return MainActivityTest.open();
    }

    /**
     * Waits for a vote's answer, then runs the animation (400 ms) and the result (1.4 s); returns the result.
     */
    static String voteResult(MainActivity main, int animation) throws Exception {
        TestSupport.runMainLooperUntil(() -> main.findViewById(animation).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Dialog result = ShadowDialog.getLatestDialog();
        // The message is read while the dialog still shows, before the 1.4 s run closes it.
        String message = ((TextView) result.findViewById(R.id.message)).getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertFalse(result.isShowing());
        return message;
    }

    @Before
    public void setUp() {
        // Only the server is reset here; each test signs in its own user through openMain.
        TestApplication.server().reset();
    }

    @Test
    public void homeShowsNoticesTopGroupsAndNewsWhichOpenAndAVoteFromARowSpendsTheHearts() throws Exception {
        MainActivity main = openMain("home@example.com", 14);
        ViewPager notices = main.findViewById(R.id.notice_view_pager);
        RecyclerView groups = main.findViewById(R.id.recycler_view_ranking);
        RecyclerView news = main.findViewById(R.id.recycler_view_news);
        // The news list is the last section waited on; once its three rows exist, the assertions
        // on the notices and groups follow.
        TestSupport.runMainLooperUntil(() -> news.getChildCount() == 3);

        // the three notices of the server; the first is a text notice and opens its content
        assertEquals(3, notices.getAdapter().getCount());
        // The first dot found in the pager belongs to the first notice, which is a text notice
        // opened as HTML content.
        notices.findViewById(R.id.dot).performClick();
        Intent notice = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("팬덤 오픈 안내", notice.getStringExtra(BaseIntentKey.Title));
        assertEquals(BaseType.WebContentType.HTML, notice.getSerializableExtra(BaseIntentKey.WebContentType));
        assertEquals("팬덤이 문을 열었습니다. 최애에게 하트를 보내 주세요.", notice.getStringExtra(BaseIntentKey.Content));

        // groups by hearts with their share (medals instead of the first three ranks)
        assertEquals(Arrays.asList("Starlight", "33.3%", "Cherry Blossom", "32.6%", "Blue Wave", "23.5%", "4", "Moonshine", "10.6%"),
                TestSupport.visibleTexts(groups));

        assertEquals(Arrays.asList("newsAde", "스타라이트, 새 앨범으로 컴백", "2024.05.02"), TestSupport.visibleTexts(news.getChildAt(0)));
        news.getChildAt(0).performClick();
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("스타라이트, 새 앨범으로 컴백", article.getStringExtra(BaseIntentKey.Title));
        // A news row opens its article by URL on the test server, with the headline as the title.
        assertEquals(TestApplication.server().url() + "files/news-1.html", article.getStringExtra(BaseIntentKey.Url));

        // fifteen hearts for Blue Wave, as the dialog counts 14 red and 10 pink (the day's check-in): 325 of 1335
        groups.getChildAt(2).findViewById(R.id.button_artist_vote).performClick();
        Dialog vote = ShadowDialog.getLatestDialog();
        vote.findViewById(R.id.button_artist_vote10).performClick();
        // The 10 and 5 buttons add up to the 15 hearts voted.
        vote.findViewById(R.id.button_artist_vote5).performClick();
        vote.findViewById(R.id.button_vote).performClick();
        // The result dialog shows the group name and the count on separate lines.
        assertEquals("Blue Wave\nX15", voteResult(main, R.id.view_heart5_gif));
        State.User user = TestApplication.server().user("home@example.com");
        assertEquals(Arrays.asList(0, 0), Arrays.asList(user.redHeart, user.pinkHeart));
        // The group's heart entries on the server are summed, and they must now total 325.
        assertEquals(325, Arrays.stream(TestApplication.server().state().hearts.get("group:102")).sum());
        TestSupport.runMainLooperUntil(() -> "0".equals(((TextView) main.findViewById(R.id.like_count_red)).getText().toString()));
        // The share is redrawn from the new totals: 325 / 1335 ≈ 0.2434, shown to one decimal as
        // 24.3%.
        TestSupport.runMainLooperUntil(() -> TestSupport.visibleTexts(groups.getChildAt(2)).contains("24.3%"));

        // 14 red and 9 pink fall short of fifteen
        user.redHeart = 14;
        user.pinkHeart = 9;
        // The vote is sent straight to the API for group 102 with an amount of 15, without the
        // dialog.
        RequestInsertRanking fifteen = new RequestInsertRanking();
        fifteen.setIdentity("home@example.com");
        fifteen.setGroupIdx("102");
        fifteen.setAmount(15);
        assertEquals("lackHeart", TestSupport.api().insertRanking(fifteen).execute().body().getResult());
        // The refused vote leaves both counts where they were set.
        assertEquals(Arrays.asList(14, 9), Arrays.asList(user.redHeart, user.pinkHeart));
    }

    @Test
    public void leavingHomeStopsTurningItsNotices() throws Exception {
        // No red hearts are needed here; only the notice pager's turning is under test.
        MainActivity main = openMain("leave@example.com", 0);
        ViewPager notices = main.findViewById(R.id.notice_view_pager);
        // The pager gets its adapter only after the notices have arrived.
        TestSupport.runMainLooperUntil(() -> notices.getAdapter() != null);

        // the notices turn every 5 seconds while home shows, and no more once the ranking tab replaced it
        main.findViewById(R.id.navigation_ranking).performClick();
        // The tab change is applied before the wait, so home has already been replaced when the
        // interval passes.
        shadowOf(Looper.getMainLooper()).idle();
        // The test waits in real time past the 5-second interval and then drains the looper, so a
        // turn posted during that time would run before the check.
        Thread.sleep(5500);
        shadowOf(Looper.getMainLooper()).idle();
        // The pager is still on its first notice, so no turn took place after home was left.
        assertEquals(0, notices.getCurrentItem());
    }
}
