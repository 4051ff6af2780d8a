/*
 * Tests the daily quiz from the session screen through each question to the roulette offer. setUp
 * reaches QuizVideoActivity through the quiz tab of a MainActivity opened past attendance, and
 * keeps its controller so a test can recreate it. The session starts one QuizActivity per
 * question, with the question's index, position and answer in its extras. The test builds each of
 * those screens, clicks a choice and feeds the result back to the session. Five right answers earn
 * a roulette ticket on the server and a dialog that starts RouletteActivity. A wrong answer or a
 * timeout shows the RoundCloseDialog failure dialog. Sounds are given a fixed length, so the
 * looper time each test idles covers them.
 */
package kr.co.ixtelor.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.TestApplication;
import kr.co.ixtelor.app.TestSupport;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.dialog.JoinRouletteRoundOkCloseDialog;
import kr.co.ixtelor.app.dialog.RoundCloseDialog;
import kr.co.ixtelor.app.service.model.LoginUser;

@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {

    /**
     * The choice views in screen order: a 1-based answer n is CHOICES[n - 1].
     */
    private static final int[] CHOICES = {R.id.view_quiz_question1, R.id.view_quiz_question2, R.id.view_quiz_question3};

    /**
     * The signed-in LoginUser; its my-page roulette count shows when the app has seen the earned
     * ticket.
     */
    private LoginUser user;
    /**
     * Kept so a test can recreate the session as if the device had turned.
     */
    private ActivityController<QuizVideoActivity> controller;
    private QuizVideoActivity session;

    @Before
    public void setUp() throws Exception {
        TestApplication.server().reset();
        user = TestSupport.signedInUser("quiz@example.com");
        // every sound the screens play is a one-second tone
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));

        // the quiz tab of the main screen, once it has started the day's attendance screen
        MainActivity main = MainActivityTest.openPastAttendance();
        main.findViewById(R.id.navigation_quiz).performClick();
        // Lets the quiz tab settle before its start button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.view_quiz_start).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(QuizVideoActivity.class.getName(), started.getComponent().getClassName());
        controller = Robolectric.buildActivity(QuizVideoActivity.class, started).setup();
        session = controller.get();
        // the session asks for its quiz list once its views are ready
        idleFor(100);
    }

    private static void idleFor(long millis) {
        // Advances the paused main looper's clock by this much, running every task that falls due
        // on the way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * The question screen the session opened next.
     */
    private Intent nextQuestion() throws Exception {
        // The session starts questions from posted tasks, so the test waits until one has started.
        TestSupport.runMainLooperUntil(() -> shadowOf(session).peekNextStartedActivity() != null);
        Intent question = shadowOf(session).getNextStartedActivity();
        assertEquals(QuizActivity.class.getName(), question.getComponent().getClassName());
        return question;
    }

    /**
     * Looks up a quiz in the server seed by idx, failing the test if the session asked for one the
     * seed does not have.
     */
    private static JsonObject seedQuiz(int idx) {
        for (JsonElement quiz : TestApplication.server().state().seed.getAsJsonArray("quizzes")) {
            if (quiz.getAsJsonObject().get("idx").getAsInt() == idx) {
                return quiz.getAsJsonObject();
            }
        }
        throw new AssertionError("not the server's quiz: " + idx);
    }

    /**
     * The failure dialogs shown so far.
     */
    private static List<Dialog> failures() {
        // Includes failure dialogs that have already been dismissed, because getShownDialogs keeps
        // every dialog shown.
        List<Dialog> failures = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof RoundCloseDialog) {
                failures.add(dialog);
            }
        }
        return failures;
    }

    private static int choice(Intent question, boolean right) {
        // The answer extra is a 1-based string. A wrong choice is answer % 3: 1 gives index 1, 2
        // gives index 2 and 3 gives index 0, so it never equals answer - 1.
        int answer = Integer.parseInt(question.getStringExtra(BaseIntentKey.QuizAnswer));
        return CHOICES[right ? answer - 1 : answer % 3];
    }

    @Test
    public void fiveRightAnswersCompleteTheQuizAndOfferTheRoulette() throws Exception {
        Set<Integer> asked = new HashSet<>();
        QuizActivity quiz = null;
        for (int i = 0; i < 5; i++) {
            Intent question = nextQuestion();
            quiz = Robolectric.buildActivity(QuizActivity.class, question).setup().get();
            // the server's quiz, as the question screen shows it
            JsonObject seed = seedQuiz(question.getIntExtra(BaseIntentKey.QuizIdx, 0));
            // add returns false for a repeat, so each of the five questions must be a different
            // quiz.
            assertTrue(asked.add(question.getIntExtra(BaseIntentKey.QuizIdx, 0)));
            assertEquals(seed.get("title").getAsString(), text(quiz, R.id.view_quiz_title));
            assertEquals(seed.get("question2").getAsString(), text(quiz, R.id.view_quiz_question2));
            assertEquals("Quiz " + (i + 1), text(quiz, R.id.view_quiz_seq));
            assertEquals("5문제 중 " + (i + 1) + "번째 문제입니다.", text(quiz, R.id.view_quiz_count));
            if (i == 0) {
                // the countdown runs a second at a time
                QuizActivity first = quiz;
                // The count starts at 5, as the timeout test shows, so "4" means one tick has
                // passed.
                TestSupport.runMainLooperUntil(() -> "4".equals(text(first, R.id.view_count)));
            }

            quiz.findViewById(choice(question, true)).performClick();
            assertEquals(View.VISIBLE, quiz.findViewById(R.id.view_o).getVisibility());
            // One second of looper time covers the one-second tone before the question screen
            // finishes.
            idleFor(1000);
            // The fifth result is not fed back, because the fifth screen itself completes the
            // quiz.
            if (i < 4) {
                assertTrue(quiz.isFinishing());
                assertEquals(Activity.RESULT_OK, shadowOf(quiz).getResultCode());
                // The question screen's result intent is passed on so the session can move to the
                // next question.
                shadowOf(session).receiveResult(question, Activity.RESULT_OK, shadowOf(quiz).getResultIntent());
            }
        }

        // the fifth right answer completes the quiz on the server: one roulette ticket
        TestSupport.runMainLooperUntil(() -> "1".equals(user.getMyPage().getRoulette()));
        assertEquals(1, TestApplication.server().user("quiz@example.com").roulette);
        // Gives the completion dialog time to show after the ticket has arrived.
        idleFor(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof JoinRouletteRoundOkCloseDialog);
        assertEquals(quiz.getString(R.string.다섯_문제를_모두_맞추었습니다), ((TextView) dialog.findViewById(R.id.message)).getText().toString());

        dialog.findViewById(R.id.ok).performClick();
        // The roulette is started 400 ms of looper time after OK.
        idleFor(400);
        Intent roulette = shadowOf(quiz).getNextStartedActivity();
        assertEquals(RouletteActivity.class.getName(), roulette.getComponent().getClassName());
        assertEquals(1, roulette.getIntExtra(BaseIntentKey.RouletteType, 0));
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void aSessionRecreatedAfterTheFirstAnswerGoesOnWithTheSecondQuestion() throws Exception {
        Intent question = nextQuestion();
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, question).setup().get();
        quiz.findViewById(choice(question, true)).performClick();
        idleFor(1000);
        shadowOf(session).receiveResult(question, Activity.RESULT_OK, shadowOf(quiz).getResultIntent());
        // QuizCurrentIdx is 0-based, so 1 is the second question.
        assertEquals(1, nextQuestion().getIntExtra(BaseIntentKey.QuizCurrentIdx, -1));

        // the device turns while the second question is open
        session = controller.recreate().get();
        idleFor(100);
        assertEquals(1, nextQuestion().getIntExtra(BaseIntentKey.QuizCurrentIdx, -1));
    }

    @Test
    public void aWrongAnswerEndsTheSessionWithTheFailureDialog() throws Exception {
        Intent question = nextQuestion();
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, question).setup().get();

        // choice with right set to false always picks a wrong choice.
        quiz.findViewById(choice(question, false)).performClick();
        assertEquals(View.VISIBLE, quiz.findViewById(R.id.view_x).getVisibility());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RoundCloseDialog);
        assertEquals(quiz.getString(R.string.다시_퀴즈에_도전해주세요), ((TextView) dialog.findViewById(R.id.message)).getText().toString());

        dialog.findViewById(R.id.ok).performClick();
        // The screen finishes with CANCELED after 400 ms of looper time.
        idleFor(400);
        assertTrue(quiz.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(quiz).getResultCode());
        // The canceled result alone ends the session, and no roulette ticket is given.
        shadowOf(session).receiveResult(question, Activity.RESULT_CANCELED, null);
        assertTrue(session.isFinishing());
        assertEquals(0, TestApplication.server().user("quiz@example.com").roulette);
    }

    @Test
    public void whenTimeRunsOutTheQuestionFailsButNotOnceTheUserHasLeftIt() throws Exception {
        Intent question = nextQuestion();
        QuizActivity waiting = Robolectric.buildActivity(QuizActivity.class, question).setup().get();
        // Two screens for the same question: one is left open and the other is closed at once.
        QuizActivity left = Robolectric.buildActivity(QuizActivity.class, question).setup().get();
        left.onBackPressed();
        assertTrue(left.isFinishing());

        // the main thread keeps running while the five seconds pass, and a second more
        long end = System.currentTimeMillis() + 15000;
        // idleFor(0) only runs tasks that are already due, and the sleeps let real time pass, so
        // the countdown here advances on wall-clock time; 15 s caps the wait.
        while (failures().isEmpty() && System.currentTimeMillis() < end) {
            idleFor(0);
            Thread.sleep(10);
        }
        // About one more second catches any late failure from the screen that was left.
        for (int i = 0; i < 100; i++) {
            idleFor(0);
            Thread.sleep(10);
        }
        // Only the screen still open fails, and the one that was left shows its count untouched.
        assertEquals(1, failures().size());
        assertEquals("0", text(waiting, R.id.view_count));
        assertEquals("5", text(left, R.id.view_count));
    }
}
