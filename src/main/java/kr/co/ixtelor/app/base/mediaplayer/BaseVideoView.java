/*
 * A TextureView that plays one entry of a URI list through a MediaPlayer it creates and releases
 * itself. setPrepareVideo releases any current player, builds a new one for the chosen index and
 * prepares it asynchronously. The prepared callback applies a seek saved in the meantime, notifies
 * the listener and can start playback. The Surface comes from the texture callbacks and is
 * attached to whichever player exists when either side appears. stopPlayback clears the fields
 * first, and this is also called when the view leaves the window.
 */
package kr.co.ixtelor.app.base.mediaplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * TextureView 에 MediaPlayer 로 영상을 보여준다. setUriList 로 영상 목록을 주고 setPrepareVideo 로 하나를 준비한다.
 */
public class BaseVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    private static final String TAG = "BaseVideoView";

    /**
     * The view holds its own copy, so later changes to the caller's list do not change which index
     * plays.
     */
    private final ArrayList<Uri> uriList = new ArrayList<>();
    private MediaPlayer mediaPlayer;
    private Surface surface;
    /**
     * This stays false from the moment a player is created until its prepared callback runs. Seeks
     * and position queries check it.
     */
    private boolean prepared;
    /**
     * 준비 중에 받은 이동 위치 (준비되면 옮긴다, 없으면 -1)
     */
    private int pendingSeek = -1;

    private MediaPlayer.OnPreparedListener onPreparedListener;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTextureView();
    }

    /**
     * 화면 크기를 부모에 맞춰 잡는다
     */
    public void changeUiToViewMode() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            setLayoutParams(params);
        }
        setVisibility(VISIBLE);
    }

    /**
     * 그릴 곳(Surface)을 잡는다. 이미 준비된 텍스처가 있으면 바로 쓴다.
     */
    public void initTextureView() {
        setSurfaceTextureListener(this);
        // If the texture was already available before the listener was set, the callback will not
        // fire for it, so the Surface is made here by calling it directly.
        if (isAvailable() && surface == null) {
            onSurfaceTextureAvailable(getSurfaceTexture(), getWidth(), getHeight());
        }
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setUriList(ArrayList<Uri> uriList) {
        this.uriList.clear();
        if (uriList != null) this.uriList.addAll(uriList);
    }

    /**
     * index 번째 영상을 준비한다. autoStart 면 준비되는 대로 재생하고, looping 이면 끝나면 처음부터 다시 재생한다.
     */
    public void setPrepareVideo(int index, boolean autoStart, boolean looping) {
        stopPlayback();
        // An index out of range still leaves the view stopped, with no player.
        if (index < 0 || index >= uriList.size()) return;

        MediaPlayer player = new MediaPlayer();
        // The field is set before the callbacks are registered so they can tell this player from
        // one that has since been replaced.
        mediaPlayer = player;
        try {
            player.setDataSource(getContext(), uriList.get(index));
            player.setLooping(looping);
            if (surface != null) player.setSurface(surface);
            player.setOnPreparedListener(mp -> {
                // A callback from a player that was stopped or replaced is ignored.
                if (mp != mediaPlayer) return;
                prepared = true;
                // A saved seek is applied before the listener and start(), so playback begins at
                // the requested position.
                if (pendingSeek >= 0) {
                    mp.seekTo(pendingSeek);
                    pendingSeek = -1;
                }
                if (onPreparedListener != null) onPreparedListener.onPrepared(mp);
                if (autoStart) mp.start();
            });
            player.setOnErrorListener((mp, what, extra) -> {
                Log.e(TAG, "play error " + what + "/" + extra);
                return false;
            });
            player.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "cannot play " + uriList.get(index), e);
            stopPlayback();
        }
    }

    /**
     * msec 위치로 옮긴다. 아직 준비 중이면 준비된 뒤 옮긴다.
     */
    public void seekTo(int msec) {
        // With no player, the seek is dropped. While preparing, only the latest requested position
        // is kept.
        if (mediaPlayer == null) return;
        if (prepared) {
            mediaPlayer.seekTo(msec);
        } else {
            pendingSeek = msec;
        }
    }

    /**
     * 재생 중인 위치(ms), 재생 중이 아니면 0
     */
    public int getCurrentPositionWhenPlaying() {
        MediaPlayer player = mediaPlayer;
        if (player == null || !prepared) return 0;
        try {
            // Querying a player in a bad state throws IllegalStateException, which is reported
            // here as position 0.
            return player.isPlaying() ? player.getCurrentPosition() : 0;
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    public boolean isPlaying() {
        MediaPlayer player = mediaPlayer;
        try {
            return player != null && prepared && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * 멈추고 플레이어를 놓는다
     */
    public void stopPlayback() {
        // The fields are cleared before the release, so a late callback from this player fails the
        // mp != mediaPlayer check.
        MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        prepared = false;
        pendingSeek = -1;
        if (player != null) {
            try {
                if (player.isPlaying()) player.stop();
            } catch (IllegalStateException e) {
                Log.w(TAG, e);
            }
            player.release();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Leaving the window releases the player. A later setPrepareVideo call is needed to play
        // again.
        stopPlayback();
        super.onDetachedFromWindow();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        // If a player already exists, it starts drawing to the new Surface.
        if (mediaPlayer != null) mediaPlayer.setSurface(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The player is detached before the Surface is released. Returning true lets the
        // TextureView release the SurfaceTexture.
        if (mediaPlayer != null) mediaPlayer.setSurface(null);
        if (surface != null) surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
