/*
 * Exercises the artist and group detail screen against the server replacement, which is reset
 * before each test. Each test seeds data through the server's own API: sign-ups, heart purchases,
 * votes and talks. advanceDays shifts the server's date when history is needed. The user is then
 * signed in as the sign-in screen would do it, and the screen is opened with open and driven by
 * clicks. The tests cover rank and share, the monthly rank chart and news, the vote dialog's heart
 * cap and spending, a vote made before the detail arrives, and paging, posting and deleting talks.
 */
package kr.co.ixtelor.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.TestApplication;
import kr.co.ixtelor.app.TestSupport;
import kr.co.ixtelor.app.base.BaseApplication;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.service.request.RequestInsertRanking;
import kr.co.ixtelor.app.service.request.RequestInsertTalk;
import kr.co.ixtelor.app.service.request.RequestUpdateHeart;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class ArtistDetailActivityTest {

    /**
     * Fetched from the application for each test and reset before the test runs.
     */
    private AppServer server;

    @Before
    public void setUp() {
        server = TestApplication.server();
        server.reset();
    }

    @Test
    public void groupDetailShowsRankShareMonthlyChartAndNews() throws Exception {
        TestSupport.signUp("voter@example.com", "heart2024", "voter");
        buyRedHearts("voter@example.com", 40);
        // two months ago 체리블라썸 passed 스타라이트; this month 스타라이트 leads again
        LocalDate today = server.today();
        // The offset is counted in days so that advanceDays can undo it exactly. The vote for 201
        // lands two calendar months back, and advanceDays(back) then returns to today.
        int back = (int) ChronoUnit.DAYS.between(today.minusMonths(2), today);
        server.advanceDays(-back);
        vote("voter@example.com", "201", 20);
        server.advanceDays(back);
        vote("voter@example.com", "101", 20);
        TestSupport.signIn("voter@example.com", "heart2024");

        ArtistDetailActivity screen = open(group("101", "스타라이트"));
        TextView rank = screen.findViewById(R.id.view_rank);

        assertEquals("1위", rank.getText().toString());
        // 460 of 1360 group hearts; 10 fandoms in all
        assertEquals("33.8%", text(screen, R.id.view_rank_percent_total));
        assertEquals("Rank 1 of 10 fandoms", text(screen, R.id.view_total_desc));

        DateTimeFormatter month = DateTimeFormatter.ofPattern("yyyy.MM");
        ViewGroup months = screen.findViewById(R.id.layout_date_month);
        // Only the two months with votes appear, oldest first.
        assertEquals(2, months.getChildCount());
        assertEquals(today.minusMonths(2).format(month), ((TextView) months.getChildAt(0).findViewById(R.id.view_month)).getText().toString());
        assertEquals("2위", ((TextView) months.getChildAt(0).findViewById(R.id.view_rank)).getText().toString());
        assertEquals(today.format(month), ((TextView) months.getChildAt(1).findViewById(R.id.view_month)).getText().toString());
        assertEquals("1위", ((TextView) months.getChildAt(1).findViewById(R.id.view_rank)).getText().toString());
        // the better rank is drawn higher
        List<Entry> points = ((LineChart) screen.findViewById(R.id.chart1)).getData().getDataSetByIndex(0).getValues();
        assertEquals(2, points.size());
        // Rank 2 maps to y 0 and rank 1 to y 1, so a smaller rank number sits higher.
        assertEquals(0f, points.get(0).getY(), 0f);
        assertEquals(1f, points.get(1).getY(), 0f);

        RecyclerView news = screen.findViewById(R.id.recycler_view_news);
        // News arrives asynchronously, so the test waits for the single row before clicking it.
        TestSupport.runMainLooperUntil(() -> news.getChildCount() == 1);
        news.getChildAt(0).performClick();
        // The row opens a WebViewActivity with the article's title and a URL under the server's
        // files path.
        Intent article = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("스타라이트 팬미팅 현장", article.getStringExtra(BaseIntentKey.Title));
        assertEquals(server.url() + "files/fandom-1.html", article.getStringExtra(BaseIntentKey.Url));

        screen.findViewById(R.id.layout_view_news_all).performClick();
        Intent all = shadowOf(screen).getNextStartedActivity();
        assertEquals(FandomNewsActivity.class.getName(), all.getComponent().getClassName());
        // The all-news view passes the type "group" and the group index to the news list.
        assertEquals("group", all.getStringExtra("type"));
        assertEquals("101", all.getStringExtra("idx"));
    }

    @Test
    public void voteIsCappedAtTheUsersHeartsSpendsThemAndRaisesTheRank() throws Exception {
        TestSupport.signUp("fan@example.com", "heart2024", "fan");
        buyRedHearts("fan@example.com", 11);
        // Type "p" buys pink hearts; buyRedHearts uses "r".
        assertEquals("true", TestSupport.api().updateHeart(new RequestUpdateHeart("fan@example.com", "buy", "30", "", "p", "")).execute().body().getResult());
        TestSupport.signIn("fan@example.com", "heart2024");
        BaseApplication.getInstance().setNationCode("k");
        // Any media the screen plays is given a 500 ms length and no prepare delay.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));

        ArtistDetailActivity screen = open(artist("2", "이서준"));
        assertEquals("2위", text(screen, R.id.view_rank));

        // 11 red and 30 pink (3 red) hearts: the dialog stops at 14
        Dialog vote = openVoteDialog(screen);
        vote.findViewById(R.id.button_artist_vote100).performClick();
        // Ten pink count as one red: 11 + 30 / 10 = 14.
        assertEquals("14", ((TextView) vote.findViewById(R.id.text_vote_count)).getText().toString());
        assertEquals("보유한 레드하트 수까지만 투표할 수 있습니다.", latestDialogMessage());

        // twelve: the 11 red first, then 10 pink for the twelfth
        vote.findViewById(R.id.button_clear).performClick();
        // After clearing, 10 + 1 + 1 makes 12.
        vote.findViewById(R.id.button_artist_vote10).performClick();
        vote.findViewById(R.id.button_artist_vote1).performClick();
        vote.findViewById(R.id.button_artist_vote1).performClick();
        vote.findViewById(R.id.button_vote).performClick();
        // the answer has come back once the five-heart animation shows
        TestSupport.runMainLooperUntil(() -> screen.findViewById(R.id.view_heart5_gif).getVisibility() == View.VISIBLE);
        // The 11 red hearts are all spent, and 10 of the 30 pink hearts cover the twelfth, leaving
        // 0 red and 20 pink.
        assertEquals(0, server.user("fan@example.com").redHeart);
        assertEquals(20, server.user("fan@example.com").pinkHeart);
        // the animation, then the result for 1.4 s, then the detail reloads
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        // The reload shows the new rank: the 12 hearts lift the artist from second to first.
        TestSupport.runMainLooperUntil(() -> "1위".equals(text(screen, R.id.view_rank)));

        // 40000 days is over a hundred years ahead, past the vote period, so the server refuses
        // the next vote.
        server.advanceDays(40000);
        vote = openVoteDialog(screen);
        vote.findViewById(R.id.button_artist_vote1).performClick();
        vote.findViewById(R.id.button_vote).performClick();
        TestSupport.runMainLooperUntil(() -> "투표하지 못했습니다. 투표기간이 아닙니다.".equals(latestDialogMessage()));
        // The refused vote spends nothing: pink stays at 20.
        assertEquals(20, server.user("fan@example.com").pinkHeart);
    }

    @Test
    public void aVotePickedBeforeTheDetailHasArrivedIsDropped() throws Exception {
        TestSupport.signUp("early@example.com", "heart2024", "early");
        buyRedHearts("early@example.com", 3);
        TestSupport.signIn("early@example.com", "heart2024");
        // Built without open, so the looper has not been idled and the delayed first load has not
        // run.
        ArtistDetailActivity screen = Robolectric.buildActivity(ArtistDetailActivity.class, artist("2", "이서준")).setup().get();

        Dialog vote = openVoteDialog(screen);
        vote.findViewById(R.id.button_artist_vote1).performClick();
        vote.findViewById(R.id.button_vote).performClick();
        // The vote never reaches the server: all 3 red hearts remain.
        assertEquals(3, server.user("early@example.com").redHeart);
    }

    @Test
    public void talksPageInAndTheUserPostsTextAndAPhotoAndDeletesTheirOwn() throws Exception {
        TestSupport.signUp("other@example.com", "heart2024", "other");
        // 101 talks by another user, one more than the first page of 100.
        for (int i = 1; i <= 101; i++) {
            assertEquals("true", TestSupport.api().insertTalkWithOutImage(new RequestInsertTalk("3", "", "", "other@example.com", "응원 글 " + i)).execute().body().getResult());
        }
        TestSupport.signedInUser("talker@example.com").getMyPage().setPhoneYn("Y");

        ArtistDetailActivity screen = open(artist("3", "박지훈"));
        RecyclerView talks = screen.findViewById(R.id.recycler_view);
        assertEquals(100, talks.getAdapter().getItemCount());
        // Scrolling to the last loaded row fetches the next page, which holds the 101st talk.
        talks.scrollToPosition(99);
        TestSupport.runMainLooperUntil(() -> talks.getAdapter().getItemCount() == 101);

        // five characters at least, spaces not counted
        EditText message = screen.findViewById(R.id.view_message);
        // Four non-space characters, one short of the minimum.
        message.setText("좋 아 요 !");
        screen.findViewById(R.id.view_insert_message).performClick();
        assertEquals("빈 내용은 저장할 수 없습니다. 공백을 제외하고 5자 이상 입력해주세요.", latestDialogMessage());
        // Seven characters once the space is dropped, enough to post.
        message.setText("오늘도 응원해요");
        screen.findViewById(R.id.view_insert_message).performClick();
        TestSupport.runMainLooperUntil(() -> talks.getAdapter().getItemCount() == 102);
        // New talks appear at the top, position 0.
        TestSupport.runMainLooperUntil(() -> "오늘도 응원해요".equals(rowText(talks, 0, R.id.view_content)));

        screen.findViewById(R.id.view_gallery).performClick();
        // The gallery button starts a pick for a result. The test answers it with a content Uri
        // whose stream is a small PNG.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        shadowOf(screen.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(png()));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_view_selected_image).getVisibility());
        message.setText("사진도 올려요");
        screen.findViewById(R.id.view_insert_message).performClick();
        TestSupport.runMainLooperUntil(() -> "사진도 올려요".equals(rowText(talks, 0, R.id.view_content)));
        // talks.get(0) is the talk just posted; its uploaded image path starts with /files/.
        assertTrue(str(server.state().talks.get(0), "uploadImageUrl").startsWith("/files/"));
        assertEquals(View.VISIBLE, talks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_image).getVisibility());
        // Posting clears the selected-image preview.
        assertEquals(View.GONE, screen.findViewById(R.id.layout_view_selected_image).getVisibility());

        // only their own talks can be deleted
        assertEquals(View.GONE, talks.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.view_delete).getVisibility());
        talks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_delete).performClick();
        TestSupport.runMainLooperUntil(() -> "오늘도 응원해요".equals(rowText(talks, 0, R.id.view_content)));
        // 101 seeded talks plus two posted, minus one deleted, leaves 102.
        assertEquals(102, server.state().talks.size());
    }

    /**
     * Returns null while the row is not laid out, so a wait can poll a position the list has not
     * bound yet.
     */
    static String rowText(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /**
     * An 8×8 ARGB bitmap encoded as PNG, used as the picked photo's bytes.
     */
    static byte[] png() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    /**
     * Clicks the vote button and returns the dialog it showed, failing if that dialog is not
     * showing.
     */
    private static Dialog openVoteDialog(ArtistDetailActivity screen) {
        screen.findViewById(R.id.button_artist_vote).performClick();
        Dialog vote = ShadowDialog.getLatestDialog();
        assertTrue(vote.isShowing());
        return vote;
    }

    /**
     * Returns null when no dialog has appeared or the latest dialog has no message view, so a wait
     * can poll it without throwing.
     */
    static String latestDialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || dialog.findViewById(R.id.message) == null ? null : ((TextView) dialog.findViewById(R.id.message)).getText().toString();
    }

    /**
     * Opens the screen (the photo permissions already granted) and waits for its delayed first load
     */
    static ArtistDetailActivity open(Intent intent) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ArtistDetailActivity screen = Robolectric.buildActivity(ArtistDetailActivity.class, intent).setup().get();
        // The 200 ms idle lets the delayed first load run. The wait then ends once the rank text
        // is non-empty, which means the detail has been shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        TestSupport.runMainLooperUntil(() -> ((TextView) screen.findViewById(R.id.view_rank)).getText().length() > 0);
        return screen;
    }

    /**
     * As HomeFragment.startDetail opens a group
     */
    static Intent group(String groupIdx, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArtistDetailActivity.class);
        intent.putExtra(BaseIntentKey.ArtistName, name);
        intent.putExtra(BaseIntentKey.ArtistType, ArtistDetailActivity.ArtistType.그룹);
        intent.putExtra(BaseIntentKey.GroupIdx, groupIdx);
        // Unused fields get empty strings rather than being left out.
        intent.putExtra(BaseIntentKey.ArtistIdx, "");
        intent.putExtra(BaseIntentKey.Gender, "");
        return intent;
    }

    /**
     * As RankingFragment.startDetail opens a man solo artist
     */
    static Intent artist(String artistIdx, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArtistDetailActivity.class);
        intent.putExtra(BaseIntentKey.ArtistName, name);
        intent.putExtra(BaseIntentKey.ArtistType, ArtistDetailActivity.ArtistType.아티스트);
        intent.putExtra(BaseIntentKey.GroupIdx, "");
        intent.putExtra(BaseIntentKey.ArtistIdx, artistIdx);
        intent.putExtra(BaseIntentKey.Gender, "man");
        return intent;
    }

    static void buyRedHearts(String mId, int count) throws Exception {
        assertEquals("true", TestSupport.api().updateHeart(new RequestUpdateHeart(mId, "buy", String.valueOf(count), "", "r", "")).execute().body().getResult());
    }

    /**
     * Votes for a group directly through the API, with an empty artist index and nation "k",
     * without the screen or its dialog.
     */
    private static void vote(String mId, String groupIdx, int amount) throws Exception {
        RequestInsertRanking request = new RequestInsertRanking();
        request.setIdentity(mId);
        request.setArtistIdx("");
        request.setGroupIdx(groupIdx);
        request.setNation("k");
        request.setAmount(amount);
        assertEquals("true", TestSupport.api().insertRanking(request).execute().body().getResult());
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * The id must name a TextView under root.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
