/*
 * Starts the app from its launcher intent and follows it as a user would. It builds the intro
 * screen, then keeps advancing the main looper's clock and opening each activity the current
 * screen starts. When a new screen requests permissions, the request is granted. It stops at the
 * first started screen that is not the intro and asks for nothing, then waits for pending image
 * loads. Finally it prints that screen's class and visible texts and renders its window to a PNG.
 * Native graphics mode is what makes the drawing produce real pixels.
 */
package kr.co.ixtelor.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import kr.co.ixtelor.app.activity.IntroActivity;

/**
 * Starts the program (README: mvn -q test -Dtest=StartProgram): TestApplication starts the server replacement,
 * the launcher intent opens IntroActivity, the intro runs (store version check, fade-in, permission request,
 * granted as a user taps "allow"), and the screen it reaches is printed and saved to target/start-screen.png.
 * Not named *Test, so a plain mvn test leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("kr.co.ixtelor.app", IntroActivity.class.getName());
        Activity screen = Robolectric.buildActivity(IntroActivity.class, launcher).setup().get();
        // At most 100 rounds. A round with no started activity advances the clock 100 ms, so if
        // every round waits, the intro gets ten seconds of clock time in all.
        for (int i = 0; i < 100; i++) {
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // The real sleep lets work on other threads, such as server replies, arrive
                // between clock steps.
                Thread.sleep(20);
                continue;
            }
            // Builds the started screen from the class named in its intent and passes the intent
            // along, so the screen sees its extras.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
            if (asked != null) {
                // the system dialog: the user taps "allow"
                shadowOf(screen.getApplication()).grantPermissions(asked.requestedPermissions);
                int[] granted = new int[asked.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                // Granting in the shadow does not call the screen back, so the result is delivered
                // by hand with every permission marked granted.
                screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
            } else if (!(screen instanceof IntroActivity)) {
                break;
            }
        }
        // images load on Glide's threads
        for (int i = 0; i < 20; i++) {
            // Twenty rounds give two seconds of clock time and one second of real time, so
            // callbacks posted from loader threads run before drawing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }

        View decor = screen.getWindow().getDecorView();
        System.out.println("[start] first screen: " + screen.getClass().getSimpleName());
        System.out.println("[start] it shows: " + TestSupport.visibleTexts(decor));
        // The view is drawn into an ARGB bitmap. Its pixels are copied as packed ARGB ints into a
        // BufferedImage of the same layout, which ImageIO writes as PNG.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BufferedImage image = new BufferedImage(bitmap.getWidth(), bitmap.getHeight(), BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, bitmap.getWidth(), bitmap.getHeight(), pixels, 0, bitmap.getWidth());
        File png = new File("target/start-screen.png");
        ImageIO.write(image, "png", png);
        System.out.println("[start] picture: " + png.getPath());
    }
}
