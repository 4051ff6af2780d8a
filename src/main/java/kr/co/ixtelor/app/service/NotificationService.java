package kr.co.ixtelor.app.service;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

/**
 * 알림 접근 설정 화면
 */
public class NotificationService {

    /**
     * 알림 접근 설정 화면이 있는 버전인지 (Android 5.1 이상)
     */
    public static boolean supportsNotificationListenerSettings() {
        // Callers should check this before using the intent below.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    /**
     * 알림 접근 설정 화면을 여는 인텐트
     */
    public static Intent getIntentNotificationListenerSettings() {
        // Below Android 5.1 no settings screen handles this action, so starting the intent there
        // can throw ActivityNotFoundException.
        return new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
    }
}
