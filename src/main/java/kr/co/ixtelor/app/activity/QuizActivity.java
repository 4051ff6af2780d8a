/*
 * Shows one quiz question passed in through the launching Intent, runs a five-second countdown,
 * and reports the player's choice back to the caller as an activity result. initIntent rebuilds a
 * Quiz from extras, initUi switches the layout between the video type and other types, and
 * initData fills the texts and starts a java.util.Timer whose task counts down and, at zero, calls
 * selectAnswer with SelectedAnswer.미선택 on the UI thread. selectAnswer stops the timer, then either
 * shows a fail dialog that finishes with RESULT_CANCELED, or returns RESULT_OK with the chosen
 * code after one second. On the last question (index 4) a correct answer instead calls the
 * quiz-complete API, plays a frame animation and offers the roulette. The MediaPlayer fields are
 * shared state that onBackPressed, onStop and the delayed and dialog callbacks all release.
 */
package kr.co.ixtelor.app.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.Timer;
import java.util.TimerTask;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.base.BaseRequestCode;
import kr.co.ixtelor.app.base.SceneAnimation;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.base.service.BaseResultCode;
import kr.co.ixtelor.app.base.service.BaseRetrofitClient;
import kr.co.ixtelor.app.base.service.MyCallback;
import kr.co.ixtelor.app.base.service.response.ResponseDefault;
import kr.co.ixtelor.app.dialog.JoinRouletteRoundOkCloseDialog;
import kr.co.ixtelor.app.dialog.RoundCloseDialog;
import kr.co.ixtelor.app.service.IApiService;
import kr.co.ixtelor.app.service.ServiceData;
import kr.co.ixtelor.app.service.model.Quiz;
import kr.co.ixtelor.app.service.request.RequestQuizComplete;
import kr.co.ixtelor.app.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Response;

public class QuizActivity extends BaseActivity {
    /**
     * ButterKnife view bindings; each id must exist in the activity_quiz layout set in onCreate.
     */
    @BindView(R.id.view_bg)
    ImageView viewBackground;
    @BindView(R.id.view_bg_bottom)
    ImageView viewBackgroundBottom;
    @BindView(R.id.view_quiz_count)
    TextView viewQuizCount;
    @BindView(R.id.view_quiz_seq)
    TextView viewQuizSeq;
    @BindView(R.id.view_quiz_title)
    TextView viewQuizTitle;
    @BindView(R.id.view_quiz_question1)
    TextView viewQuizQuestion1;
    @BindView(R.id.view_quiz_question2)
    TextView viewQuizQuestion2;
    @BindView(R.id.view_quiz_question3)
    TextView viewQuizQuestion3;
    @BindView(R.id.view_count)
    TextView viewCount;
    @BindView(R.id.view_o)
    ImageView viewO;
    @BindView(R.id.view_x)
    ImageView viewX;
    @BindView(R.id.view_red)
    ImageView viewRed;
    @BindView(R.id.view_picture)
    ImageView viewPicture;
    @BindView(R.id.view_top_space_1)
    View viewTopSpace1;
    @BindView(R.id.view_top_space_2)
    View viewTopSpace2;
    @BindView(R.id.view_top_space_3)
    View viewTopSpace3;
    @BindView(R.id.view_bottom_space)
    View viewBottomSpace;
    @BindView(R.id.view_congratulations)
    ImageView viewCongratulations;

