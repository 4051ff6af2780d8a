/*
 * Shows a prize wheel in one of two variants chosen by an intent extra (1 is the fandom wheel,
 * anything else the premium one), loads the wheel and its winning code from the server, and lets
 * the user spin it by holding the start button. While the button is held, RptUpdater grows
 * circleProgress. On release, the hold level sets the extra turns, duration and sound, and the
 * wheel is rotated so it lands on the item whose code matches the server's win code. When the
 * animation ends, insertItem records the prize and shows a result dialog, then insertRoulette
 * sends a "use" request and loadRoulette reloads the wheel, which re-enables the start button.
 * Whether the close button is enabled doubles as the "spin in progress" flag, read by
 * onBackPressed and onPause.
 */
package kr.co.ixtelor.app.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.base.BaseRequestCode;
import kr.co.ixtelor.app.base.SceneAnimation;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.base.service.BaseResultCode;
import kr.co.ixtelor.app.base.service.BaseRetrofitClient;
import kr.co.ixtelor.app.base.service.MyCallback;
import kr.co.ixtelor.app.base.service.response.ResponseDefault;
import kr.co.ixtelor.app.base.service.response.ResponseDefaultObject;
import kr.co.ixtelor.app.dialog.RouletteResultOkCancelDialog;
import kr.co.ixtelor.app.dialog.TopSnackBarDialog;
import kr.co.ixtelor.app.service.IApiService;
import kr.co.ixtelor.app.service.ServiceData;
import kr.co.ixtelor.app.service.model.MyPage;
import kr.co.ixtelor.app.service.model.Roulette;
import kr.co.ixtelor.app.service.model.RouletteItem;
import kr.co.ixtelor.app.service.request.RequestInsertRoulette;
import kr.co.ixtelor.app.service.request.RequestMyPage;
import kr.co.ixtelor.app.service.request.RequestRouletteInsertItem;
import kr.co.ixtelor.app.service.request.RequestRouletteItemList;
import kr.co.ixtelor.app.util.CommonTask;
import kr.co.ixtelor.app.util.CommonUtils;
import kr.co.ixtelor.app.view.CircleProgressBar;
import kr.co.ixtelor.app.view.FloatingActionLayout;

import retrofit2.Call;
import retrofit2.Response;

public class RouletteActivity extends BaseActivity {
    /**
     * Log tag for the network failure callbacks below.
     */
    public static final String TAG = "팬덤룰렛";

    /**
     * Milliseconds between RptUpdater ticks while the start button is held.
     */
    private final int REP_DELAY = 1;
    /**
     * Amount added to circleProgress on each tick.
     */
    private final int REP_INCREASE_CAPACITY = 50;
    /**
     * Both the starting value of circleProgress and the divisor that turns it into bar progress,
     * so the bar starts at 36 / 36 = 1.
     */
    private final int CIRCLE_PROGRESS_DEFAULT = 36;
    /**
     * Passed to SceneAnimation when the heart frames are played after a red-heart spin.
     */
    private final static int ANIMATION_HEART5_INTERVAL = 3;

    @BindView(R.id.fab_heart_buying)
    FloatingActionLayout fabHeartBuying;
    @BindView(R.id.view_fab_heart_buying)
    TextView viewFabHeartBuying;
    @BindView(R.id.fab_heart_switch)
    FloatingActionLayout fabHeartSwitch;
    @BindView(R.id.view_fab_heart_switching)
    TextView viewFabHeartSwitching;

    @BindView(R.id.view_roulette_count)
    TextView viewRouletteCount;

    @BindView(R.id.view_bg)
    ImageView viewBackground;

    @BindView(R.id.view_roulette)
    ImageView viewRoulette;

    @BindView(R.id.view_roulette_start)
    ImageView viewRouletteStart;

    @BindView(R.id.view_pin)
    ImageView viewPin;

    @BindView(R.id.view_congratulations)
    ImageView viewCongratulations;

    @BindView(R.id.heartAnimation)
    ImageView viewHeartAnimation;

    @BindView(R.id.view_info_roulette)
    TextView viewInfoRoulette;

    @BindView(R.id.circle_progress)
    CircleProgressBar circleProgressBar;

    /**
     * Wheel variant from the intent: 1 selects fandom resources and rules, any other value the
     * premium ones; it is also sent to the server as a string.
     */
    private int type;

