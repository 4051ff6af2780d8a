/*
 * Robolectric tests of the heart hunt started from the main screen's FandomGo tab. The hunt screen
 * that opens depends on whether ArCoreApk reports AR support. Without AR, a caught heart becomes a
 * gray star card on the server, and closing the card dialog finishes the hunt with RESULT_OK. With
 * AR, closing the dialog starts the card screen with the card's index and image. A tap on its
 * scene view then puts one anchored node into the scene and selects it.
 */
package kr.co.ixtelor.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.ar.core.ArCoreApk;
import com.google.ar.sceneform.AnchorNode;
import com.google.ar.sceneform.Scene;
import com.google.ar.sceneform.ux.ArFragment;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.TestApplication;
import kr.co.ixtelor.app.TestSupport;
import kr.co.ixtelor.app.activity.FandomGoActivity;
import kr.co.ixtelor.app.activity.FandomGoCardActivity;
import kr.co.ixtelor.app.activity.FandomGoNotSupportActivity;
import kr.co.ixtelor.app.activity.MainActivity;
import kr.co.ixtelor.app.activity.MainActivityTest;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.dialog.FandomGoGetCardDialog;
import kr.co.ixtelor.app.service.model.StarCard;
import kr.co.ixtelor.app.service.request.RequestMyStarCardList;

@RunWith(RobolectricTestRunner.class)
public class FandomGoFragmentTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts with a reset server and a fresh member who owns no cards, so the one
        // card caught is the only record.
        TestApplication.server().reset();
        TestSupport.signedInUser("go@example.com");
    }

    @After
    public void tearDown() {
        // The AR test turns support on, and putting it back to false after every test keeps other
        // tests on the non-AR hunt screen.
        ArCoreApk.getInstance().setDeviceSupported(false);
    }

    /**
     * Starts the hunt from the main screen's tab, once it has started the day's attendance screen, and
     * launches the screen the hunt opened.
     */
    private <T extends Activity> T startHunt(Class<T> expected) throws Exception {
        MainActivity main = MainActivityTest.openPastAttendance();
        main.findViewById(R.id.navigation_fandom_go).performClick();
        // The tab click only schedules the fragment change, so the looper is idled before the
        // start button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.view_fandom_go_start).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen can be read only once.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        // The hunt screen is built from the exact intent the fragment started, so any extras it
        // passed are kept.
        return Robolectric.buildActivity(expected, started).setup().get();
    }

    /**
     * Catches the heart and waits for the card dialog.
     */
    private Dialog catchHeart(Activity hunt) throws Exception {
        hunt.findViewById(R.id.view_heart).performClick();
        // The heart hides at the click itself, before the server has answered.
        assertEquals(View.GONE, hunt.findViewById(R.id.view_heart).getVisibility());
        TestSupport.runMainLooperUntil(() -> hunt.findViewById(R.id.view_congratulations).getVisibility() == View.VISIBLE);
        // The card dialog is checked only after the congratulations view shows and another 100 ms
        // of looper time has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FandomGoGetCardDialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void withoutArTheCameraScreenGetsTheCaughtHeartAsAStarCard() throws Exception {
        FandomGoNotSupportActivity hunt = startHunt(FandomGoNotSupportActivity.class);
        // The first visible text on the non-AR screen is the prompt to catch the nearby heart.
        assertEquals(hunt.getString(R.string.하트가_가까이_있습니다_하트를_잡으세요), TestSupport.visibleTexts(hunt.findViewById(R.id.root_layout)).get(0));

        Dialog dialog = catchHeart(hunt);
        // The card is read back from the server through the API, not from the screen.
        List<StarCard> cards = TestSupport.api().myStarCardList(new RequestMyStarCardList("go@example.com")).execute().body().getRecord();
        assertEquals(1, cards.size());
        assertEquals("N", cards.get(0).getColorYn());
        // A gray card's image path is built from its group image index: an index of "3" would end
        // in "/files/card-3-gray.png".
        assertTrue(cards.get(0).getImgUrl().endsWith("/files/card-" + cards.get(0).getGroupImageIdx() + "-gray.png"));

        // Dismissing the dialog and idling the looper is what finishes the hunt.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hunt.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(hunt).getResultCode());
    }

    @Test
    public void withArTheArScreenGetsTheCardAndPutsItInTheArScene() throws Exception {
        // Set before the hunt starts, since the tab picks the hunt screen when the start button is
        // pressed.
        ArCoreApk.getInstance().setDeviceSupported(true);
        FandomGoActivity hunt = startHunt(FandomGoActivity.class);

        catchHeart(hunt).dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        StarCard card = TestSupport.api().myStarCardList(new RequestMyStarCardList("go@example.com")).execute().body().getRecord().get(0);
        Intent cardScreen = shadowOf(hunt).getNextStartedActivity();
        assertEquals(FandomGoCardActivity.class.getName(), cardScreen.getComponent().getClassName());
        // The card screen receives the server card's group image index and image URL as extras.
        assertEquals(card.getGroupImageIdx(), cardScreen.getStringExtra(BaseIntentKey.FandomGoCardIdx));
        assertEquals(card.getImgUrl(), cardScreen.getStringExtra(BaseIntentKey.FandomGoCardImgUrl));

        // a tap on the floor places the model there
        FandomGoCardActivity ar = Robolectric.buildActivity(FandomGoCardActivity.class, cardScreen).setup().get();
        ArFragment arFragment = (ArFragment) ar.getSupportFragmentManager().findFragmentById(R.id.ux_fragment);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP with equal down and event times, at (100, 200), stands for a tap on
        // the floor.
        arFragment.getArSceneView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 200, 0));
        Scene scene = arFragment.getArSceneView().getScene();
        assertEquals(1, scene.getChildren().size());
        assertTrue(scene.getChildren().get(0) instanceof AnchorNode);
        // The model node is the anchor's first child, and the transformation system has selected
        // it.
        assertEquals(arFragment.getTransformationSystem().getSelectedNode(), scene.getChildren().get(0).getChildren().get(0));
    }
}
