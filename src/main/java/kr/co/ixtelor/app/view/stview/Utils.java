package kr.co.ixtelor.app.view.stview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 문서 선택기로 고른 사진의 주소
 */
public class Utils {

    /**
     * 고른 사진을 나중에도 읽을 수 있게 읽기 권한을 받아 두고 그 주소를 돌려준다.
     */
    public static Uri ensureUriPermission(Context context, Intent intent) {
        Uri uri = intent.getData();
        // Only a persistable grant can be kept. Asking to keep any other grant throws
        // SecurityException.
        if (uri != null && (intent.getFlags() & Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION) != 0) {
            try {
                context.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        return uri;
    }
}
