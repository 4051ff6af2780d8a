package kr.co.ixtelor.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.co.ixtelor.app.base.BaseFileKey;

@RunWith(RobolectricTestRunner.class)
public class CommonTaskTest {

    @Test
    public void emailFormat() {
        assertTrue(CommonTask.checkEmailFormat("fan@example.com"));
        assertFalse(CommonTask.checkEmailFormat("fan@"));
        assertFalse(CommonTask.checkEmailFormat("fan example.com"));
    }

    @Test
    public void passwordNeedsLettersAndDigitsAndEightCharacters() {
        assertTrue(CommonTask.checkPasswordFormat("heart2024"));
        assertFalse(CommonTask.checkPasswordFormat("hear2"));
        assertFalse(CommonTask.checkPasswordFormat("onlyletters"));
        assertFalse(CommonTask.checkPasswordFormat("12345678"));
    }

    @Test
    public void nicknameRefusesLoneConsonantsAndVowels() {
        assertTrue(CommonTask.checkNameFormat("하트팬"));
        assertTrue(CommonTask.checkNameFormat("fan01"));
        assertFalse(CommonTask.checkNameFormat("하트ㅋㅋ"));
        assertFalse(CommonTask.checkNameFormat("ㅏㅏ"));
    }

    @Test
    public void savedValueComesBackAndMissingOneIsNull() {
        Context context = RuntimeEnvironment.getApplication();
        assertNull(CommonTask.loadValue(context, BaseFileKey.Tutorial));

        CommonTask.saveValue(context, BaseFileKey.Tutorial, "true");
        assertEquals("true", CommonTask.loadValue(context, BaseFileKey.Tutorial));

        CommonTask.deleteValue(context, BaseFileKey.Tutorial);
        assertNull(CommonTask.loadValue(context, BaseFileKey.Tutorial));
    }
}
