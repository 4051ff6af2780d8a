/*
 * Lets a WebView's HTML5 video go fullscreen. It moves the player view that the web engine hands
 * over into a black, touch-absorbing layer on top of the activity's decor view, and sets the
 * window fullscreen flag. onShowCustomView attaches the layer and records the callback and the
 * current orientation. onHideCustomView reverses those steps. The fields carry that state between
 * the two calls, and a non-null mCustomView marks fullscreen as active.
 */
package kr.co.ixtelor.app.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

/**
 * Enable HTML5 video tag is used to play the full screen.
 *
 */
public class FullscreenableChromeClient extends WebChromeClient {

    private final static FrameLayout.LayoutParams COVER_SCREEN_PARAMS =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
    private View mCustomView;
    private FrameLayout mFullscreenContainer;
    private CustomViewCallback mCustomViewCallback;
    private int mOriginalOrientation;
    private Activity mActivity = null;

    public FullscreenableChromeClient(Activity activity) {
        this.mActivity = activity;
    }


    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
    	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
    		super.onShowCustomView(view, callback);
            return;
        }

        // Only one custom view is allowed at a time. A second request is dismissed at once through
        // its own callback.
        if (mCustomView != null) {
            callback.onCustomViewHidden();
            return;
        }

        // Saved so hiding can restore the orientation that was requested before fullscreen.
        mOriginalOrientation = mActivity.getRequestedOrientation();

        // The decor view is the window's root, so the layer covers the action bar and the content
        // alike.
        FrameLayout decor = (FrameLayout) mActivity.getWindow().getDecorView();

        mFullscreenContainer = new FullscreenHolder(mActivity);
        mFullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(mFullscreenContainer, COVER_SCREEN_PARAMS);
        mCustomView = view;
        setFullscreen(true);
        mCustomViewCallback = callback;

        super.onShowCustomView(view, callback);
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        // The requested orientation is ignored, so both variants share one path.
        onShowCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
    	if (mCustomView == null) {
            return;
        }
        // setFullscreen runs before mCustomView is cleared, so it can still reset that view's
        // system UI visibility.
        setFullscreen(false);
        FrameLayout decor = (FrameLayout) mActivity.getWindow().getDecorView();
        decor.removeView(mFullscreenContainer);
        mFullscreenContainer = null;
        mCustomView = null;
        // Tells the web engine the view is gone so the page leaves its fullscreen state.
        mCustomViewCallback.onCustomViewHidden();
        mActivity.setRequestedOrientation(mOriginalOrientation);
    }

    private void setFullscreen(boolean enabled)
    {
        Window window = mActivity.getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        if (enabled) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
            if (mCustomView != null) {
                mCustomView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
        window.setAttributes(winParams);
    }

    private static class FullscreenHolder extends FrameLayout {
        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ContextCompat.getColor(ctx, android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Consumes every touch that the player view does not handle, so it never reaches the
            // WebView underneath.
            return true;
        }
    }

}
