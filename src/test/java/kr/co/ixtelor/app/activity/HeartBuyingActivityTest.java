/*
 * Drives the red-heart purchase screen against the in-process test server. It first checks that
 * all six product tiers are shown. A refused store purchase must then leave the balance at zero
 * and the server's purchase list empty. An approved purchase must store its SKU and token on the
 * server, credit 55 red hearts and set the screen's result to RESULT_OK.
 */
package kr.co.ixtelor.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.TestApplication;
import kr.co.ixtelor.app.TestSupport;
import kr.co.ixtelor.app.base.inapp.IabHelper;

import server.State;

@RunWith(RobolectricTestRunner.class)
public class HeartBuyingActivityTest {

    @Before
    public void setUp() {
        // Clears the test server's state, so the zero balance and the empty purchase list checked
        // below hold at the start of the test.
        TestApplication.server().reset();
    }

    @Test
    public void aPurchaseIsCancelledUnpaidUnlessTheStoreLetsItThroughThenItIsRecordedAndCredited() throws Exception {
        TestSupport.signedInUser("fan@example.com");
        State.User user = TestApplication.server().user("fan@example.com");
        HeartBuyingActivity screen = Robolectric.buildActivity(HeartBuyingActivity.class).setup().get();
        List<String> texts = TestSupport.visibleTexts(screen.findViewById(android.R.id.content));
        for (String product : new String[]{"레드하트 10개", "레드하트 55개", "레드하트 112개", "레드하트 345개", "레드하트 585개", "레드하트 1200개"}) {
            assertTrue(product, texts.contains(product));
        }

        screen.findViewById(R.id.layout_view_buy55).performClick();
        // Lets the store's refusal come back and its dialog be shown before the latest dialog is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog cancelled = ShadowDialog.getLatestDialog();
        assertEquals("구매를 취소했습니다.", ((TextView) cancelled.findViewById(android.R.id.message)).getText().toString());
        assertEquals(0, user.redHeart);
        assertTrue(TestApplication.server().state().purchases.isEmpty());
        cancelled.dismiss();

        // Without this call the store refuses, as the first click showed. With it, the next
        // purchase is approved with this order id and token, which the server must then record.
        IabHelper.approveNextPurchase("GPA.0001", "token-0001");
        screen.findViewById(R.id.layout_view_buy55).performClick();
        // The purchase finishes through callbacks on the main looper rather than inside the click,
        // so this polls until the result code, the 55-heart credit and the server record all hold.
        TestSupport.runMainLooperUntil(() -> shadowOf(screen).getResultCode() == Activity.RESULT_OK
                && user.redHeart == 55 && !TestApplication.server().state().purchases.isEmpty());
        assertEquals("red_heart55", TestApplication.server().state().purchases.get(0).get("sku").getAsString());
        assertEquals("token-0001", TestApplication.server().state().purchases.get(0).get("purchaseToken").getAsString());
    }
}
