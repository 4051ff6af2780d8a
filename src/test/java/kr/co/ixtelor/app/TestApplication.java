package kr.co.ixtelor.app;

import android.provider.Settings;

import java.security.Provider;
import java.security.Security;

import kr.co.ixtelor.app.base.BaseApplication;

/**
 * The application under test, on a host made to give what a device gives: an ANDROID_ID, and
 * Bouncy Castle's ciphers ahead of the JVM's own (Android has no SunJCE, whose
 * PBEWithMD5AndDES takes only 8-byte salts).
 */
public class TestApplication extends BaseApplication {

    @Override
    public void onCreate() {
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        Provider bouncyCastle = Security.getProvider("BC");
        if (bouncyCastle != null) {
            Security.removeProvider("BC");
            Security.insertProviderAt(bouncyCastle, 2);
        }
        super.onCreate();
    }
}
