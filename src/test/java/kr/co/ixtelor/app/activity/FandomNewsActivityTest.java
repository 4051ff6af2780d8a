/*
 * Tests FandomNewsActivity, which picks its list from a "type" extra and an optional "idx": "home"
 * lists all news, while "artist" and "group" with an index list only that one's fandom news. The
 * home case also checks a row's visible texts and that tapping a row starts WebViewActivity with
 * the row's title and a file URL on the test server. titles() collects each row's title text in
 * order.
 */
package kr.co.ixtelor.app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.TestApplication;
import kr.co.ixtelor.app.TestSupport;
import kr.co.ixtelor.app.base.BaseIntentKey;

@RunWith(RobolectricTestRunner.class)
public class FandomNewsActivityTest {

    @Before
    public void setUp() {
        TestApplication.server().reset();
    }

    @Test
    public void theHomesNewsInFullAndAnArtistsAndAGroupsFandomNewsOpenInTheWebView() throws Exception {
        // the home's all-news list: the rows the home's news section shows
        FandomNewsActivity home = open("home", null);
        RecyclerView list = home.findViewById(R.id.recycler_view);
        TestSupport.runMainLooperUntil(() -> list.getChildCount() == 3);
        // The first row's visible texts in order: source, title and date.
        assertEquals(Arrays.asList("newsAde", "스타라이트, 새 앨범으로 컴백", "2024.05.02"), TestSupport.visibleTexts(list.getChildAt(0)));
        assertEquals(Arrays.asList("스타라이트, 새 앨범으로 컴백", "체리블라썸 첫 단독 콘서트 확정", "블루웨이브, 음악 방송 1위"), titles(list));

        list.getChildAt(1).performClick();
        Intent article = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("체리블라썸 첫 단독 콘서트 확정", article.getStringExtra(BaseIntentKey.Title));
        // The article URL is the test server's base URL plus the file path.
        assertEquals(TestApplication.server().url() + "files/news-2.html", article.getStringExtra(BaseIntentKey.Url));

        RecyclerView artist = open("artist", "1").findViewById(R.id.recycler_view);
        TestSupport.runMainLooperUntil(() -> artist.getChildCount() == 1);
        assertEquals(Arrays.asList("강민준 생일 응원 광고"), titles(artist));

        RecyclerView group = open("group", "201").findViewById(R.id.recycler_view);
        TestSupport.runMainLooperUntil(() -> group.getChildCount() == 1);
        assertEquals(Arrays.asList("체리블라썸 팬클럽 2기 모집"), titles(group));
    }

    /**
     * With the extras HomeFragment ("type" only) and ArtistDetailActivity ("type", "idx") put
     */
    private static FandomNewsActivity open(String type, String idx) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FandomNewsActivity.class);
        intent.putExtra("type", type);
        // For the home list no "idx" extra is put at all, rather than an empty one.
        if (idx != null) {
            intent.putExtra("idx", idx);
        }
        return Robolectric.buildActivity(FandomNewsActivity.class, intent).setup().get();
    }

    private static List<String> titles(RecyclerView list) {
        String[] titles = new String[list.getChildCount()];
        for (int i = 0; i < titles.length; i++) {
            // Reads only the title view of each row, so the comparison ignores source and date.
            titles[i] = ArtistDetailActivityTest.text(list.getChildAt(i), R.id.view_news_title);
        }
        return Arrays.asList(titles);
    }
}
