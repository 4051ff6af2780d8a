/*
 * Seeds the in-process server through the app's API calls, signs in, then opens MainActivity on
 * its My tab under the Korean locale and checks the page. It checks the shown texts, the screen
 * each tappable view starts with its extras, the snack bar messages, and the weekly limit on
 * gifting hearts to a friend. setUp builds one shared state for both tests: the server field and
 * the fan record, which the tests also read back. openMyPage must run first. The opened, snackBar
 * and giveHearts helpers then each drive one click and read back the Intent it started or the
 * message it showed.
 */
package kr.co.ixtelor.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.TestApplication;
import kr.co.ixtelor.app.TestSupport;
import kr.co.ixtelor.app.activity.ArtistLoveSettingActivity;
import kr.co.ixtelor.app.activity.FaqActivity;
import kr.co.ixtelor.app.activity.HeartBuyingActivity;
import kr.co.ixtelor.app.activity.HeartChangeActivity;
import kr.co.ixtelor.app.activity.ItemApplyActivity;
import kr.co.ixtelor.app.activity.MainActivity;
import kr.co.ixtelor.app.activity.MyFriendsActivity;
import kr.co.ixtelor.app.activity.MyFriendsAddActivity;
import kr.co.ixtelor.app.activity.MyHeartHistoryActivity;
import kr.co.ixtelor.app.activity.MyItemActivity;
import kr.co.ixtelor.app.activity.MyStarCardActivity;
import kr.co.ixtelor.app.activity.MyStarCardColorActivity;
import kr.co.ixtelor.app.activity.NoticeActivity;
import kr.co.ixtelor.app.activity.PhoneCertificationOneActivity;
import kr.co.ixtelor.app.activity.QnaActivity;
import kr.co.ixtelor.app.activity.RouletteActivity;
import kr.co.ixtelor.app.activity.UserSettingActivity;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.dialog.TopSnackBarDialog;
import kr.co.ixtelor.app.service.IApiService;
import kr.co.ixtelor.app.service.request.RequestAttendDuration;
import kr.co.ixtelor.app.service.request.RequestInsertFandomGo;
import kr.co.ixtelor.app.service.request.RequestInsertFriend;
import kr.co.ixtelor.app.service.request.RequestSelectFavoriteArtist;
import kr.co.ixtelor.app.service.request.RequestUpdateHeart;
import kr.co.ixtelor.app.service.request.RequestUpdateSchool;

import server.AppServer;
import server.State;

