/*
 * Robolectric tests for the notice and FAQ list screens, run against the test server that setUp
 * resets so each test starts from the seeded data. Each test builds the activity and runs the main
 * looper until a seeded title appears in the RecyclerView. It then checks which titles the whole
 * content view shows and which it leaves out. opened taps a row, builds the WebViewActivity that
 * the tap started and returns that page's body text. The notice test also adds a board entry to
 * the live server seed and calls onRefresh, showing that a pull-down reloads the list.
 */
package kr.co.ixtelor.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.TestApplication;
import kr.co.ixtelor.app.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {

    @Before
    public void setUp() {
        // The notice test adds an entry to the server's seed, so without this reset it would show
        // up in later tests.
        TestApplication.server().reset();
    }

    @Test
    public void noticesShowAndOpenTheirContentAndPullingDownReloads() throws Exception {
        NoticeActivity notices = Robolectric.buildActivity(NoticeActivity.class, new Intent()).setup().get();
        RecyclerView rows = notices.findViewById(R.id.recycler_view);
        // The list arrives asynchronously, so the test waits for a row title instead of asserting
        // straight after setup.
        TestSupport.runMainLooperUntil(() -> TestSupport.visibleTexts(rows).contains("정기 점검 안내"));
        List<String> texts = TestSupport.visibleTexts(notices.findViewById(android.R.id.content));
        assertTrue(texts.contains("공지사항"));
        assertTrue(texts.contains("팬덤 서비스 오픈 안내"));
        assertFalse(texts.contains("하트는 어떻게 얻나요?"));
        // The body is compared after trimming, and a blank line separates the two paragraphs of
        // the seeded content.
        assertEquals("팬덤이 문을 열었습니다.\n\n매일 출석하고 최애에게 하트를 보내 주세요.", opened(notices, "팬덤 서비스 오픈 안내"));

        // an operator posts a notice; pulling down shows it, and it opens its own content
        JsonObject posted = new JsonObject();
        posted.addProperty("type", "a");
        posted.addProperty("title", "추석 연휴 안내");
        posted.addProperty("content", "<p>연휴에도 출석 보상이 있습니다.</p>");
        // This changes the live seed, so the next list request sees the entry without restarting
        // the activity.
        TestApplication.server().state().seed.getAsJsonArray("boardList").add(posted);
        // Setting the spinner on, as a real pull-down does, lets the check below prove that the
        // reload turns it off.
        notices.swipeRefreshLayout.setRefreshing(true);
        notices.onRefresh();
        TestSupport.runMainLooperUntil(() -> TestSupport.visibleTexts(rows).contains("추석 연휴 안내"));
        assertFalse(notices.swipeRefreshLayout.isRefreshing());
        // The stored content is HTML, and the page is expected to show only its text, without the
        // paragraph tags.
        assertEquals("연휴에도 출석 보상이 있습니다.", opened(notices, "추석 연휴 안내"));
    }

    @Test
    public void faqQuestionsShowAndOpenTheirAnswers() throws Exception {
        // FaqActivity is handed to opened, which takes a NoticeActivity, so it is a subclass
        // sharing the same list and row tap.
        FaqActivity faq = Robolectric.buildActivity(FaqActivity.class, new Intent()).setup().get();
        RecyclerView rows = faq.findViewById(R.id.recycler_view);
        TestSupport.runMainLooperUntil(() -> TestSupport.visibleTexts(rows).contains("하트는 어떻게 얻나요?"));
        List<String> texts = TestSupport.visibleTexts(faq.findViewById(android.R.id.content));
        assertTrue(texts.contains("자주 묻는 질문"));
        assertFalse(texts.contains("팬덤 서비스 오픈 안내"));
        assertEquals("핑크하트 10개는 레드하트 1개와 같습니다. 하트 전환에서 바꿀 수 있습니다.", opened(faq, "핑크하트와 레드하트의 차이는 무엇인가요?"));
    }

    /**
     * Taps the row with the title and returns the text of the page it opens, titled with it.
     */
    private static String opened(NoticeActivity list, String title) {
        // rowTitled returns null when no laid-out row shows the title, so a missing row fails here
        // with a NullPointerException.
        QnaActivityTest.rowTitled(list.findViewById(R.id.recycler_view), title).performClick();
        // getNextStartedActivity consumes the started intent, and the page is built by hand
        // because Robolectric does not launch it.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals(title, page.getBaseTitleView().getText().toString());
        return ((TextView) page.findViewById(R.id.view_content)).getText().toString().trim();
    }
}
