package kr.co.ixtelor.app;

import android.provider.Settings;

import java.security.Provider;
import java.security.Security;

import kr.co.ixtelor.app.activity.MainActivityTest;
import kr.co.ixtelor.app.base.BaseApplication;

import server.AppServer;

/**
 * The application under test, on a host made to give what a device gives: an ANDROID_ID, and
 * Bouncy Castle's ciphers ahead of the JVM's own (Android has no SunJCE, whose
 * PBEWithMD5AndDES takes only 8-byte salts), and the app's server replaced by stubs/server, started once per
 * JVM on a free port before ServiceData reads server.url.
 */
public class TestApplication extends BaseApplication {

    private static AppServer server;

    /**
     * The running server replacement, for a test to read or reset its state.
     */
    public static AppServer server() {
        return server;
    }

    @Override
    public void onCreate() {
        // The field is static, so only the first application in the JVM starts the server and sets
        // server.url. Later tests reuse both.
        if (server == null) {
            // Port 0 lets the system pick a free port.
            server = AppServer.start(0);
            System.setProperty("server.url", server.url());
        }
        Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        Provider bouncyCastle = Security.getProvider("BC");
        if (bouncyCastle != null) {
            // insertProviderAt does nothing for a provider that is already installed, so it is
            // removed first.
            Security.removeProvider("BC");
            // Positions are 1-based, so Bouncy Castle becomes the second provider searched.
            Security.insertProviderAt(bouncyCastle, 2);
        }
        // Called last so the base application already sees the ID and the provider order.
        super.onCreate();
    }

    /**
     * Robolectric ends each test's application here.
     */
    @Override
    public void onTerminate() {
        MainActivityTest.closeOpened();
        super.onTerminate();
    }
}
