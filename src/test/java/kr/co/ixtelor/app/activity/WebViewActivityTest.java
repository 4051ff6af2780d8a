/*
 * Opens WebViewActivity twice with the extras the app's screens pass. A URL page loads into the
 * web view and hides the scroll view. An HTML page shows its content as text in the scroll view
 * with the web view hidden. Both show the passed title. The title background colour is checked
 * too: black gives white title text and a black toolbar, and white gives a title painted with a
 * shader.
 */
package kr.co.ixtelor.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.co.ixtelor.app.TestApplication;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.base.BaseType;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void showsTheUrlOrTheHtmlUnderThePassedTitleAndColour() {
        // a notice's link, as NoticePagerAdapter opens it
        String url = TestApplication.server().url() + "files/notice-2.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra(BaseIntentKey.WebContentType, BaseType.WebContentType.URL);
        intent.putExtra(BaseIntentKey.Title, "출석 이벤트");
        intent.putExtra(BaseIntentKey.TitleBackColor, Color.BLACK);
        intent.putExtra(BaseIntentKey.Url, url);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        // Robolectric's shadow records the URL the web view was asked to load, so the exact URL is
        // compared without any page being fetched.
        assertEquals(url, shadowOf(page.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.webView.getVisibility());
        assertEquals(View.GONE, page.scrollView.getVisibility());
        assertEquals("출석 이벤트", page.getBaseTitleView().getText().toString());
        // The text is white because the passed title background is black.
        assertEquals(Color.WHITE, page.getBaseTitleView().getCurrentTextColor());
        assertEquals(Color.BLACK, ((ColorDrawable) page.toolbarRoot.getBackground()).getColor());

        // an FAQ answer, as NoticeActivity opens it
        intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra(BaseIntentKey.WebContentType, BaseType.WebContentType.HTML);
        intent.putExtra(BaseIntentKey.Title, "하트는 어떻게 얻나요?");
        intent.putExtra(BaseIntentKey.TitleBackColor, Color.WHITE);
        intent.putExtra(BaseIntentKey.Content, "<p>매일 <b>출석</b>하면 핑크하트를 받습니다.</p>");
        page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();

        assertEquals(View.GONE, page.webView.getVisibility());
        assertEquals(View.VISIBLE, page.scrollView.getVisibility());
        // The markup is turned into styled text, so only its words are compared. The result is
        // trimmed because the paragraph's conversion can leave line breaks around the text.
        assertEquals("매일 출석하면 핑크하트를 받습니다.", page.viewContent.getText().toString().trim());
        assertEquals("하트는 어떻게 얻나요?", page.getBaseTitleView().getText().toString());
        // white: the gradient title
        assertNotNull(page.getBaseTitleView().getPaint().getShader());
    }
}