/**
 * My page as the user reaches it: MainActivity started by the sign-in screen, switched to its My tab (in Korea, where
 * the school card shows).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ko-rKR")
public class MyFragmentTest {

    /**
     * In-process server from TestApplication; the tests also read user records from it and move
     * its clock.
     */
    private AppServer server;
    /**
     * Server-side record of the signed-in user; setUp edits its items and roulette counts directly
     * instead of going through the API.
     */
    private State.User fan;

    @Before
    public void setUp() throws Exception {
        server = TestApplication.server();
        // Reset comes before the sign-ups so that users and history from an earlier test cannot
        // leak into this one.
        server.reset();
        // pal is signed up before fan so that it already exists when fan adds it as a friend
        // below.
        TestSupport.signUp("pal@example.com", "heart2024", "pal");
        TestSupport.signUp("fan@example.com", "heart2024", "fan");
        fan = server.user("fan@example.com");
        IApiService api = TestSupport.api();
        // The page later expects this favourite artist to show as 김하은.
        api.selectFavoriteArtist(new RequestSelectFavoriteArtist("fan@example.com", "4")).execute();
        // The clock moves before the school is set, so the school counts as changed today; the
        // later school-change click then falls inside its one-week wait.
        server.advanceDays(7);
        api.updateSchool(new RequestUpdateSchool("fan@example.com", "1")).execute();
        // A purchase of 111 red hearts. The page must show 레드하트 111개 and list this purchase in the
        // heart history.
        api.updateHeart(new RequestUpdateHeart("fan@example.com", "buy", "111", "", "r", "")).execute();
        // Attendance gives the 10 pink hearts shown. Although it happens after the purchase, the
        // history lists it first.
        api.checkAttend(new RequestAttendDuration("fan@example.com")).execute();
        // Makes pal the one friend row, which shows pal with item and heart gift buttons.
        api.insertFriend(new RequestInsertFriend("fan@example.com", "pal@example.com")).execute();
        // Creates fan's first star card, whose row later opens the colour screen with card idx
        // "2".
        api.insertFandomGo(new RequestInsertFandomGo("fan@example.com", "2")).execute();
        // Seed items 0 and 3 become the two item rows. The first opens the apply screen and the
        // second only shows a not-appliable snack bar.
        fan.items.add(server.state().seed.getAsJsonArray("items").get(0).getAsJsonObject());
        fan.items.add(server.state().seed.getAsJsonArray("items").get(3).getAsJsonObject());
        // The roulette counts are set on the record, and the page must show 2 uses and 1 premium
        // use.
        fan.roulette = 2;
        fan.premiumRoulette = 1;
        // Sign-in comes last so the page loads everything seeded above.
        TestSupport.signIn("fan@example.com", "heart2024");
    }

    @Test
    public void thePageShowsTheMemberAndEachRowOpensItsScreen() throws Exception {
        MainActivity main = openMyPage();
        View page = main.findViewById(R.id.layout_swipe_refresh);
        // The first five visible texts are the name, email, level, red hearts and pink hearts, in
        // that order.
        assertEquals(Arrays.asList("fan", "fan@example.com", "레벨 1", "레드하트 111개", "핑크하트 10개"),
                TestSupport.visibleTexts(page).subList(0, 5));
        assertEquals("돌리기 이용권 2회 가능", text(main, R.id.view_roulette_join));
        assertEquals("돌리기 이용권 1회 가능", text(main, R.id.view_premium_roulette_join));
        assertEquals("김하은", text(main, R.id.view_favorite_artist_name));
        assertEquals("서울고등학교", text(main, R.id.view_school_name));
        assertEquals(Arrays.asList("출석보상으로 핑크하트 10개를 받았습니다.", "레드하트 111개를 구매하였습니다."),
                TestSupport.visibleTexts(main.findViewById(R.id.recycler_view_heart_history)));
        assertEquals(Arrays.asList("pal", "아이템 선물", "하트 선물"), TestSupport.visibleTexts(main.findViewById(R.id.recycler_view_friend_history)));

        // Each opened call clicks once and takes the next started Intent, so each assertion sees
        // only its own click.
        assertEquals(UserSettingActivity.class.getName(), opened(main, R.id.view_setting).getComponent().getClassName());
        assertEquals(HeartChangeActivity.class.getName(), opened(main, R.id.view_heart_switching).getComponent().getClassName());
        // The plain roulette is told apart from the premium one only by RouletteType, 1 against 2.
        assertEquals(1, opened(main, R.id.view_roulette_join).getIntExtra(BaseIntentKey.RouletteType, 0));
        Intent premium = opened(main, R.id.view_premium_roulette_join);
        assertEquals(RouletteActivity.class.getName(), premium.getComponent().getClassName());
        assertEquals(2, premium.getIntExtra(BaseIntentKey.RouletteType, 0));
        Intent artist = opened(main, R.id.view_favorite_artist_change);
        assertEquals(ArtistLoveSettingActivity.class.getName(), artist.getComponent().getClassName());
        assertEquals(BaseActivity.ToolbarType.TITLE_CLOSE_GRADIENT, artist.getSerializableExtra(BaseIntentKey.ToolbarType));
        // the screen it opens shows the hearts that the server holds
        ArtistLoveSettingActivity setting = Robolectric.buildActivity(ArtistLoveSettingActivity.class, artist).setup().get();
        // The heart counts arrive asynchronously, so the main looper is run until the red count
        // appears.
        TestSupport.runMainLooperUntil(() -> "111".contentEquals(setting.getBaseRedLikeCountView().getText()));
        assertEquals("10", setting.getBasePinkLikeCountView().getText().toString());
        assertEquals(MyStarCardActivity.class.getName(), opened(main, R.id.view_card_history_view_all).getComponent().getClassName());
        assertEquals(MyItemActivity.class.getName(), opened(main, R.id.view_item_history_view_all).getComponent().getClassName());
        assertEquals(MyHeartHistoryActivity.class.getName(), opened(main, R.id.view_heart_history_view_all).getComponent().getClassName());
        assertEquals(QnaActivity.class.getName(), opened(main, R.id.layout_view_qna).getComponent().getClassName());
        assertEquals(NoticeActivity.class.getName(), opened(main, R.id.layout_view_notice).getComponent().getClassName());
        assertEquals(FaqActivity.class.getName(), opened(main, R.id.layout_view_faq).getComponent().getClassName());
        // the school was set today: a change waits a week
        main.findViewById(R.id.view_school_change).performClick();
        assertEquals("학교변경은 변경 후 1주일 후에 다시 변경이 가능합니다.", snackBar());

        RecyclerView cards = main.findViewById(R.id.recycler_view_card_history);
        // With a row view, the click target is looked up inside the first card row instead of the
        // whole window.
        Intent card = opened(main, cards.getChildAt(0), R.id.root_layout);
        assertEquals(MyStarCardColorActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("2", card.getStringExtra(BaseIntentKey.FandomGoCardIdx));
        assertEquals("N", card.getStringExtra(BaseIntentKey.FandomGoCardColorYn));
        // imagePosition must match the idx of the first card the server holds for fan.
        assertEquals(fan.cards.get(0).get("idx").getAsString(), card.getStringExtra("imagePosition"));

        RecyclerView items = main.findViewById(R.id.recycler_view_item_history);
        Intent item = opened(main, items.getChildAt(0), R.id.root_layout);
        assertEquals(ItemApplyActivity.class.getName(), item.getComponent().getClassName());
        assertEquals("포토카드", item.getStringExtra(BaseIntentKey.Title));
        assertEquals("I1", item.getStringExtra(BaseIntentKey.Code));
        // Clicking the second item row starts no screen and only shows the snack bar.
        items.getChildAt(1).performClick();
        assertEquals("신청할 수 없는 아이템입니다.", snackBar());

        // The item-gift button in pal's row opens MyItemActivity with pal's identity and name, so
        // the chosen item goes to that friend.
        Intent gift = opened(main, main.<RecyclerView>findViewById(R.id.recycler_view_friend_history).getChildAt(0), R.id.view_send_item);
        assertEquals(MyItemActivity.class.getName(), gift.getComponent().getClassName());
        assertEquals("pal@example.com", gift.getStringExtra(BaseIntentKey.FriendIdentity));
        assertEquals("pal", gift.getStringExtra(BaseIntentKey.FriendName));

        // friends need a verified phone first
        Intent phone = opened(main, R.id.view_friend_add);
        assertEquals(PhoneCertificationOneActivity.class.getName(), phone.getComponent().getClassName());
        // Returning RESULT_OK from the phone check stands for a verified phone. After it, the same
        // add-friend button opens MyFriendsAddActivity directly.
        shadowOf(main).receiveResult(phone, Activity.RESULT_OK, null);
        assertEquals(MyFriendsAddActivity.class.getName(), opened(main, R.id.view_friend_add).getComponent().getClassName());
        assertEquals(MyFriendsActivity.class.getName(), opened(main, R.id.view_friend_history_view_all).getComponent().getClassName());

        // a screen that changed something answers OK and the page reloads
        Intent buying = opened(main, R.id.view_heart_buying);
        assertEquals(HeartBuyingActivity.class.getName(), buying.getComponent().getClassName());
        // The server changes while the buying screen counts as open, making 111 + 10 = 121. The OK
        // result must make the page reload and show 121.
        TestSupport.api().updateHeart(new RequestUpdateHeart("fan@example.com", "buy", "10", "", "r", "")).execute();
        shadowOf(main).receiveResult(buying, Activity.RESULT_OK, null);
        TestSupport.runMainLooperUntil(() -> "레드하트 121개".equals(text(main, R.id.view_user_red_heart)));
    }

    @Test
    public void heartsAreGivenToAFriendOnceAWeekWhileTheyLast() throws Exception {
        MainActivity main = openMyPage();

        assertEquals("친구에게 하트를 선물했습니다.", giveHearts(main, R.id.layout_send1));
        TestSupport.runMainLooperUntil(() -> "레드하트 110개".equals(text(main, R.id.view_user_red_heart)));
        assertEquals("변경한 지 1주일이 경과하지 않았습니다.", giveHearts(main, R.id.layout_send10));
        server.advanceDays(7);
        assertEquals("친구에게 하트를 선물했습니다.", giveHearts(main, R.id.layout_send10));
        TestSupport.runMainLooperUntil(() -> "레드하트 100개".equals(text(main, R.id.view_user_red_heart)));
        server.advanceDays(7);
        assertEquals("친구에게 하트를 선물했습니다.", giveHearts(main, R.id.layout_send100));
        TestSupport.runMainLooperUntil(() -> "레드하트 0개".equals(text(main, R.id.view_user_red_heart)));
        // pal holds 111, which is 1 + 10 + 100, the three accepted gifts.
        assertEquals(111, server.user("pal@example.com").redHeart);
        server.advanceDays(7);
        assertEquals("하트가 부족합니다.", giveHearts(main, R.id.layout_send1));
        // pal still holds 111 because the refused gift moved nothing.
        assertEquals(111, server.user("pal@example.com").redHeart);
    }

    /**
     * MainActivity as SignInActivity starts it, switched to the My tab, once the page has loaded
     */
    private static MainActivity openMyPage() throws Exception {
        // The Intent carries no extras, like the one the sign-in screen starts.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        main.<BottomNavigationView>findViewById(R.id.navigation).setSelectedItemId(R.id.navigation_my);
        // The null check comes first because the My views may not exist yet; text() would throw on
        // a missing view.
        TestSupport.runMainLooperUntil(() -> main.findViewById(R.id.view_user_name) != null && "fan".equals(text(main, R.id.view_user_name)));
        // Drops the Intents started while loading, so opened() returns only what a click starts.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    private static Intent opened(MainActivity main, int id) {
        // Without a row, the view id is searched in the whole window.
        return opened(main, main.getWindow().getDecorView(), id);
    }

    private static Intent opened(MainActivity main, View row, int id) {
        row.findViewById(id).performClick();
        // Robolectric gives null if the click started nothing, so a caller's getComponent() would
        // then throw.
        return shadowOf(main).getNextStartedActivity();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The message of the snack bar now showing, after its one second
     */
    private static String snackBar() throws Exception {
        // Waits until the newest dialog is a showing TopSnackBarDialog, since the message appears
        // after an asynchronous server answer.
        TestSupport.runMainLooperUntil(() -> ShadowDialog.getLatestDialog() instanceof TopSnackBarDialog && ShadowDialog.getLatestDialog().isShowing());
        String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
        // Moves the clock one second so this snack bar's time runs out before the test goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return message;
    }

    /**
     * Opens the gift dialog from the friend's row and sends hearts with the button; the server's answer as shown
     */
    private static String giveHearts(MainActivity main, int button) throws Exception {
        RecyclerView friends = main.findViewById(R.id.recycler_view_friend_history);
        // The first friend row is pal, the only friend.
        friends.getChildAt(0).findViewById(R.id.view_send_heart).performClick();
        Dialog present = ShadowDialog.getLatestDialog();
        // The dialog must name the friend the hearts go to.
        assertEquals("pal님에게 하트를 선물합니다.", ((TextView) present.findViewById(R.id.message)).getText().toString());
        present.findViewById(button).performClick();
        // the dialog slides out before it sends
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return snackBar();
    }
}
