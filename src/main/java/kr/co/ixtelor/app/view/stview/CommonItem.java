package kr.co.ixtelor.app.view.stview;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 올릴 사진을 줄이고 파일로 저장
 */
public class CommonItem {

    /**
     * 긴 변이 maxSize 를 넘으면 비율을 지켜 줄인다. 작으면 그대로 돌려준다.
     */
    public static Bitmap convertBitmapSize(Bitmap bitmap, int maxSize) {
        if (bitmap == null) return null;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // When the image is already small enough, the same object is returned, not a copy.
        if (Math.max(width, height) <= maxSize) return bitmap;

        // The ratio is taken from the long side. For example, 4000x3000 with maxSize 1000 gives
        // 0.25, so the result is 1000x750.
        float ratio = (float) maxSize / Math.max(width, height);
        // The floor of 1 stops a very thin image from rounding a side down to 0, which
        // createScaledBitmap rejects.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * ratio)), Math.max(1, Math.round(height * ratio)), true);
    }

    /**
     * maxSize 로 줄인 사진을 임시 폴더(앱 캐시)에 JPEG 로 저장하고 그 경로를 돌려준다. 저장하지 못하면 빈 문자열.
     */
    public static String saveImageFile(Bitmap bitmap, int maxSize) {
        Bitmap image = convertBitmapSize(bitmap, maxSize);
        if (image == null) return "";

        try {
            // Every call makes a new uniquely named file, and nothing here deletes it.
            File file = File.createTempFile("upload_", ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                image.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