    /**
     * Main-thread handler that runs the RptUpdater chain.
     */
    private Handler repeatUpdateHandler = new Handler();
    /**
     * True only between ACTION_DOWN and the release that starts a spin; RptUpdater stops reposting
     * once it is false.
     */
    private boolean mAutoIncrement = false;
    /**
     * Raw hold counter; the bar shows circleProgress / CIRCLE_PROGRESS_DEFAULT.
     */
    private float circleProgress = CIRCLE_PROGRESS_DEFAULT;

    /**
     * Last wheel loaded from the server; null until the first load finishes, which keeps the touch
     * handler inert.
     */
    private Roulette roulette;

    /**
     * Set in onPause when a spin was running, so the animation end callback takes its cleanup
     * branch and onResume reloads the wheel.
     */
    boolean paused;

    /**
     * Whether the two floating heart buttons are open; toggled by showFloatingAction.
     */
    private boolean fabShown = false;

    /**
     * Frames for the heart animation shown after a red-heart spin.
     */
    private int[] ImageHeart5 = {
            R.drawable.heart5_0,
            R.drawable.heart5_2,
            R.drawable.heart5_4,
            R.drawable.heart5_6,
            R.drawable.heart5_8,
            R.drawable.heart5_10,
            R.drawable.heart5_12,
            R.drawable.heart5_14,
            R.drawable.heart5_16,
            R.drawable.heart5_18,
            R.drawable.heart5_20,
            R.drawable.heart5_22,
            R.drawable.heart5_24,
            R.drawable.heart5_26,
            R.drawable.heart5_28,
            R.drawable.heart5_30,
            R.drawable.heart5_32,
            R.drawable.heart5_34,
            R.drawable.heart5_36,
            R.drawable.heart5_38,
            R.drawable.heart5_40,
            R.drawable.heart5_42,
            R.drawable.heart5_44,
            R.drawable.heart5_46,
            R.drawable.heart5_48,
            R.drawable.heart5_50,
            R.drawable.heart5_52,
            R.drawable.heart5_54,
    };

    /**
     * Frames for the congratulation animation shown when a prize is recorded.
     */
    int[] ImageCongratulations = {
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
            R.drawable.rani42,
    };

    /**
     * Item matching the win code of the current spin; read by getRequestRouletteInsertItem and
     * insertItem after the animation.
     */
    RouletteItem rouletteItem;

    /**
     * Wheel sound for the current spin, created only when sound is on and released when the
     * animation ends.
     */
    MediaPlayer rouletteWheelMediaPlayer;
    /**
     * Success and cheer sounds are created when a spin ends and released in onStop, onBackPressed
     * and the dismiss and end callbacks.
     */
    MediaPlayer successMediaPlayer;
    MediaPlayer cheerMediaPlayer;

