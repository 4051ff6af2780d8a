/*
 * Opens the terms screen with the terms-of-use type and waits until its message view holds the
 * terms text from the server replacement's seed data. It then checks that the title is the terms
 * string resource.
 */
package kr.co.ixtelor.app.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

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
public class AgreementActivityTest {

    @Test
    public void theTermsShowTheServersText() throws Exception {
        // as UserSettingActivity opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgreementActivity.class);
        intent.putExtra(BaseIntentKey.AgreementType, AgreementActivity.AgreementType.이용약관);
        AgreementActivity screen = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();

        String text = TestApplication.server().state().seed.getAsJsonObject("policy").get("t").getAsString();
        // The text comes from a network reply on another thread, so the looper runs until it
        // matches instead of being checked once.
        TestSupport.runMainLooperUntil(() -> text.contentEquals(screen.viewMessage.getText()));
        assertEquals(screen.getString(R.string.이용약관), screen.getBaseTitleView().getText().toString());
    }
}
