/*
 * Test screen for one local video file. It inflates its layout and binds the video view through
 * ButterKnife. It then hands that view a one-item list holding a path under the Download folder of
 * external storage, and calls setPrepareVideo(0, true, true) on it.
 */
package kr.co.ixtelor.app;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import kr.co.ixtelor.app.base.mediaplayer.BaseVideoView;

public class TestVideoSyncActivity extends AppCompatActivity {
    @BindView(R.id.play_video_texture)
    BaseVideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_video_sync);
        // Binding must follow setContentView, because the view is looked up in the inflated
        // hierarchy; videoView is null until then.
        ButterKnife.bind(this);

        String filePath = Environment.getExternalStorageDirectory() + "/Download/once.mp4";
        ArrayList<Uri> uriList = new ArrayList<>();
        uriList.add(Uri.parse(filePath));
        videoView.setUriList(uriList);
        videoView.setPrepareVideo(0, true, true);
    }

}
