/*
 * Checks that TutorialActivity has six pages. On a middle page skip is shown and start hidden.
 * Skip jumps to the last page (item 5) and swaps the two buttons, and start finishes the screen
 * with RESULT_OK.
 */
package kr.co.ixtelor.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialActivityTest {

    @Test
    public void pagesThroughSkipsToTheEndAndStartReturnsOk() {
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        assertEquals(6, tutorial.viewPager.getAdapter().getCount());

        // Page 1 is not the last page, so skip must be the visible button.
        tutorial.viewPager.setCurrentItem(1);
        assertEquals(View.VISIBLE, tutorial.skip.getVisibility());
        assertEquals(View.GONE, tutorial.start.getVisibility());

        tutorial.skip.performClick();
        // Skip lands on count − 1, which is 6 − 1 = 5.
        assertEquals(5, tutorial.viewPager.getCurrentItem());
        assertEquals(View.GONE, tutorial.skip.getVisibility());
        assertEquals(View.VISIBLE, tutorial.start.getVisibility());

        tutorial.start.performClick();
        assertTrue(tutorial.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tutorial).getResultCode());
    }
}
