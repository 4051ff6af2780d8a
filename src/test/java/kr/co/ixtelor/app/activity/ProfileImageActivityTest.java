/*
 * Tests the profile image flow for a signed-in user. With camera and storage permissions granted,
 * the album button opens a document picker for images. The test writes a small pink PNG to the
 * cache directory and returns its file URI as the picker's result. The screen then shows its crop
 * view and save button. Saving uploads the image, and the server stores the bytes in state().files
 * and sets the user's imgUrl. The test checks that the stored bytes are a JPEG and that the screen
 * finishes with OK once its progress dialog is gone.
 */
package kr.co.ixtelor.app.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import javax.imageio.ImageIO;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.TestApplication;
import kr.co.ixtelor.app.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class ProfileImageActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApplication.server().reset();
        TestSupport.signedInUser("fan@example.com");
    }

    @Test
    public void aPickedImageIsCroppedAndUploadedForTheUser() throws Exception {
        ProfileImageActivity screen = Robolectric.buildActivity(ProfileImageActivity.class).setup().get();
        // Permissions are granted before the click, so the album button can act without asking for
        // them.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        screen.findViewById(R.id.mAlbum).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());

        // the gallery gives back a small PNG
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        // A 40 by 30 image is not square, so cropping it to a square has something to cut.
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 30; y++) {
                image.setRGB(x, y, Color.PINK.getRGB());
            }
        }
        // A file in the cache directory can be handed back as a plain file URI.
        File png = new File(screen.getCacheDir(), "picked.png");
        ImageIO.write(image, "png", png);
        // Robolectric runs no gallery, so the picked image is delivered as the activity result by
        // hand.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        View crop = screen.findViewById(R.id.cropImageView);
        // Decoding and showing the image in the crop view happens asynchronously.
        TestSupport.runMainLooperUntil(() -> crop.getVisibility() == View.VISIBLE);
        View save = screen.findViewById(R.id.mProfilesave);
        assertEquals(View.VISIBLE, save.getVisibility());

        save.performClick();
        // imgUrl stays empty until the upload has finished on the server.
        TestSupport.runMainLooperUntil(() -> !TestApplication.server().user("fan@example.com").imgUrl.isEmpty());
        String imgUrl = TestApplication.server().user("fan@example.com").imgUrl;
        // Removing the "/files/" prefix gives the key under which the server keeps the bytes; this
        // relies on imgUrl starting with that prefix.
        byte[] stored = TestApplication.server().state().files.get(imgUrl.substring("/files/".length()));
        // a JPEG of the cropped square
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(stored, 2));

        TestSupport.runMainLooperUntil(() -> !screen.loadingProgress.isShowing());
        // The finish is checked only after a further second of main-looper time, once the progress
        // dialog has closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
