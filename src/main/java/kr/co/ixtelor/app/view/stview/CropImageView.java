/*
 * Loads a picture from a Uri and shows it fit-centered with a white frame over its centered
 * square. It crops that square, scales it down to the output limit if needed, and saves it as
 * JPEG. Decoding and writing run on one shared worker thread, and their results are posted back to
 * the main thread before the view is touched or a callback runs. startCrop uses the bitmap left by
 * startLoad or setImageBitmap, so a load must have finished first. The crop itself runs on the
 * caller's thread; only the save is deferred.
 */
package kr.co.ixtelor.app.view.stview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 프로필 사진 자르기. 불러온 사진의 가운데 정사각형(테두리로 표시)을 잘라 출력 크기 이하로 줄여 저장한다.
 * 불러오기와 저장은 작업 스레드에서 하고 결과는 메인 스레드로 알린다.
 */
public class CropImageView extends AppCompatImageView {

    public interface LoadCallback {
        void onSuccess();

        void onError();
    }

    public interface CropCallback {
        void onSuccess(Bitmap cropped);

        void onError();
    }

    public interface SaveCallback {
        void onSuccess(Uri outputUri);

        void onError();
    }

    /**
     * Static and single-threaded: every instance shares it, and queued loads and saves run one at
     * a time, in the order they were submitted.
     */
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();

    private Bitmap imageBitmap;
    /**
     * MAX_VALUE means no limit until setOutputMaxSize is called.
     */
    private int outputMaxWidth = Integer.MAX_VALUE;
    private int outputMaxHeight = Integer.MAX_VALUE;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
        framePaint.setColor(0xFFFFFFFF);
    }

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        imageBitmap = bitmap;
        super.setImageBitmap(bitmap);
    }

    public void setOutputMaxSize(int maxWidth, int maxHeight) {
        outputMaxWidth = maxWidth;
        outputMaxHeight = maxHeight;
    }

    public void startLoad(Uri sourceUri, LoadCallback callback) {
        worker.execute(() -> {
            Bitmap bitmap = null;
            // An exception while opening or decoding is printed and leaves the bitmap null.
            // decodeStream also returns null for data it cannot decode. Either way the callback
            // gets onError.
            try (InputStream in = openInput(sourceUri)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Bitmap loaded = bitmap;
            mainHandler.post(() -> {
                if (loaded == null) {
                    if (callback != null) callback.onError();
                    return;
                }
                setImageBitmap(loaded);
                if (callback != null) callback.onSuccess();
            });
        });
    }

    public void startCrop(Uri saveUri, CropCallback cropCallback, SaveCallback saveCallback) {
        Bitmap source = imageBitmap;
        // With nothing loaded, both callbacks get onError and nothing is written.
        if (source == null) {
            if (cropCallback != null) cropCallback.onError();
            if (saveCallback != null) saveCallback.onError();
            return;
        }
        int side = Math.min(source.getWidth(), source.getHeight());
        // Takes the centered square on the shorter side: a 400×300 image gives side 300, starting
        // at x 50, y 0.
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        // The square's side is capped by the smaller output limit. With limits 200×250 a 300
        // square becomes 200. A 150 square stays 150 and is not rescaled.
        int outSide = Math.min(side, Math.min(outputMaxWidth, outputMaxHeight));
        Bitmap cropped = outSide == side ? square : Bitmap.createScaledBitmap(square, outSide, outSide, true);
        // cropCallback is called at once on the caller's thread, before the save starts;
        // saveCallback is called later on the main thread.
        if (cropCallback != null) cropCallback.onSuccess(cropped);

        worker.execute(() -> {
            boolean saved;
            try (OutputStream out = openOutput(saveUri)) {
                // compress's boolean is the result. An exception from opening or writing also
                // counts as failure.
                saved = cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (Exception e) {
                e.printStackTrace();
                saved = false;
            }
            boolean result = saved;
            mainHandler.post(() -> {
                if (saveCallback == null) return;
                if (result) saveCallback.onSuccess(saveUri);
                else saveCallback.onError();
            });
        });
    }

    private InputStream openInput(Uri uri) throws IOException {
        // file: Uris are opened directly as files; any other scheme goes through the
        // ContentResolver.
        if ("file".equals(uri.getScheme())) return new FileInputStream(new File(uri.getPath()));
        return getContext().getContentResolver().openInputStream(uri);
    }

    private OutputStream openOutput(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) return new FileOutputStream(new File(uri.getPath()));
        return getContext().getContentResolver().openOutputStream(uri);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (imageBitmap == null || getDrawable() == null) return;

        // 화면에 그려진 사진 영역에서 잘라낼 가운데 정사각형
        frame.set(0, 0, imageBitmap.getWidth(), imageBitmap.getHeight());
        // Maps the bitmap's bounds through the image matrix to where FIT_CENTER drew it, then
        // shifts by the padding, because the matrix is relative to the content area.
        getImageMatrix().mapRect(frame);
        frame.offset(getPaddingLeft(), getPaddingTop());
        // The frame is the centered square of that drawn rectangle, matching the area startCrop
        // cuts out.
        float side = Math.min(frame.width(), frame.height());
        float left = frame.centerX() - side / 2;
        float top = frame.centerY() - side / 2;
        canvas.drawRect(left, top, left + side, top + side, framePaint);
    }
}