    public static final String TAG = "퀴즈풀이";
    /**
     * Built from Intent extras in initIntent; its answer string is compared against the
     * SelectedAnswer codes in selectAnswer.
     */
    private Quiz quiz;
    /**
     * Every player is created only when the sound setting is on, so each release path checks for
     * null first and sets the field back to null afterwards, which keeps a later path from
     * touching a released player.
     */
    private MediaPlayer countMediaPlayer;
    MediaPlayer bgmMediaPlayer;
    MediaPlayer successMediaPlayer;
    private MediaPlayer yesMediaPlayer;
    private MediaPlayer noMediaPlayer;
    MediaPlayer cheerMediaPlayer;
    /**
     * Zero-based position in a five-question round, defaulting to 0 when the extra is missing; the
     * value 4 marks the last question, which adds the red flash, background music and the
     * completion request.
     */
    int currentQuizIndex;
    private Timer countTimer;
    private TimerTask countTimerTask;
    /**
     * Seconds left on screen; the timer task decrements it once per second, so 5 becomes 0 about
     * five seconds after initData schedules the timer.
     */
    int count = 5;
    /**
     * Created only after a successful quiz-complete response, to play the frames below in
     * viewCongratulations.
     */
    SceneAnimation congratulationAnimation;
    private int colorGradientStart;
    private int colorGradientEnd;
    /**
     * The 22 frames handed to SceneAnimation for the completion animation.
     */
    int[] ImageCongratulations = new int[]{
            R.drawable.rani0,
            R.drawable.rani2,
            R.drawable.rani4,
            R.drawable.rani6,
            R.drawable.rani8,
            R.drawable.rani10,
            R.drawable.rani12,
            R.drawable.rani14,
            R.drawable.rani16,
            R.drawable.rani18,
            R.drawable.rani20,
            R.drawable.rani22,
            R.drawable.rani24,
            R.drawable.rani26,
            R.drawable.rani28,
            R.drawable.rani30,
            R.drawable.rani32,
            R.drawable.rani34,
            R.drawable.rani36,
            R.drawable.rani38,
            R.drawable.rani40,
            R.drawable.rani42
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.log(getClass());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);
        // initIntent must run before initUi and initData, because both read the quiz type and
        // texts it stores.
        initIntent(getIntent());
        initUi();
        initData();
    }

    @Override
    public void initIntent(Intent intent) {
        currentQuizIndex = intent.getIntExtra(BaseIntentKey.QuizCurrentIdx, 0);

        // Missing string extras leave the matching Quiz fields null; TextUtils.equals treats a
        // null type as matching no type code, so initUi falls into its else branch.
        this.quiz = new Quiz();
        this.quiz.setIdx(intent.getIntExtra(BaseIntentKey.QuizIdx, 0));
        this.quiz.setTitle(intent.getStringExtra(BaseIntentKey.QuizTitle));
        this.quiz.setQuestion1(intent.getStringExtra(BaseIntentKey.QuizQuestion1));
        this.quiz.setQuestion2(intent.getStringExtra(BaseIntentKey.QuizQuestion2));
        this.quiz.setQuestion3(intent.getStringExtra(BaseIntentKey.QuizQuestion3));
        this.quiz.setAnswer(intent.getStringExtra(BaseIntentKey.QuizAnswer));
        this.quiz.setType(intent.getStringExtra(BaseIntentKey.QuizType));
        this.quiz.setSecond(intent.getStringExtra(BaseIntentKey.QuizSecond));
        this.quiz.setImgUrl(intent.getStringExtra(BaseIntentKey.QuizImgUrl));
    }

    @Override
    public void initUi() {
        // Read before setGradientColor below, which builds its shader from these two colours.
        colorGradientStart = ContextCompat.getColor(this, R.color.colorGradientStart);
        colorGradientEnd = ContextCompat.getColor(this, R.color.colorGradientEnd);

        // Each option maps to a SelectedAnswer whose code "1", "2" or "3" is compared with the
        // quiz answer.
        viewQuizQuestion1.setOnClickListener(v -> selectAnswer(SelectedAnswer.보기1));
        viewQuizQuestion2.setOnClickListener(v -> selectAnswer(SelectedAnswer.보기2));
        viewQuizQuestion3.setOnClickListener(v -> selectAnswer(SelectedAnswer.보기3));

        setGradientColor(viewCount);

        // Video-type quizzes move the background image to the bottom view and hide the sequence
        // label, title and spacer views, compacting the layout; other types show them all.
        if (TextUtils.equals(quiz.getType(), QuizVideoActivity.QuizType.영상.getCode())) {
            viewBackground.setVisibility(View.INVISIBLE);
            Glide.with(this).load(R.drawable.bg_android).apply(RequestOptions.centerCropTransform()).into(viewBackgroundBottom);

            viewQuizCount.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimaryDark));
            viewQuizSeq.setVisibility(View.INVISIBLE);
            viewQuizTitle.setVisibility(View.INVISIBLE);
            viewBottomSpace.setVisibility(View.GONE);
            viewTopSpace1.setVisibility(View.GONE);
            viewTopSpace2.setVisibility(View.GONE);
            viewTopSpace3.setVisibility(View.GONE);
        } else {
            Glide.with(this).load(R.drawable.bg_android).apply(RequestOptions.centerCropTransform()).into(viewBackground);
            viewBackgroundBottom.setBackgroundColor(Color.TRANSPARENT);
            viewQuizCount.setBackgroundColor(Color.TRANSPARENT);

            viewBackground.setVisibility(View.VISIBLE);
            viewQuizSeq.setVisibility(View.VISIBLE);
            viewQuizTitle.setVisibility(View.VISIBLE);
            viewBottomSpace.setVisibility(View.VISIBLE);
            viewTopSpace1.setVisibility(View.VISIBLE);
            viewTopSpace2.setVisibility(View.VISIBLE);
            viewTopSpace3.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        // Only image-type quizzes show the picture, loaded from the URL extra and cropped to a
        // circle.
        if (TextUtils.equals(quiz.getType(), QuizVideoActivity.QuizType.이미지.getCode())) {
            viewPicture.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(quiz.getImgUrl())
                    .apply(RequestOptions
                            .circleCropTransform())
                    .into(viewPicture);
        }

        // Shown 1-based: index 2 displays "Quiz 3".
        viewQuizSeq.setText("Quiz " + (currentQuizIndex + 1));

        // The string resource holds the placeholders _COUNT and _ST; for index 2 they become 5 and
        // 3.
        viewQuizCount.setText(getString(R.string.X_문제_중_X_번째_문제입니다)
                .replace("_COUNT", String.valueOf(5))
                .replace("_ST", String.valueOf(currentQuizIndex + 1)));

        viewQuizTitle.setText(quiz.getTitle());
        viewQuizQuestion1.setText(quiz.getQuestion1());
        viewQuizQuestion2.setText(quiz.getQuestion2());
        viewQuizQuestion3.setText(quiz.getQuestion3());

        // The task runs on the Timer's background thread, so every view change inside it is sent
        // to the UI thread through runOnUiThread or View.post.
        countTimerTask = new TimerTask() {
            @Override
            public void run() {
                // On the last question each tick flashes the red overlay: 450 ms fading toward
                // alpha 0.8, then 450 ms back toward 0.2 before hiding it, which fits inside the
                // one-second tick.
                if (currentQuizIndex == (5 - 1)) {
                    runOnUiThread(() -> {
                        viewRed.setVisibility(View.VISIBLE);
                        viewRed.animate()
                                .setDuration(450)
                                .alphaBy(0.2f)
                                .alpha(0.8f)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        viewRed.animate()
                                                .setDuration(450)
                                                .alphaBy(0.8f)
                                                .alpha(0.2f)
                                                .setListener(new AnimatorListenerAdapter() {
                                                    @Override
                                                    public void onAnimationEnd(Animator animation) {
                                                        super.onAnimationEnd(animation);
                                                        viewRed.setVisibility(View.GONE);
                                                    }
                                                });
                                    }
                                });
                    });
                }

                // Ticks run at 1 s, 2 s, 3 s, 4 s and 5 s, taking count from 5 down to 0.
                count--;

                // Both runnables go into the same view's queue, so "0" is displayed before the
                // timeout is handled; each lambda reads count when it runs, not when it is posted.
                if (count == 0) {
                    viewCount.post(() -> viewCount.setText(String.valueOf(count)));
                    viewCount.post(() -> selectAnswer(SelectedAnswer.미선택));
                } else {
                    viewCount.post(() -> viewCount.setText(String.valueOf(count)));
                }
            }
        };

        // The countdown sound plays on every question, the background music only on the last one;
        // with sound off no player is created.
        if (getBaseApplication().isOnSoundSetting()) {
            countMediaPlayer = MediaPlayer.create(this, R.raw.sound_countdown);
            if (currentQuizIndex == (5 - 1)) {
                bgmMediaPlayer = MediaPlayer.create(this, R.raw.sound_quiz_bgm);
                bgmMediaPlayer.start();
            }
            countMediaPlayer.start();
        }

        // First run after one second, then every second, matching the five-second limit.
        countTimer = new Timer();
        countTimer.schedule(countTimerTask, 1000, 1000);
    }

    @Override
    public void onBackPressed() {
        // Cancelling first keeps the timeout from calling selectAnswer after the user has left.
        countTimer.cancel();
        // Set before super.onBackPressed finishes the activity, so the caller receives a
        // cancellation rather than an answer.
        setResult(RESULT_CANCELED);
        if (countMediaPlayer != null) {
            countMediaPlayer.stop();
            countMediaPlayer.release();
            countMediaPlayer = null;
        }
        if (bgmMediaPlayer != null) {
            bgmMediaPlayer.stop();
            bgmMediaPlayer.release();
            bgmMediaPlayer = null;
        }

        if (successMediaPlayer != null) {
            successMediaPlayer.stop();
            successMediaPlayer.release();
            successMediaPlayer = null;
        }
        if (yesMediaPlayer != null) {
            yesMediaPlayer.stop();
            yesMediaPlayer.release();
            yesMediaPlayer = null;
        }
        if (noMediaPlayer != null) {
            noMediaPlayer.stop();
            noMediaPlayer.release();
            noMediaPlayer = null;
        }
        if (cheerMediaPlayer != null) {
            cheerMediaPlayer.stop();
            cheerMediaPlayer.release();
            cheerMediaPlayer = null;
        }
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        if (countMediaPlayer != null) {
            countMediaPlayer.stop();
            countMediaPlayer.release();
            countMediaPlayer = null;
        }
        if (bgmMediaPlayer != null) {
            bgmMediaPlayer.stop();
            bgmMediaPlayer.release();
            bgmMediaPlayer = null;
        }
        if (successMediaPlayer != null) {
            successMediaPlayer.stop();
            successMediaPlayer.release();
            successMediaPlayer = null;
        }
        if (yesMediaPlayer != null) {
            yesMediaPlayer.stop();
            yesMediaPlayer.release();
            yesMediaPlayer = null;
        }
        if (noMediaPlayer != null) {
            noMediaPlayer.stop();
            noMediaPlayer.release();
            noMediaPlayer = null;
        }
        if (cheerMediaPlayer != null) {
            cheerMediaPlayer.stop();
            cheerMediaPlayer.release();
            cheerMediaPlayer = null;
        }
        super.onStop();
    }

    private void setGradientColor(TextView textView) {
        // Measuring with unspecified specs gives a height before layout has run; the vertical
        // gradient spans that height, and CLAMP repeats the end colours beyond it.
        textView.measure(0, 0);
        Shader textShader = new LinearGradient(0, 0, 0, textView.getMeasuredHeight(),
                colorGradientStart, colorGradientEnd, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(textShader);
    }

    /**
     * Reached from an option click or the posted timeout, both on the UI thread; disabling the
     * options first means a second tap cannot answer again.
     */
    final void selectAnswer(SelectedAnswer selectedAnswer) {
        viewQuizQuestion1.setClickable(false);
        viewQuizQuestion2.setClickable(false);
        viewQuizQuestion3.setClickable(false);

        // cancel stops further ticks and purge drops the cancelled task from the timer's queue.
        countTimer.cancel();
        countTimer.purge();

        if (countMediaPlayer != null) {
            countMediaPlayer.stop();
            countMediaPlayer.release();
            countMediaPlayer = null;
        }

        // A timeout is handled before any comparison, so its code "0" is never matched against the
        // quiz answer; the non-cancelable dialog's close action calls setResultFail.
        if (selectedAnswer == SelectedAnswer.미선택) {
            RoundCloseDialog roundCloseDialog = new RoundCloseDialog(this, null,
                    getString(R.string.다시_퀴즈에_도전해주세요),
                    getString(R.string.퀴즈를_마칩니다),
                    R.drawable.ic_quiz_fail_emoticon,
                    this::setResultFail);
            roundCloseDialog.setAnimation(R.style.SlideInBottomSlideOutBottom);
            roundCloseDialog.setCancelable(false);
            roundCloseDialog.show();
        } else if (TextUtils.equals(selectedAnswer.answer, quiz.getAnswer())) {
            viewCount.setVisibility(View.GONE);
            viewO.setVisibility(View.VISIBLE);

            if (getBaseApplication().isOnSoundSetting()) {
                yesMediaPlayer = MediaPlayer.create(this, R.raw.sound_yes);
                yesMediaPlayer.start();
            }
            // On the last question the background music gives way to the success and cheering
            // sounds, which are released after five seconds unless the activity is already
            // finishing.
            if (currentQuizIndex == (5 - 1)) {
                if (bgmMediaPlayer != null) {
                    bgmMediaPlayer.stop();
                    bgmMediaPlayer.release();
                    bgmMediaPlayer = null;
                }
                if (getBaseApplication().isOnSoundSetting()) {
                    successMediaPlayer = MediaPlayer.create(this, R.raw.sound_success);
                    successMediaPlayer.start();
                    cheerMediaPlayer = MediaPlayer.create(this, R.raw.sound_cheering);
                    cheerMediaPlayer.start();
                }
                viewQuizCount.postDelayed(() -> {
                    if (cheerMediaPlayer != null && !isFinishing()) {
                        cheerMediaPlayer.stop();
                        cheerMediaPlayer.release();
                        cheerMediaPlayer = null;
                    }
                    if (successMediaPlayer != null && !isFinishing()) {
                        successMediaPlayer.stop();
                        successMediaPlayer.release();
                        successMediaPlayer = null;
                    }
                }, 5000);
            }
            // The one-second delay keeps the O mark on screen before the result is sent.
            viewCount.postDelayed(() -> submissionAnswer(selectedAnswer.answer), 1000);
        } else if (TextUtils.equals(selectedAnswer.answer, quiz.getAnswer()) == false) {
            viewCount.setVisibility(View.GONE);
            viewX.setVisibility(View.VISIBLE);

            if (getBaseApplication().isOnSoundSetting()) {
                noMediaPlayer = MediaPlayer.create(this, R.raw.sound_ahh);
                noMediaPlayer.start();
            }
            RoundCloseDialog roundCloseDialog = new RoundCloseDialog(this, null,
                    getString(R.string.다시_퀴즈에_도전해주세요),
                    getString(R.string.퀴즈를_마칩니다),
                    R.drawable.ic_quiz_fail_emoticon,
                    this::setResultFail);
            roundCloseDialog.setAnimation(R.style.SlideInBottomSlideOutBottom);
            roundCloseDialog.setCancelable(false);
            roundCloseDialog.show();
        }
    }

    /**
     * Reports failure to the caller and closes; used as the fail dialog's close action.
     */
    private void setResultFail() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * For questions before the last, the caller gets the quiz idx and the chosen code with
     * RESULT_OK; on the last question the activity stays open until the completion dialog finishes
     * it.
     */
    private void submissionAnswer(String answer) {
        if (currentQuizIndex == (5 - 1)) {
            quizComplete(getRequestQuizComplete());
        } else {
            Intent intent = new Intent();
            intent.putExtra(BaseIntentKey.QuizIdx, quiz.getIdx());
            intent.putExtra(BaseIntentKey.QuizMyAnswer, answer);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private RequestQuizComplete getRequestQuizComplete() {
        // The request carries only the logged-in user's email.
        return new RequestQuizComplete(getBaseApplication().getLoginUser().getUserProfile().getEmail());
    }

    private void quizComplete(RequestQuizComplete requestQuizComplete) {
        // If no client can be built the method returns without a request, leaving the activity
        // open with the O mark shown.
        IApiService apiService = new BaseRetrofitClient<IApiService>(this).getClient(ServiceData.BASE_URL, IApiService.class);
        if (apiService == null) {
            return;
        }

        Call<ResponseDefault> call = apiService.quizComplete(requestQuizComplete);
        call.enqueue(new MyCallback<ResponseDefault>(this) {
            @Override
            public void onResponse(Call<ResponseDefault> call, Response<ResponseDefault> response) {
                super.onResponse(call, response);
                // Success needs both an HTTP success and a body result equal to BaseResultCode.Ok;
                // the roulette count is stored as a string, so it is parsed, incremented and
                // stored again, e.g. "2" becomes "3".
                if (response.isSuccessful() && response.body().getResult().equals(BaseResultCode.Ok.getCode())) {
                    getBaseApplication().getLoginUser().getMyPage().setRoulette(String.valueOf(Integer.valueOf(getBaseApplication().getLoginUser().getMyPage().getRoulette()) + 1));

                    viewCongratulations.setVisibility(View.VISIBLE);
                    // Starts the frame animation in the congratulation view, then shows the
                    // roulette dialog 100 ms later.
                    congratulationAnimation = new SceneAnimation(viewCongratulations, ImageCongratulations, 2, 2, true);
                    viewCongratulations.postDelayed(() -> {
                        JoinRouletteRoundOkCloseDialog roundCloseDialog = new JoinRouletteRoundOkCloseDialog(QuizActivity.this, null,
                                QuizActivity.this.getString(R.string.다섯_문제를_모두_맞추었습니다),
                                QuizActivity.this.getString(R.string.룰렛획득경로_안내메세지),
                                R.drawable.ic_quiz_get_roulette,
                                new JoinRouletteRoundOkCloseDialog.OnOkCloseEventListener() {
                                    @Override
                                    public void onOk() {
                                        // Each player is released only while the activity is not
                                        // yet finishing; then the roulette screen opens with type
                                        // 1 if the stored count is not "0", and this activity
                                        // finishes either way.
                                        if (cheerMediaPlayer != null && !isFinishing()) {
                                            cheerMediaPlayer.stop();
                                            cheerMediaPlayer.release();
                                            cheerMediaPlayer = null;
                                        }
                                        if (bgmMediaPlayer != null && !isFinishing()) {
                                            bgmMediaPlayer.stop();
                                            bgmMediaPlayer.release();
                                            bgmMediaPlayer = null;
                                        }
                                        if (successMediaPlayer != null && !isFinishing()) {
                                            successMediaPlayer.stop();
                                            successMediaPlayer.release();
                                            successMediaPlayer = null;
                                        }
                                        if (!TextUtils.equals(getBaseApplication().getLoginUser().getMyPage().getRoulette(), "0")) {
                                            Intent intent = new Intent(QuizActivity.this, RouletteActivity.class);
                                            intent.putExtra(BaseIntentKey.RouletteType, 1);
                                            startActivityForResult(intent, BaseRequestCode.Setting);
                                        }

                                        finish();
                                    }

                                    @Override
                                    public void onClose() {
                                        // Same releases as onOk, but the congratulation view is
                                        // hidden and no roulette screen is opened.
                                        if (cheerMediaPlayer != null && !isFinishing()) {
                                            cheerMediaPlayer.stop();
                                            cheerMediaPlayer.release();
                                            cheerMediaPlayer = null;
                                        }
                                        if (bgmMediaPlayer != null && !isFinishing()) {
                                            bgmMediaPlayer.stop();
                                            bgmMediaPlayer.release();
                                            bgmMediaPlayer = null;
                                        }
                                        if (successMediaPlayer != null && !isFinishing()) {
                                            successMediaPlayer.stop();
                                            successMediaPlayer.release();
                                            successMediaPlayer = null;
                                        }

                                        viewCongratulations.setVisibility(View.GONE);
                                        finish();
                                    }
                                });
                        roundCloseDialog.setAnimation(R.style.SlideInBottomSlideOutBottom);
                        roundCloseDialog.setCancelable(false);
                        roundCloseDialog.show();
                    }, 100);
                }
            }

            @Override
            public void onFailure(Call<ResponseDefault> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Codes passed back to the caller and compared with Quiz.getAnswer; 미선택 ("0") stands for the
     * timeout.
     */
    public enum SelectedAnswer {
        미선택("0"), 보기1("1"), 보기2("2"), 보기3("3");

        private String answer;

        SelectedAnswer(String answer) {
            this.answer = answer;
        }
    }
}