    /**
     * Frame animations built from the image arrays above.
     */
    SceneAnimation heartAnimation;
    SceneAnimation congratulationAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.log(getClass());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_roulette);

        // The title, close, heart and like-count fields are inherited and must be bound here
        // before initUi registers listeners on close and falHeart.
        title = findViewById(R.id.title);
        close = findViewById(R.id.close);

        close.setOnClickListener(v -> finish());
        falHeart = findViewById(R.id.fab_heart);
        likeCountRed = findViewById(R.id.like_count_red);
        likeCountPink = findViewById(R.id.like_count_pink);

        // initIntent runs first because both initUi and the request builders branch on type.
        initIntent(getIntent());
        initUi();
        initData();
    }

    @Override
    public void initIntent(Intent intent) {
        // Defaults to 1, the fandom wheel, when the extra is missing.
        type = intent.getIntExtra(BaseIntentKey.RouletteType, 1);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initUi() {
        // Only the images, title and description differ between the variants; the spin logic below
        // is shared.
        if (type == 1) {
            if (getBaseTitleView() != null) getBaseTitleView().setText(getString(R.string.팬덤룰렛));

            // 팬덤 룰렛 화면 리소스 설정
            Glide.with(this).load(R.drawable.bg_android).apply(RequestOptions.centerCropTransform()).into(viewBackground);
            Glide.with(this).load(R.drawable.roulette_start).apply(RequestOptions.centerCropTransform()).into(viewRouletteStart);
            Glide.with(this).load(R.drawable.roulette_pin).apply(RequestOptions.centerCropTransform()).into(viewPin);
            viewInfoRoulette.setText(getString(R.string.팬덤룰렛_설명));

        } else {
            if (getBaseTitleView() != null) getBaseTitleView().setText(getString(R.string.프리미엄_룰렛));

            // 프리미엄 룰렛 화면 리소스 설정
            Glide.with(this).load(R.drawable.roulette_premium_bg_android).apply(RequestOptions.centerCropTransform()).into(viewBackground);
            Glide.with(this).load(R.drawable.roulette_premium_start).apply(RequestOptions.centerCropTransform()).into(viewRouletteStart);
            Glide.with(this).load(R.drawable.roulette_premium_pin).apply(RequestOptions.centerCropTransform()).into(viewPin);
            viewInfoRoulette.setText(getString(R.string.프리미엄_팬덤룰렛_설명));

        }

        // The gradients span each label's measured width, so labels are measured first.
        setGradientColor(viewFabHeartBuying);
        setGradientColor(viewFabHeartSwitching);

        getBaseLikeLayout().setVisibility(View.VISIBLE);

        circleProgressBar.setUseProgressText(false);
        // Progress is shown without text, starting at 90 degrees and at value 1, the same value
        // setRoulette resets it to.
        circleProgressBar.setStartAngle(90);
        circleProgressBar.setProgress(1);

        // An enabled check runs before an OnTouchListener is called, so disabling this view blocks
        // new presses during the 1-second notice and while a spin is running.
        viewRouletteStart.setOnTouchListener((view, event) -> {
            // 룰렛을 불러오기 전에는 돌리지 않는다.
            if (roulette == null) return false;

            // 하트가 부족하면 실행조건이 되지 않는다.
            if (type == 1 && TextUtils.equals(getBaseApplication().getLoginUser().getMyPage().getRoulette(), "0") &&
                    Integer.valueOf(getBaseRedLikeCountView().getText().toString()) < 3) {

                // Returning false below means the gesture is not consumed, so no later events
                // reach this listener.
                viewRouletteStart.setEnabled(false);
                viewRouletteStart.setAlpha(0.4f);

                TopSnackBarDialog dialog = new TopSnackBarDialog(this, null, getString(R.string.레드하트가_부족합니다));
                dialog.setIcon(R.drawable.ic_alert_gradient);
                dialog.show();

                viewRouletteStart.postDelayed(() -> {
                    dialog.dismiss();
                    viewRouletteStart.setEnabled(true);
                    viewRouletteStart.setAlpha(1f);
                }, 1000);

            } else if (type == 2 && TextUtils.equals(getBaseApplication().getLoginUser().getMyPage().getPremiumRoulette(), "0")) {

                viewRouletteStart.setEnabled(false);
                viewRouletteStart.setAlpha(0.4f);

                TopSnackBarDialog dialog = new TopSnackBarDialog(this, null, getString(R.string.프리미엄_룰렛_이용권이_부족합니다));
                dialog.setIcon(R.drawable.ic_alert_gradient);
                dialog.show();

                viewRouletteStart.postDelayed(() -> {
                    dialog.dismiss();
                    viewRouletteStart.setEnabled(true);
                    viewRouletteStart.setAlpha(1f);
                }, 1000);

            } else {
                // Returning true on DOWN keeps later UP or CANCEL events coming to this listener;
                // the updater chain then grows the bar until release.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mAutoIncrement = true;
                    ObjectAnimator.ofFloat(circleProgressBar, "alpha", 0f, 1f).start();
                    repeatUpdateHandler.post(new RptUpdater());
                    return true;

                } else if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && mAutoIncrement) {
                    // Disabling start and close marks the spin as running; insertItem or the
                    // cancel branch of the end callback re-enables close.
                    viewRouletteStart.setEnabled(false);
                    viewRouletteStart.setAlpha(0.4f);

                    mAutoIncrement = false;
                    close.setEnabled(false); // 룰렛이 도는 동안 닫기를 막아둔다.
                    close.setAlpha(0.3f);

                    ObjectAnimator.ofFloat(circleProgressBar, "alpha", 1f, 0f).start();

                    // If no item matches the win code, winIndex stays 0 and rouletteItem keeps
                    // whatever it held before.
                    int winIndex = 0;
                    for (int i = 0; i < roulette.getRouletteItems().size(); i++) {
                        if (TextUtils.equals(roulette.getRouletteItems().get(i).getCode(), roulette.getWinCode())) {
                            winIndex = i;
                            rouletteItem = roulette.getRouletteItems().get(i);
                            break;
                        }
                    }

                    /**
                     *  winIndex => 0 ~ totalIndex - 1 (position in clockwise direction)
                     */
                    float totalIndex = roulette.getRouletteItems().size();
                    // Rotates to the centre of the winning segment; for 8 items, angle is 45, and
                    // winIndex 2 gives (8 - 3) * 45 + 22.5 = 247.5 degrees.
                    float angle = 360f / totalIndex;
                    float resultRotate = ((totalIndex - (winIndex + 1)) * angle) + (angle / 2);

                    /*
                      Set degree of rotation according to start button pressing time
                     */
                    int level = (int) Math.ceil(circleProgressBar.getProgress() / 10);

                    /*
                      Execute rouletteWheel rotation sound
                     */
                    if (getBaseApplication().isOnSoundSetting()) {
                        // Levels 1 to 10 each have their own clip; any other level falls to the
                        // default and reuses the level-10 clip.
                        switch (level) {
                            case 1:
                                rouletteWheelMediaPlayer = MediaPlayer.create(RouletteActivity.this, R.raw.roulette1);
                                break;

                            case 2:
                                rouletteWheelMediaPlayer = MediaPlayer.create(RouletteActivity.this, R.raw.roulette2);
                                break;

                            case 3:
                                rouletteWheelMediaPlayer = MediaPlayer.create(RouletteActivity.this, R.raw.roulette3);
                                break;

                            case 4:
                                rouletteWheelMediaPlayer = MediaPlayer.create(RouletteActivity.this, R.raw.roulette4);
                                break;

                            case 5:
                                rouletteWheelMediaPlayer = MediaPlayer.create(RouletteActivity.this, R.raw.roulette5);
                                break;

                            case 6:
                                rouletteWheelMediaPlayer = MediaPlayer.create(RouletteActivity.this, R.raw.roulette6);
                                break;

                            case 7:
                                rouletteWheelMediaPlayer = MediaPlayer.create(RouletteActivity.this, R.raw.roulette7);
                                break;

                            case 8:
                                rouletteWheelMediaPlayer = MediaPlayer.create(RouletteActivity.this, R.raw.roulette8);
                                break;

                            case 9:
                                rouletteWheelMediaPlayer = MediaPlayer.create(RouletteActivity.this, R.raw.roulette9);
                                break;

                            case 10:
                                rouletteWheelMediaPlayer = MediaPlayer.create(RouletteActivity.this, R.raw.roulette10);
                                break;

                            default:
                                rouletteWheelMediaPlayer = MediaPlayer.create(RouletteActivity.this, R.raw.roulette10);
                                break;
                        }

                        rouletteWheelMediaPlayer.start();
                    }

                    // The extra turns are multiples of 720, so the wheel finishes at the same
                    // visible angle as resultRotate. Because rotation() is absolute, the rotation
                    // is reset to resultRotate afterwards and to 0 in setRoulette so the next spin
                    // starts from there.
                    viewRoulette.animate().rotation(resultRotate + (720 * level)).setDuration(1000 * level).setInterpolator(new DecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            // onPause sets paused before cancelling this animation, so a cancel
                            // caused by leaving the screen also arrives here and takes the cleanup
                            // branch instead of recording a prize.
                            if (!paused) {
                                // Drops the extra whole turns without a visible jump.
                                viewRoulette.setRotation(resultRotate);

                                // Stop rouletteWheel sound
                                if (rouletteWheelMediaPlayer != null && !isFinishing()) {
                                    rouletteWheelMediaPlayer.stop();
                                    rouletteWheelMediaPlayer.release();
                                    rouletteWheelMediaPlayer = null;
                                }

                                // Execute roulette success sound and cheering sound
                                if (getBaseApplication().isOnSoundSetting()) {
                                    if (successMediaPlayer != null) successMediaPlayer.release();
                                    successMediaPlayer = MediaPlayer.create(RouletteActivity.this, R.raw.sound_success);
                                    successMediaPlayer.start();

                                    cheerMediaPlayer = MediaPlayer.create(RouletteActivity.this, R.raw.sound_cheering);
                                    cheerMediaPlayer.start();
                                }

                                // Stop cheering sound
                                viewRoulette.postDelayed(() -> {
                                    if (cheerMediaPlayer != null && !isFinishing()) {
                                        cheerMediaPlayer.stop();
                                        cheerMediaPlayer.release();
                                        cheerMediaPlayer = null;
                                    }
                                }, 1000 * 5);

                                // update options
                                viewRoulette.setRotation(resultRotate);
                                // Close stays disabled here; insertItem re-enables it when the
                                // server replies.
                                insertItem(getRequestRouletteInsertItem());

                            } else {
                                // remove all temp values
                                viewRoulette.getHandler().removeCallbacksAndMessages(null);

                                viewCongratulations.setVisibility(View.GONE);

                                // Release sound players
                                if (successMediaPlayer != null && !isFinishing()) {
                                    successMediaPlayer.stop();
                                    successMediaPlayer.release();
                                    successMediaPlayer = null;
                                }

                                if (rouletteWheelMediaPlayer != null && !isFinishing()) {
                                    rouletteWheelMediaPlayer.stop();
                                    rouletteWheelMediaPlayer.release();
                                    rouletteWheelMediaPlayer = null;
                                }

                                if (cheerMediaPlayer != null && !isFinishing()) {
                                    cheerMediaPlayer.stop();
                                    cheerMediaPlayer.release();
                                    cheerMediaPlayer = null;
                                }

                                // Close is re-enabled directly because no server call follows a
                                // cancelled spin; onResume then reloads the wheel.
                                close.setEnabled(true);
                                close.setAlpha(1f);
                            }
                        }
                    });

                    return true;
                }
            }

            return false;
        });

        // iconOpen and falHeart both toggle the heart menu; both heart activities return with
        // BaseRequestCode.Setting, and onActivityResult then refreshes the heart counts.
        iconOpen.setOnClickListener(view -> showFloatingAction());
        falHeart.setOnClickListener(view -> showFloatingAction());
        fabHeartBuying.setOnClickListener(view -> startActivityForResult(new Intent(RouletteActivity.this, HeartBuyingActivity.class), BaseRequestCode.Setting));
        fabHeartSwitch.setOnClickListener(view -> startActivityForResult(new Intent(RouletteActivity.this, HeartChangeActivity.class), BaseRequestCode.Setting));
    }

    private void showFloatingAction() {
        // When closing, the buttons are hidden 300 ms later, after the out animations have
        // started. Each delayed task checks fabShown again, so reopening within that time keeps
        // them visible.
        if (fabShown) {
            fabHeartBuying.postDelayed(() -> { if (!fabShown) fabHeartBuying.setVisibility(View.GONE); }, 300);
            fabHeartSwitch.postDelayed(() -> { if (!fabShown) fabHeartSwitch.setVisibility(View.GONE); }, 300);

            if (iconOpen != null) iconOpen.setVisibility(View.VISIBLE);
            fabHeartBuying.startAnimation(animationOutBuying);
            fabHeartSwitch.startAnimation(animationOutSwitching);

        } else {
            fabHeartBuying.setVisibility(View.VISIBLE);
            fabHeartSwitch.setVisibility(View.VISIBLE);

            if (iconOpen != null) iconOpen.setVisibility(View.GONE);
            fabHeartBuying.startAnimation(animationInBuying);
            fabHeartSwitch.startAnimation(animationInSwitching);
        }

        // The toggle happens last, so the delayed checks above see the new state.
        fabShown = !fabShown;
    }

    @Override
    public void initData() {
        // The first wheel load is queued 100 ms after creation on the background view's message
        // queue.
        viewBackground.postDelayed(() -> loadRoulette(getRequestRouletteItemList()), 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs after any returning activity, including the heart purchase and exchange screens
        // opened by the floating buttons.
        checkCurrentMyHeart();
    }

    @Override
    public void onBackPressed() {
        /*
        Blocked the back key when the roulette is running.
         */
        if (close.isEnabled()) {
            if (successMediaPlayer != null) {
                successMediaPlayer.stop();
                successMediaPlayer.release();
                successMediaPlayer = null;
            }

            if (cheerMediaPlayer != null) {
                cheerMediaPlayer.stop();
                cheerMediaPlayer.release();
                cheerMediaPlayer = null;
            }

            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        if (successMediaPlayer != null) {
            successMediaPlayer.stop();
            successMediaPlayer.release();
            successMediaPlayer = null;
        }

        if (cheerMediaPlayer != null) {
            cheerMediaPlayer.stop();
            cheerMediaPlayer.release();
            cheerMediaPlayer = null;
        }

        super.onStop();
    }

    private void setGradientColor(TextView textView) {
        // UNSPECIFIED lets the text report its natural width before layout, and the shader spans
        // exactly that width, clamping beyond it.
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        textView.getPaint().setShader(new LinearGradient(0, 0, textView.getMeasuredWidth(), 0,
                colorGradientStart, colorGradientEnd, Shader.TileMode.CLAMP));
    }

    /**
     * Identifies the wheel by the logged-in user's email and the variant number.
     */
    private RequestRouletteItemList getRequestRouletteItemList() {
        return new RequestRouletteItemList(getBaseApplication().getLoginUser().getUserProfile().getEmail(), String.valueOf(type));
    }

    private void loadRoulette(RequestRouletteItemList item) {
        if (item == null) return;

        // A client is built for each call; a null client or request means the load is skipped.
        IApiService service = new BaseRetrofitClient<IApiService>(RouletteActivity.this).getClient(ServiceData.BASE_URL, IApiService.class);
        if (service == null) return;

        service.loadRoulette(item).enqueue(new MyCallback<ResponseDefaultObject<Roulette>>(RouletteActivity.this) {
            @Override
            public void onResponse(Call<ResponseDefaultObject<Roulette>> call, Response<ResponseDefaultObject<Roulette>> response) {
                super.onResponse(call, response);
                // Skips the update when the activity is destroyed. loadMyPage is asynchronous, so
                // the cached MyPage used by the touch checks is refreshed after setRoulette has
                // already run.
                if (response.isSuccessful() && !isDestroyed()) { // 닫힌 화면에는 그리지 않는다.
                    loadMyPage(getRequestMyPage());

                    setRoulette(response.body().getRecord());

                    checkCurrentMyHeart();
                }
            }

            @Override
            public void onFailure(Call<ResponseDefaultObject<Roulette>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Called after every successful load, including the reload after a spin; it is what re-enables
     * the start button after a prize has been recorded.
     */
    private void setRoulette(Roulette item) {
        roulette = item;

        // Reset rotation value and alpha before new rouletteItem loaded.
        viewRoulette.setRotation(0f);
        viewRouletteStart.setAlpha(1f);
        viewRouletteStart.setEnabled(true);
        circleProgressBar.setAlpha(1f);
        circleProgressBar.setProgress(1f);
        circleProgress = CIRCLE_PROGRESS_DEFAULT;

        viewCongratulations.setVisibility(View.GONE);
        Glide.with(this).load(item.getRouletteImage()).into(viewRoulette);

        if (type == 1) {
            // For the fandom wheel with no tickets, the label offers the 3-red-heart spin instead
            // of a count; the "_COUNT" placeholder in the string resource receives the server's
            // ticket count.
            if (Integer.valueOf(item.getRoulette()) < 1) {
                viewRouletteCount.setText(getString(R.string.레드하트_3개_소모로_돌리기_가능));
            } else {
                viewRouletteCount.setText(new StringBuilder(getString(R.string.잔여_이용권_X_회).replace("_COUNT", item.getRoulette())));
            }

        } else {
            viewRouletteCount.setText(new StringBuilder(getString(R.string.잔여_이용권_X_회).replace("_COUNT", item.getPremiumRoulette())));
        }
    }

    private RequestMyPage getRequestMyPage() {
        return new RequestMyPage(getBaseApplication().getLoginUser().getUserProfile().getEmail(), CommonTask.getNationCode());
    }

    private void loadMyPage(RequestMyPage item) {
        if (item == null) return;

        IApiService service = new BaseRetrofitClient<IApiService>(RouletteActivity.this).getClient(ServiceData.BASE_URL, IApiService.class);
        if (service == null) return;

        service.loadMyPage(item).enqueue(new MyCallback<ResponseDefaultObject<MyPage>>(RouletteActivity.this) {
            @Override
            public void onResponse(Call<ResponseDefaultObject<MyPage>> call, Response<ResponseDefaultObject<MyPage>> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    setMyPage(response.body().getRecord());
                }
            }

            @Override
            public void onFailure(Call<ResponseDefaultObject<MyPage>> call, Throwable t) {
                super.onFailure(call, t);
                Log.e(TAG, String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Writes the server's profile and MyPage into the shared login user, where the touch handler
     * and insertRoulette read the ticket counts.
     */
    private void setMyPage(MyPage item) {
        if (isFinishing()) return;

        getBaseApplication().getLoginUser().getUserProfile().setName(item.getName());
        getBaseApplication().getLoginUser().getUserProfile().setImageUrl(item.getProfileImageUrl());
        getBaseApplication().getLoginUser().setMyPage(item);

    }

    /**
     * Maps the item kind to a one-letter code: pinkHeart to "p", redHeart to "r", coloring to "c"
     * and anything else to "i". A missing amount is sent as an empty string.
     */
    final RequestRouletteInsertItem getRequestRouletteInsertItem() {
        String kind = "i"; // item default 값 : "i"
        if (TextUtils.equals(rouletteItem.getKind(), "pinkHeart"))
            kind = "p";
        else if (TextUtils.equals(rouletteItem.getKind(), "redHeart"))
            kind = "r";
        else if (TextUtils.equals(rouletteItem.getKind(), "coloring"))
            kind = "c";

        return new RequestRouletteInsertItem(getBaseApplication().getLoginUser().getUserProfile().getEmail(),
                kind, TextUtils.isEmpty(rouletteItem.getAmount()) ? "" : rouletteItem.getAmount(), rouletteItem.getCode(), String.valueOf(type));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 일시정지로 중단된 룰렛을 안내 후 다시 불러온다.
        if (paused) {
            TopSnackBarDialog dialog = new TopSnackBarDialog(this, null, getString(R.string.룰렛중지안내));
            dialog.setIcon(R.drawable.ic_alert_gradient);
            dialog.setOnDismissListener(dialog1 -> loadRoulette(getRequestRouletteItemList()));
            dialog.show();

            viewInfoRoulette.postDelayed(() -> {
                dialog.dismiss();
            }, 1000);
        }

        paused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Close is disabled only from the release until the server replies or the spin is
        // cancelled, so only a pause in that window counts as interrupting the spin.
        paused = !close.isEnabled(); // 룰렛이 도는 동안에만 중단으로 본다.

        // stop all rotation animation
        viewRoulette.animate().cancel();
    }

    final void insertItem(RequestRouletteInsertItem item) {
        if (item == null) return;

        IApiService service = new BaseRetrofitClient<IApiService>(RouletteActivity.this).getClient(ServiceData.BASE_URL, IApiService.class);
        if (service == null) return;

        service.insertItem(item).enqueue(new MyCallback<ResponseDefault>(RouletteActivity.this) {
            @Override
            public void onResponse(Call<ResponseDefault> call, Response<ResponseDefault> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    // setResult(RESULT_OK) marks for the caller that a prize was recorded.
                    if (response.body().getResult().equals(BaseResultCode.Ok.getCode())) {
                        setResult(RESULT_OK);

                        viewCongratulations.setVisibility(View.VISIBLE);
                        congratulationAnimation = new SceneAnimation(viewCongratulations, ImageCongratulations, 1, 1, true);

                        StringBuilder title, text;
                        // Hearts show their amount in the title, and every other kind shows a
                        // count of 1; "_ITEM" and "_COUNT" are placeholders in the string
                        // resource.
                        if (TextUtils.equals(rouletteItem.getKind(), "pinkHeart") || TextUtils.equals(rouletteItem.getKind(), "redHeart")) {
                            title = new StringBuilder(getString(R.string.아이템_X_개를_획득하였습니다).replace("_ITEM", rouletteItem.getName()).replace("_COUNT", rouletteItem.getAmount()));

                        } else {
                            title = new StringBuilder(getString(R.string.아이템_X_개를_획득하였습니다).replace("_ITEM", rouletteItem.getName()).replace("_COUNT", "1"));
                        }
                        text = new StringBuilder(getString(R.string.My에서_확인안내));

                        RouletteResultOkCancelDialog dialog = new RouletteResultOkCancelDialog(RouletteActivity.this, null, title.toString(), text.toString(),
                                rouletteItem.getItemTypeImage());
                        // The dialog cannot be cancelled by the user and closes itself 3 seconds
                        // after showing; its dismiss also ends the cheer sound and the
                        // congratulation animation.
                        dialog.setCancelable(false);
                        dialog.setAnimation(R.style.SlideInBottomSlideOutBottom);
                        dialog.setOnDismissListener(dialog1 -> {
                            if (cheerMediaPlayer != null && !isFinishing()) {
                                cheerMediaPlayer.stop();
                                cheerMediaPlayer.release();
                                cheerMediaPlayer = null;
                            }
                            viewRoulette.getHandler().removeCallbacksAndMessages(null);
                            viewCongratulations.setVisibility(View.GONE);
                        });

                        if (!RouletteActivity.this.isFinishing()) {
                            dialog.show();

                            viewRoulette.postDelayed(() -> dialog.dismiss(), 1000 * 3);
                        }

                        // Sends the "use" request only after the prize was accepted.
                        insertRoulette(getRequestInsertRoulette());
                    }
                }

                // On failure, start is re-enabled at once; on success it stays disabled until the
                // reload in insertRoulette reaches setRoulette.
                if (!response.isSuccessful() || !response.body().getResult().equals(BaseResultCode.Ok.getCode())) {
                    viewRouletteStart.setEnabled(true);
                    viewRouletteStart.setAlpha(1f);
                }
                close.setEnabled(true); // Enable after all processes finish
                close.setAlpha(1f);
            }

            @Override
            public void onFailure(Call<ResponseDefault> call, Throwable t) {
                super.onFailure(call, t);
                Log.e(TAG, String.valueOf(t.getMessage()));
                close.setEnabled(true);
                close.setAlpha(1f);
                viewRouletteStart.setEnabled(true);
                viewRouletteStart.setAlpha(1f);
            }
        });
    }

    /**
     * A fandom spin with a ticket sends kind "1" and count "1", and one without a ticket sends
     * kind "3" and count "3", matching the 3 red hearts required by the touch check. A premium
     * spin sends kind "2" and count "1".
     */
    final RequestInsertRoulette getRequestInsertRoulette() {
        String kind, count;
        if (type == 1) {

            if (Integer.valueOf(roulette.getRoulette()) > 0) {
                kind = "1";
                count = "1";

            } else {
                kind = "3";
                count = "3";
            }

        } else {
            kind = "2";
            count = "1";
        }

        return new RequestInsertRoulette(getBaseApplication().getLoginUser().getUserProfile().getEmail(),
                "use", count, kind);
    }

    final void insertRoulette(RequestInsertRoulette item) {
        if (item == null) return;

        IApiService service = new BaseRetrofitClient<IApiService>(RouletteActivity.this).getClient(ServiceData.BASE_URL, IApiService.class);
        if (service == null) return;

        service.insertRoulette(item).enqueue(new MyCallback<ResponseDefault>(RouletteActivity.this) {
            @Override
            public void onResponse(Call<ResponseDefault> call, Response<ResponseDefault> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    if (response.body().getResult().equals(BaseResultCode.Ok.getCode())) {
                        setResult(RESULT_OK); // 돌림판 차감 성공

                        if (type == 1) {
                            // Play heart animation if roulette count gets 0
                            if (TextUtils.equals(getBaseApplication().getLoginUser().getMyPage().getRoulette(), "0")) {
                                viewHeartAnimation.setVisibility(View.VISIBLE);
                                heartAnimation = new SceneAnimation(viewHeartAnimation, ImageHeart5, ANIMATION_HEART5_INTERVAL, 0, false);
                            }
                        }

                        // Reloading resets the wheel and its count label for the next spin; a
                        // failed request reloads too.
                        loadRoulette(getRequestRouletteItemList());
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseDefault> call, Throwable t) {
                super.onFailure(call, t);
                Log.e(TAG, String.valueOf(t.getMessage()));
                loadRoulette(getRequestRouletteItemList());
            }
        });
    }

    /**
     * Each run adds REP_INCREASE_CAPACITY while circleProgress is under 3600 and then reposts
     * itself, so from 36 the counter stops at 36 + 72 * 50 = 3636 and the bar at 101. The chain
     * ends once mAutoIncrement is false.
     */
    class RptUpdater implements Runnable {
        @Override
        public void run() {
            if (mAutoIncrement) {
                if (circleProgress < CIRCLE_PROGRESS_DEFAULT * 100) {
                    circleProgress = circleProgress + REP_INCREASE_CAPACITY;
                }

                circleProgressBar.setProgress(circleProgress / CIRCLE_PROGRESS_DEFAULT);
                repeatUpdateHandler.postDelayed(new RptUpdater(), REP_DELAY);
            }
        }
    }
}
