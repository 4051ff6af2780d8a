/*
 * Checks that the notice screen shows the message passed in its intent, ignores the back button,
 * and finishes only when its close view is clicked.
 */
package kr.co.ixtelor.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.co.ixtelor.app.base.BaseIntentKey;

@RunWith(RobolectricTestRunner.class)
public class AppSystemActivityTest {

    @Test
    public void showsThePassedMessageAndClosesTheAppOnOk() {
        // as BaseActivity.checkApplicationSystem opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppSystemActivity.class);
        // The screen shows this extra word for word.
        intent.putExtra(BaseIntentKey.Message, "서버 점검 중입니다. 05:00 에 다시 열립니다.");
        AppSystemActivity notice = Robolectric.buildActivity(AppSystemActivity.class, intent).setup().get();
        assertEquals("서버 점검 중입니다. 05:00 에 다시 열립니다.", notice.viewMessage.getText().toString());

        notice.onBackPressed();
        // Back must leave the notice open; only the close view finishes it.
        assertFalse(notice.isFinishing());
        notice.viewClose.performClick();
        assertTrue(notice.isFinishing());
    }
}
