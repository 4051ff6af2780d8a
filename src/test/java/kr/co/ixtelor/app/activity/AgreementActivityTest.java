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
    public void thePrivacyPolicyAndTheTermsShowTheServersText() throws Exception {
        for (AgreementActivity.AgreementType type : AgreementActivity.AgreementType.values()) {
            // as UserSettingActivity opens them
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgreementActivity.class);
            intent.putExtra(BaseIntentKey.AgreementType, type);
            AgreementActivity screen = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();

            String text = TestApplication.server().state().seed.getAsJsonObject("policy").get(type.getCode()).getAsString();
            TestSupport.runMainLooperUntil(() -> text.contentEquals(screen.viewMessage.getText()));
            assertEquals(screen.getString(type == AgreementActivity.AgreementType.이용약관 ? R.string.이용약관 : R.string.개인정보_취급방침),
                    screen.getBaseTitleView().getText().toString());
        }
    }
}
