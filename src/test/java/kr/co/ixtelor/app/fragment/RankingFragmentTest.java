/*
 * Checks the ranking tab on a tall screen with the JVM's default locale set to Korea. It opens
 * MainActivity through HomeFragmentTest.openMain, then walks the group, male solo and school lists
 * in turn. Each list is checked for its rows and percentages and for the Intent its detail button
 * starts. A one-heart vote from a list row is also checked. The helpers show, openDetail and
 * artistExtras each do one step: switch a tab and wait, click a row's detail button, or read the
 * detail extras.
 */
package kr.co.ixtelor.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.TestApplication;
import kr.co.ixtelor.app.TestSupport;
import kr.co.ixtelor.app.activity.ArtistDetailActivity;
import kr.co.ixtelor.app.activity.MainActivity;
import kr.co.ixtelor.app.activity.SchoolDetailActivity;
import kr.co.ixtelor.app.base.BaseIntentKey;

/**
 * On a screen tall enough for every row of the longest list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class RankingFragmentTest {

    /**
     * Captured per test instance, which JUnit creates for each test, so tearDown can restore the
     * default that setUp overrides.
     */
    private final Locale device = Locale.getDefault();

    @Before
    public void setUp() {
        TestApplication.server().reset();
        // Sets the JVM default Locale, which is apart from the resource qualifiers in @Config.
        Locale.setDefault(Locale.KOREA);
    }

    @After
    public void tearDown() {
        Locale.setDefault(device);
    }

    @Test
    public void groupSoloAndSchoolRankingsShowOpenTheirDetailAndAVoteFromARowSpendsTheHearts() throws Exception {
        MainActivity main = HomeFragmentTest.openMain("rank@example.com", 3);
        main.findViewById(R.id.navigation_ranking).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // Waits for all four group rows; the h1000dp height lets every row be laid out, so
        // getChildAt can reach each one.
        TestSupport.runMainLooperUntil(() -> list.getChildCount() == 4);
        assertEquals("팬덤랭킹", ((TextView) main.findViewById(R.id.title)).getText().toString());
        assertEquals("투표 기간 2020.01.01 ~ 2099.12.31", ((TextView) main.findViewById(R.id.view_vote_info_message_collapsed)).getText().toString());
        // Only the fourth row shows its rank "4" as text.
        assertEquals(Arrays.asList("스타라이트", "33.3%", "체리블라썸", "32.6%", "블루웨이브", "23.5%", "4", "문샤인", "10.6%"), TestSupport.visibleTexts(list));
        Intent group = openDetail(main, list, 0);
        assertEquals(ArtistDetailActivity.class.getName(), group.getComponent().getClassName());
        // A group detail carries the group idx and leaves the artist idx and gender empty.
        assertEquals(Arrays.asList("스타라이트", ArtistDetailActivity.ArtistType.그룹, "101", "", ""), artistExtras(group));

        show(main, R.id.type_man, list, "강민준");
        assertEquals(Arrays.asList("강민준", "38.4%", "이서준", "36.0%", "박지훈", "25.6%"), TestSupport.visibleTexts(list));
        // A solo detail carries the artist idx and gender and leaves the group idx empty.
        assertEquals(Arrays.asList("박지훈", ArtistDetailActivity.ArtistType.아티스트, "", "3", "man"), artistExtras(openDetail(main, list, 2)));

        // one red heart for 박지훈: 111 of 431
        list.getChildAt(2).findViewById(R.id.button_artist_vote).performClick();
        Dialog vote = ShadowDialog.getLatestDialog();
        // button_artist_vote1 chooses a one-heart vote, and button_vote sends it.
        vote.findViewById(R.id.button_artist_vote1).performClick();
        vote.findViewById(R.id.button_vote).performClick();
        assertEquals("박지훈\nX1", HomeFragmentTest.voteResult(main, R.id.view_heart1_gif));
        // After the vote the server holds 2 red hearts for the user.
        assertEquals(2, TestApplication.server().user("rank@example.com").redHeart);
        // Before the vote, 박지훈 has 110 of 430 hearts, 25.6%. With 111 of 431 the share becomes
        // 25.75%, shown as 25.8%, so the list must reload.
        TestSupport.runMainLooperUntil(() -> TestSupport.visibleTexts(list).contains("25.8%"));

        show(main, R.id.type_school, list, "서울고등학교");
        assertEquals(Arrays.asList("서울고등학교", "43.5%", "부산여자고등학교", "30.4%", "대전중학교", "17.4%", "4", "서울예술고등학교", "8.7%"),
                TestSupport.visibleTexts(list));
        Intent school = openDetail(main, list, 1);
        assertEquals(SchoolDetailActivity.class.getName(), school.getComponent().getClassName());
        // The second school row carries its idx and name as strings.
        assertEquals("2", school.getStringExtra(BaseIntentKey.SchoolIdx));
        assertEquals("부산여자고등학교", school.getStringExtra(BaseIntentKey.SchoolName));
    }

    private static void show(MainActivity main, int tab, RecyclerView list, String first) throws Exception {
        main.findViewById(tab).performClick();
        // Matches on the first visible text, so the wait ends only once the new list has replaced
        // the old one.
        TestSupport.runMainLooperUntil(() -> TestSupport.visibleTexts(list).indexOf(first) == 0);
    }

    private static Intent openDetail(MainActivity main, RecyclerView list, int row) {
        list.getChildAt(row).findViewById(R.id.button_artist_detail).performClick();
        // Gives null if the button started no screen.
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * The extras ArtistDetailActivity reads: name, type, group idx, artist idx, gender
     */
    private static List<Object> artistExtras(Intent intent) {
        // The ordered list compares all five extras in one assertion, and an empty string means
        // the Intent carried that extra as empty.
        return Arrays.asList(intent.getStringExtra(BaseIntentKey.ArtistName), intent.getSerializableExtra(BaseIntentKey.ArtistType),
                intent.getStringExtra(BaseIntentKey.GroupIdx), intent.getStringExtra(BaseIntentKey.ArtistIdx), intent.getStringExtra(BaseIntentKey.Gender));
    }
}
