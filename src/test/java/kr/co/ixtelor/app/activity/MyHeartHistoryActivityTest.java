/*
 * Checks that the heart history screen lists one line for each of four API calls, newest first.
 * The calls are: buying 11 red hearts, changing red to pink, presenting one red heart to pal, and
 * presenting an item to pal. The history is read after fan signs in, so it shows fan's changes.
 */
package kr.co.ixtelor.app.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.TestApplication;
import kr.co.ixtelor.app.TestSupport;
import kr.co.ixtelor.app.service.IApiService;
import kr.co.ixtelor.app.service.request.RequestChangeHeart;
import kr.co.ixtelor.app.service.request.RequestPresentItem;
import kr.co.ixtelor.app.service.request.RequestUpdateHeart;

@RunWith(RobolectricTestRunner.class)
public class MyHeartHistoryActivityTest {

    @Before
    public void setUp() {
        TestApplication.server().reset();
    }

    @Test
    public void theHistoryListsEveryHeartChangeNewestFirst() throws Exception {
        TestSupport.signUp("pal@example.com", "heart2024", "pal");
        TestSupport.signUp("fan@example.com", "heart2024", "fan");
        // Gives fan the seed's second item, the one the present below sends by code I2, which the
        // history names Light stick.
        TestApplication.server().user("fan@example.com").items.add(TestApplication.server().state().seed.getAsJsonArray("items").get(1).getAsJsonObject());
        IApiService api = TestSupport.api();
        api.updateHeart(new RequestUpdateHeart("fan@example.com", "buy", "11", "", "r", "")).execute();
        // This change spends 10 red hearts for 100 pink, leaving 11 − 10 = 1 red. The present of
        // one red heart that follows uses it up.
        api.changeHeart(new RequestChangeHeart("fan@example.com", "r", "2")).execute();
        api.updateHeart(new RequestUpdateHeart("fan@example.com", "present", "1", "pal@example.com", "r", "")).execute();
        api.presentItem(new RequestPresentItem("I2", "fan@example.com", "pal@example.com")).execute();
        // Signs in after the setup calls, so the screen opens with fan's session.
        TestSupport.signIn("fan@example.com", "heart2024");

        MyHeartHistoryActivity screen = Robolectric.buildActivity(MyHeartHistoryActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // One row per call, four in all.
        TestSupport.runMainLooperUntil(() -> list.getChildCount() == 4);
        assertEquals(Arrays.asList("pal님에게 Light stick 아이템을 선물했습니다.", "pal님에게 레드하트 1개를 선물했습니다.",
                "레드하트 10개를 핑크하트 100개로 변환하였습니다.", "레드하트 11개를 구매하였습니다."), TestSupport.visibleTexts(list));
    }
}
