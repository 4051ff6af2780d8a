/*
 * Checks that the video test screen starts playing its local file only after the media player
 * reports it prepared, and that playback then follows the looper clock exactly. The media shadow
 * is told the file at the screen's path is 5000 ms long and prepares after 50 ms. The
 * choreographer is paused so other frame callbacks cannot move the clock during the checks.
 */
package kr.co.ixtelor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import kr.co.ixtelor.app.base.mediaplayer.BaseVideoView;

@RunWith(RobolectricTestRunner.class)
public class TestVideoSyncActivityTest {

    @Test
    public void theVideoTestScreenPlaysItsLocalFile() {
        // the device holds a 5 s video at the screen's path, ready 50 ms after it is asked
        String path = Environment.getExternalStorageDirectory() + "/Download/once.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(5000, 50));
        // frames drawn meanwhile, such as a page turned by an earlier test's screen, must not move the clock
        ShadowChoreographer.setPaused(true);

        TestVideoSyncActivity screen = Robolectric.buildActivity(TestVideoSyncActivity.class,
                new Intent("kr.co.ixtelor.app.TestVideoSyncActivity").setPackage("kr.co.ixtelor.app")).setup().get();
        BaseVideoView video = screen.findViewById(R.id.play_video_texture);
        assertFalse(video.isPlaying());

        // Advancing exactly the 50 ms prepare delay is enough to start playback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(video.isPlaying());
        int position = video.getCurrentPositionWhenPlaying();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // With frames paused, the looper is the only clock, so 1000 ms of idling moves the
        // position by exactly 1000.
        assertEquals(position + 1000, video.getCurrentPositionWhenPlaying());
    }
}
