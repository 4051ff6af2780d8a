/*
 * Exercises the launch screen. It looks up the store version on another thread, then either asks
 * the user to update or requests permissions through the TedPermission activity and goes on to the
 * tutorial or to sign-in. Each test launches the intro the way the launcher does and advances its
 * clock with runUntil. The permission activity is answered by hand, and the tutorial's result is
 * fed back to the intro. The store version comes from the test server's seed and the installed
 * version from Robolectric's package manager shadow. A denied contacts permission shows an alert,
 * then a list of the denied permissions, then finishes the intro.
 */
package kr.co.ixtelor.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.gun0912.tedpermission.PermissionRequestActivity;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.TestApplication;
import kr.co.ixtelor.app.base.BaseRequestCode;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    @Before
    public void setUp() {
        // Resetting also clears any store version a test put into the seed, which the second test
        // relies on before its second launch.
        TestApplication.server().reset();
    }

    @Test
    public void theFirstRunShowsTheTutorialThenSignInALaterRunGoesStraightToSignIn() throws Exception {
        IntroActivity intro = launch();
        // Grants every permission asked for. Because this is a first run, the intro then opens the
        // tutorial rather than sign-in.
        answerPermissions(startedAfterTheIntro(intro), false);

        ShadowActivity.IntentForResult tutorial = shadowOf(intro).getNextStartedActivityForResult();
        assertEquals(TutorialActivity.class.getName(), tutorial.intent.getComponent().getClassName());
        // The tutorial is started for a result, and the request code tells the intro which result
        // comes back.
        assertEquals(BaseRequestCode.Tutorial, tutorial.requestCode);
        TutorialActivity tutorialScreen = Robolectric.buildActivity(TutorialActivity.class, tutorial.intent).setup().get();
        // Skip, then start, closes the tutorial with the result code that is handed back to the
        // intro below.
        tutorialScreen.skip.performClick();
        tutorialScreen.start.performClick();
        // Delivers the tutorial's result to the intro; that step is what moves it on to sign-in.
        shadowOf(intro).receiveResult(tutorial.intent, shadowOf(tutorialScreen).getResultCode(), null);
        assertSignIn(shadowOf(intro).getNextStartedActivity());

        // the tutorial is seen and the permissions are held: no question, no tutorial
        assertSignIn(startedAfterTheIntro(launch()));
    }

    @Test
    public void aNewerStoreVersionAsksToUpdateAndADeniedPermissionShowsItsMessage() throws Exception {
        // Gives this package a store version that the intro must treat as newer than the installed
        // one.
        TestApplication.server().state().seed.getAsJsonObject("storeApps").addProperty("kr.co.ixtelor.app", "1.0.1");
        IntroActivity outdated = launch();
        runUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals(outdated.getString(R.string.업데이트안내), ((TextView) update.findViewById(R.id.message)).getText().toString());
        assertEquals("업데이트", ((TextView) update.findViewById(R.id.ok)).getText().toString());
        // Nothing is started while the update prompt is open.
        assertNull(shadowOf(outdated).getNextStartedActivity());
        update.findViewById(R.id.ok).performClick();
        // The update button opens the store listing for this package id and finishes the intro.
        assertEquals("market://details?id=kr.co.ixtelor.app", shadowOf(outdated).getNextStartedActivity().getDataString());
        assertTrue(outdated.isFinishing());

        // Removes the newer store version so that the next launch gets past the version check.
        TestApplication.server().reset();
        IntroActivity intro = launch();
        answerPermissions(startedAfterTheIntro(intro), true);
        AlertDialog denied = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(intro.getString(R.string.text_alert_1), shadowOf(denied).getMessage().toString());
        // The positive button leads to a second dialog that lists the denied permissions in list
        // form, here a single entry.
        denied.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog listed = ShadowDialog.getLatestDialog();
        assertEquals("[" + Manifest.permission.READ_CONTACTS + "]", ((TextView) listed.findViewById(R.id.message)).getText().toString());
        listed.findViewById(R.id.ok).performClick();
        assertTrue(intro.isFinishing());
    }

    @Test
    public void storeVersionOneTenIsNewerThanOneNine() throws Exception {
        // With 1.9 installed and 1.10 in the store, a plain string comparison would rank "1.10"
        // below "1.9". The prompt is only expected if each part is compared as a number, 10 > 9.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo("kr.co.ixtelor.app").versionName = "1.9";
        TestApplication.server().state().seed.getAsJsonObject("storeApps").addProperty("kr.co.ixtelor.app", "1.10");
        IntroActivity outdated = launch();
        runUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(outdated.getString(R.string.업데이트안내), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
    }

    private static IntroActivity launch() {
        // A launcher intent makes the intro start as a cold launch.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(IntroActivity.class, launcher).setup().get();
    }

    /**
     * Runs the intro (store version lookup on its thread, then the 1.5 s fade-in) until it starts a screen.
     */
    private static Intent startedAfterTheIntro(IntroActivity intro) throws InterruptedException {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, and runUntil calls the condition
        // once more before it returns. The array keeps the first intent found, so that extra call
        // does not lose it or report failure.
        runUntil(() -> started[0] != null || (started[0] = shadowOf(intro).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * The platform's permission dialog: the user allows everything asked, or everything but the contacts.
     */
    private static void answerPermissions(Intent request, boolean denyContacts) {
        assertEquals(PermissionRequestActivity.class.getName(), request.getComponent().getClassName());
        PermissionRequestActivity screen = Robolectric.buildActivity(PermissionRequestActivity.class, request).setup().get();
        // Reads the permissions the intro actually asked for, so the answers line up with their
        // order.
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        int[] answers = new int[asked.length];
        Arrays.fill(answers, PackageManager.PERMISSION_GRANTED);
        for (int i = 0; i < asked.length; i++) {
            if (denyContacts && asked[i].equals(Manifest.permission.READ_CONTACTS)) {
                answers[i] = PackageManager.PERMISSION_DENIED;
            } else {
                // Granting through the shadow application makes later permission checks see the
                // permission as held; the second launch in the first test depends on this.
                shadowOf(screen.getApplication()).grantPermissions(asked[i]);
            }
        }
        // Hands the answers back as the platform would, with the request code the activity used.
        screen.onRequestPermissionsResult(shadowOf(screen).getLastRequestedPermission().requestCode, asked, answers);
    }

    private static void assertSignIn(Intent intent) {
        assertEquals(SignInActivity.class.getName(), intent.getComponent().getClassName());
        // All three flags must be set and no others, so sign-in replaces the whole task.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
    }

    /**
     * Runs the main looper and its clock until the condition holds (the version lookup answers from another thread).
     */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds, each moving the looper clock 100 ms (30 s of app time). The real 10
        // ms sleep gives the lookup thread time to answer, so a timeout takes at least 3 s of real
        // time.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
