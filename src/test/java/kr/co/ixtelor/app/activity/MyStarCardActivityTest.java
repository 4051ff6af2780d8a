/*
 * Tests the star card board and the colouring screen it opens. Setup gives fan two grey cards. The
 * board must show them in the first of its 48 slots, and open the colouring screen with a card's
 * idx. Colouring needs a coloring item: with none it is refused, and with one it marks the card
 * coloured and returns the colour image URL. A second card cannot then be coloured within a week,
 * and no item is used for it.
 */
package kr.co.ixtelor.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.TestApplication;
import kr.co.ixtelor.app.TestSupport;
import kr.co.ixtelor.app.base.BaseIntentKey;

import server.State;

@RunWith(RobolectricTestRunner.class)
public class MyStarCardActivityTest {

    private State.User user;

    @Before
    public void setUp() throws Exception {
        TestApplication.server().reset();
        TestSupport.signUp("fan@example.com", "heart2024", "fan");
        user = TestApplication.server().user("fan@example.com");
        // Two uncoloured cards, idx 11 and 12, in group images 1 and 2.
        user.cards.add(card("11", "1"));
        user.cards.add(card("12", "2"));
        TestSupport.signIn("fan@example.com", "heart2024");
    }

    @Test
    public void theBoardShowsTheCardsAndAColoringItemColoursOneCardAWeek() throws Exception {
        MyStarCardActivity board = Robolectric.buildActivity(MyStarCardActivity.class).setup().get();
        RecyclerView grid = board.findViewById(R.id.recycler_view);
        // Moves the clock once before polling, so the board's first load can start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TestSupport.runMainLooperUntil(() -> grid.getAdapter() != null && grid.getChildCount() > 2);
        // The board has 48 slots whatever the number of cards. A slot holding a card shows it, and
        // the third slot, which has none, hides its card view.
        assertEquals(48, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.card).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(2).findViewById(R.id.card).getVisibility());

        grid.getChildAt(0).performClick();
        Intent first = shadowOf(board).getNextStartedActivity();
        // The slot passes its card's idx as the image position.
        assertEquals("11", first.getStringExtra("imagePosition"));
        MyStarCardColorActivity colour = open(first);
        // Fan holds no coloring item yet, so colouring is refused.
        assertEquals("컬러링 아이템이 부족합니다.", HeartChangeActivityTest.snackBarAfterClick(colour, R.id.layout_view_change_color));

        // Two are given, so that seeing exactly one left at the end proves a single item was used.
        user.items.add(coloring());
        user.items.add(coloring());
        assertEquals("컬러링 아이템을 사용했습니다.", HeartChangeActivityTest.snackBarAfterClick(colour, R.id.layout_view_change_color));
        Intent result = shadowOf(colour).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(colour).getResultCode());
        // For group image 1 the grey image "/files/card-1-gray.png" becomes "files/card-1.png"
        // under the server URL.
        assertEquals(TestApplication.server().url() + "files/card-1.png", result.getStringExtra(BaseIntentKey.ImageUrl));
        assertEquals("Y", user.cards.get(0).get("colorYn").getAsString());

        grid.getChildAt(1).performClick();
        MyStarCardColorActivity second = open(shadowOf(board).getNextStartedActivity());
        // The first card was coloured just now, inside the one-week limit, so the second is
        // refused and the item count stays at 1.
        assertEquals("변경한 지 1주일이 경과하지 않았습니다.", HeartChangeActivityTest.snackBarAfterClick(second, R.id.layout_view_change_color));
        assertEquals(1, user.items.size());
    }

    private static MyStarCardColorActivity open(Intent intent) {
        MyStarCardColorActivity screen = Robolectric.buildActivity(MyStarCardColorActivity.class, intent).setup().get();
        // Moves the clock 200 ms so that the screen has loaded before its change button is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_view_change_color).getVisibility());
        return screen;
    }

    private static JsonObject card(String idx, String groupImageIdx) {
        JsonObject card = new JsonObject();
        card.addProperty("idx", idx);
        card.addProperty("groupImage_idx", groupImageIdx);
        card.addProperty("imgUrl", "/files/card-" + groupImageIdx + "-gray.png");
        card.addProperty("colorYn", "N");
        return card;
    }

    /**
     * The code and item type this test uses to make an item count as a coloring item.
     */
    private static JsonObject coloring() {
        JsonObject item = new JsonObject();
        item.addProperty("code", "I4");
        item.addProperty("itemType", "4");
        return item;
    }
}
