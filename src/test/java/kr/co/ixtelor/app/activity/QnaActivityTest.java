/*
 * Tests the question list, the form for asking a question and the question detail screen. First,
 * another user posts a question through the API. Then the asker signs in, and their list must show
 * its empty view without the other user's question. The add button starts QnaAddActivity for a
 * result, and the Done action on the content field submits the form, though empty content is
 * refused. After OK is fed back, the list reloads with the new question and sets OK as its own
 * result. The server answer is then written straight into state().qnas, a refresh follows, and the
 * detail screen shows title, content and answer. rowTitled is package-visible so that
 * NoticeActivityTest can find rows too.
 */
package kr.co.ixtelor.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.TestApplication;
import kr.co.ixtelor.app.TestSupport;
import kr.co.ixtelor.app.base.BaseRequestCode;
import kr.co.ixtelor.app.service.request.RequestInsertQna;

@RunWith(RobolectricTestRunner.class)
public class QnaActivityTest {

    @Before
    public void setUp() {
        TestApplication.server().reset();
    }

    @Test
    public void askedQuestionsListAndOpenWithTheirAnswer() throws Exception {
        // A second account with its own question shows that the list holds only the signed-in
        // user's questions.
        TestSupport.signUp("other@example.com", "heart2024", "other");
        TestSupport.api().insertQna(new RequestInsertQna("other@example.com", "남의 질문", "내용")).execute();
        TestSupport.signedInUser("asker@example.com");

        QnaActivity list = Robolectric.buildActivity(QnaActivity.class, new Intent()).setup().get();
        // The empty view appearing means loading has finished with nothing for this user.
        TestSupport.runMainLooperUntil(() -> list.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
        assertFalse(TestSupport.visibleTexts(list.findViewById(R.id.layout_swipe_refresh)).contains("남의 질문"));

        list.findViewById(R.id.add).performClick();
        ShadowActivity.IntentForResult ask = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(BaseRequestCode.InsertQna, ask.requestCode);
        QnaAddActivity add = Robolectric.buildActivity(QnaAddActivity.class, ask.intent).setup().get();
        EditText subject = add.findViewById(R.id.view_subject);
        EditText content = add.findViewById(R.id.view_content);

        // an empty content is refused: nothing is sent and the form stays
        subject.setText("하트가 안 들어와요");
        // Done is pressed with a subject but no content.
        content.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(add.isFinishing());

        content.setText("어제 산 레드하트가 보이지 않습니다.");
        content.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TestSupport.runMainLooperUntil(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // The form's OK result is passed to the list by hand, which makes the list reload.
        shadowOf(list).receiveResult(ask.intent, Activity.RESULT_OK, null);
        TestSupport.runMainLooperUntil(() -> TestSupport.visibleTexts(list.findViewById(R.id.recycler_view)).contains("하트가 안 들어와요"));
        // Once a question has been added, the list sets OK as its own result for whatever started
        // it.
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());

        // an operator answers on the server; pulling down brings the answer
        JsonObject question = TestApplication.server().state().qnas.get(0);
        // The answer flag and text are set on the stored object itself, so the next list request
        // returns them.
        question.addProperty("replyYn", "Y");
        question.addProperty("replyContent", "확인 후 다시 넣어 드렸습니다.");
        list.swipeRefreshLayout.setRefreshing(true);
        list.onRefresh();
        // The test waits for the spinner to stop, not for a title, because the title was already
        // on screen.
        TestSupport.runMainLooperUntil(() -> !list.swipeRefreshLayout.isRefreshing());

        rowTitled(list.findViewById(R.id.recycler_view), "하트가 안 들어와요").performClick();
        // The tap's started intent carries the question, and the detail screen is built from it by
        // hand.
        QnaDetailActivity detail = Robolectric.buildActivity(QnaDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        List<String> texts = TestSupport.visibleTexts(detail.findViewById(android.R.id.content));
        assertTrue(texts.containsAll(Arrays.asList("하트가 안 들어와요", "어제 산 레드하트가 보이지 않습니다.", "확인 후 다시 넣어 드렸습니다.")));
    }

    /**
     * The list's row that shows the title, or null.
     */
    static View rowTitled(RecyclerView rows, String title) {
        // Only children currently laid out are searched, and a later match replaces an earlier
        // one, so the last matching row is returned, or null if none match.
        View row = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (TestSupport.visibleTexts(rows.getChildAt(i)).contains(title)) {
                row = rows.getChildAt(i);
            }
        }
        return row;
    }
}
