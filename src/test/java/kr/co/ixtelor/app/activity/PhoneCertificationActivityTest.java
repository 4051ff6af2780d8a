/*
 * Tests two-step phone verification against the test server, with a signed-in user. Screen one
 * fills its spinner from the server's country list and preselects the device locale's country. A
 * tap then sends the typed number, and the server records an SMS code for it in state().smsCodes.
 * Screen one starts screen two for a result, carrying that code. Screen two takes the four digits
 * in four separate fields. A wrong code shows a failure dialog and clears the input. The right
 * code stores the phone on the server and finishes with OK, and feeding that back makes screen one
 * finish with OK too.
 */
package kr.co.ixtelor.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.TestApplication;
import kr.co.ixtelor.app.TestSupport;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.base.BaseRequestCode;
import kr.co.ixtelor.app.service.model.CountryCode;

@RunWith(RobolectricTestRunner.class)
public class PhoneCertificationActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApplication.server().reset();
        TestSupport.signedInUser("phone@example.com");
    }

    @Test
    public void theRightCodeStoresThePhoneAndBothScreensReturnOk() throws Exception {
        PhoneCertificationOneActivity one = Robolectric.buildActivity(PhoneCertificationOneActivity.class).setup().get();
        // The adapter is set only once the country list has arrived from the server.
        TestSupport.runMainLooperUntil(() -> one.spinner.getAdapter() != null);
        assertEquals(TestApplication.server().state().seed.getAsJsonArray("countryCodes").size(), one.spinner.getAdapter().getCount());
        String country = Locale.getDefault().getCountry();
        // The default selection follows Locale.getDefault(), so this test needs that country to be
        // in the seed.
        assertEquals(country, ((CountryCode) one.spinner.getSelectedItem()).getCode());

        one.viewPhone.setText("01012345678");
        one.layoutViewRequestNo.performClick();
        ShadowActivity shadowOne = shadowOf(one);
        // Sending the number is asynchronous, so the test waits until screen two has been started.
        TestSupport.runMainLooperUntil(() -> shadowOne.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult sent = shadowOne.getNextStartedActivityForResult();
        assertEquals(BaseRequestCode.UpdatePhone, sent.requestCode);
        // The test reads the code the server generated for this number instead of receiving an
        // SMS.
        String code = TestApplication.server().state().smsCodes.get("01012345678");
        assertEquals(code, sent.intent.getStringExtra(BaseIntentKey.PhoneCertificationCode));

        PhoneCertificationTwoActivity two = Robolectric.buildActivity(PhoneCertificationTwoActivity.class, sent.intent).setup().get();
        // The first digit is swapped so the code always differs: for example, "1234" becomes
        // "9234" and "9876" becomes "0876".
        type(two, (code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        assertEquals(two.getString(R.string.휴대폰_인증_실패안내),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        // The fourth field is empty after the failure, and the phone stays unset on the server.
        assertEquals("", two.viewNo4.getText().toString());
        assertEquals("", TestApplication.server().user("phone@example.com").phone);

        // Each of the four fields is retyped, this time with the right code.
        type(two, code);
        TestSupport.runMainLooperUntil(two::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(two).getResultCode());
        assertEquals("01012345678", TestApplication.server().user("phone@example.com").phone);

        // Robolectric does not deliver screen two's result, so it is fed back to screen one by
        // hand.
        shadowOne.receiveResult(sent.intent, Activity.RESULT_OK, null);
        assertTrue(one.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOne.getResultCode());
    }

    @Test
    public void aTapBeforeTheCountryListHasComeSendsNothing() throws Exception {
        PhoneCertificationOneActivity one;
        // the server holds the country list back while the user taps
        synchronized (TestApplication.server()) {
            one = Robolectric.buildActivity(PhoneCertificationOneActivity.class).setup().get();
            one.viewPhone.setText("01012345678");
            one.layoutViewRequestNo.performClick();
        }
        TestSupport.runMainLooperUntil(() -> one.spinner.getAdapter() != null);
        // Even after the list arrives, the early tap is not replayed as a send.
        assertNull(shadowOf(one).getNextStartedActivityForResult());
    }

    /**
     * The code needs at least four characters, and each one goes into its own field in order.
     */
    private static void type(PhoneCertificationTwoActivity two, String code) {
        two.viewNo1.setText(code.substring(0, 1));
        two.viewNo2.setText(code.substring(1, 2));
        two.viewNo3.setText(code.substring(2, 3));
        two.viewNo4.setText(code.substring(3, 4));
    }
}
