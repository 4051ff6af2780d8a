/*
 * Supplies images for Html.fromHtml, either decoded at once from an inline base64 data URI or
 * loaded later through Glide. For remote sources, getDrawable returns an empty URLDrawable wrapper
 * right away. When Glide delivers the image, the callback stores it in the wrapper, sizes both to
 * the image, and grows the container's layout params before requesting a new layout. The callback
 * casts the container's params to LinearLayout.LayoutParams, so the container must sit in a
 * LinearLayout.
 */
package kr.co.ixtelor.app.base.parser;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import kr.co.ixtelor.app.util.CommonTask;

public class URLImageParser implements Html.ImageGetter {
    Context context;
    View container;

    public URLImageParser(View container, Context context) {
        this.context = context;
        this.container = container;
    }

    @Override
    public Drawable getDrawable(String source) {

        if (!source.contains("http://") && !source.contains("https://") && !source.startsWith("data:")) source = "http://"+source;
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) container.getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int densityDpi = metrics.densityDpi;

        if (source.matches("data:image.*base64.*")) {
            // Everything from data:image through the last occurrence of base64 is stripped, and
            // the rest is handed to Base64.decode.
            String base64EncodedString = source.replaceAll("data:image.*base64", "");
            byte[] decodedBytes = Base64.decode(base64EncodedString, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

            Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            // Bounds are the bitmap's intrinsic size passed through CommonTask.getDPValue; the
            // drawable is complete when returned, so no later redraw is needed.
            drawable.setBounds(0, 0, 0 + CommonTask.getDPValue(context, drawable.getIntrinsicWidth()),
                    0 + CommonTask.getDPValue(context, drawable.getIntrinsicHeight()));

            return drawable;
        } else {

            // The wrapper is returned empty and filled in by the Glide callback, so the text first
            // lays it out with no size.
            final URLDrawable urlDrawable = new URLDrawable();

            // Glide implementation
            Glide.with(context)
                    .load(source)
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                    .into(new SimpleTarget<Drawable>() {

                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                            urlDrawable.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                            urlDrawable.drawable = resource;

                            // The container only grows: its width is raised to the image width,
                            // and a height smaller than the image becomes the image height plus
                            // 300, so a 400-pixel image in a 200-pixel container ends at 700.
                            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) container.getLayoutParams();
                            if (params.width < resource.getIntrinsicWidth()) {
                                params.width = resource.getIntrinsicWidth();
                            }
                            if (params.height < resource.getIntrinsicHeight()) {
                                params.height = resource.getIntrinsicHeight() + 300;
                            }
                            // The layout and redraw requests make the text view measure again now
                            // that the wrapper has real bounds.
                            container.requestLayout();
                            container.invalidate();
                        }
                    });
            return urlDrawable;
        }
    }

    /**
     * Stands in for an image that has not arrived; until drawable is set, alpha, color filter and
     * drawing do nothing, and opacity reports 0.
     */
    public class URLDrawable extends BitmapDrawable {

        public Drawable drawable;

        @Override
        public void setAlpha(int alpha) {
            if (drawable != null) drawable.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            if (drawable != null) drawable.setColorFilter(cf);
        }

        @SuppressLint("WrongConstant")
        @Override
        public int getOpacity() {
            if (drawable != null) return drawable.getOpacity();
            return 0;
        }

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                // Each draw first fills the wrapped image's bounds in green, so any transparent
                // part of the image shows green.
                Paint paint = new Paint();
                paint.setColor(Color.GREEN);
                canvas.drawRect(drawable.getBounds(), paint);
                drawable.draw(canvas);
            }
        }
    }
}
