/*
 * Shows an attendance stamp screen: it reads a day count from the launching intent, shows that
 * many of nine animated stamp images and pops them in one after another at 50 ms steps. A success
 * sound plays when sound is enabled; on day 9 a cheer sound, a frame animation and a dialog
 * follow, and the dialog's OK can open RouletteActivity before this screen finishes. Two
 * MediaPlayer fields are shared by delayed runnables, dialog callbacks, onBackPressed and onStop;
 * every path that releases a player also sets it to null, so the other paths skip it.
 */
package kr.co.ixtelor.app.activity;

import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.base.BaseRequestCode;
import kr.co.ixtelor.app.base.SceneAnimation;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.dialog.JoinRouletteRoundOkCloseDialog;
import kr.co.ixtelor.app.util.CommonUtils;

public class AttendActivity extends BaseActivity {
    public static final String TAG = "출석체크";
    @BindView(R.id.layout_close) ViewGroup layoutClose;
    @BindView(R.id.view_congratulations) ImageView viewCongratulations;
    @BindView(R.id.view_close) TextView viewClose;
    @BindView(R.id.view_bg) ImageView viewBackground;
    /**
     * Base stamps, loaded with the attend1 to attend9 drawables; initData never changes their
     * visibility.
     */
    @BindView(R.id.view_attend1) ImageView viewAttendOrigin1;
    @BindView(R.id.view_attend2) ImageView viewAttendOrigin2;
    @BindView(R.id.view_attend3) ImageView viewAttendOrigin3;
    @BindView(R.id.view_attend4) ImageView viewAttendOrigin4;
    @BindView(R.id.view_attend5) ImageView viewAttendOrigin5;
    @BindView(R.id.view_attend6) ImageView viewAttendOrigin6;
    @BindView(R.id.view_attend7) ImageView viewAttendOrigin7;
    @BindView(R.id.view_attend8) ImageView viewAttendOrigin8;
    @BindView(R.id.view_attend9) ImageView viewAttendOrigin9;
    /**
     * Copies loaded with attended1 to attended9; initData shows the first duration of these and
     * animates each one left visible.
     */
    @BindView(R.id.view_attend1_anim) ImageView viewAttend1;
    @BindView(R.id.view_attend2_anim) ImageView viewAttend2;
    @BindView(R.id.view_attend3_anim) ImageView viewAttend3;
    @BindView(R.id.view_attend4_anim) ImageView viewAttend4;
    @BindView(R.id.view_attend5_anim) ImageView viewAttend5;
    @BindView(R.id.view_attend6_anim) ImageView viewAttend6;
    @BindView(R.id.view_attend7_anim) ImageView viewAttend7;
    @BindView(R.id.view_attend8_anim) ImageView viewAttend8;
    @BindView(R.id.view_attend9_anim) ImageView viewAttend9;
    /**
     * Day count from the intent, 1 when the extra is absent; only 1 to 9 match a case in initData,
     * any other value leaves the animated stamps as the layout set them.
     */
    private int duration;
    private int colorGradientStart;
    private int colorGradientEnd;
    /**
     * Step between stamp animations: stamp k is posted with a delay of k × 50 ms, so stamp 9 waits
     * 450 ms.
     */
    private final int DELAY_MILLIS = 50;
    /**
     * Created only on day 9, in showRouletteDialog, over the frames listed below.
     */
    SceneAnimation congratulationAnimation;
    /**
     * Twenty-two frame drawables, handed to SceneAnimation in this order.
     */
    private int[] ImageCongratulations = new int[] {
        R.drawable.rani0, R.drawable.rani2, R.drawable.rani4, R.drawable.rani6, R.drawable.rani8, R.drawable.rani10, R.drawable.rani12, R.drawable.rani14, R.drawable.rani16, R.drawable.rani18, R.drawable.rani20, R.drawable.rani22,
        R.drawable.rani24, R.drawable.rani26, R.drawable.rani28, R.drawable.rani30, R.drawable.rani32, R.drawable.rani34, R.drawable.rani36, R.drawable.rani38, R.drawable.rani40, R.drawable.rani42
    };
    /**
     * Null until a sound starts and again after release; each release site checks for null first
     * and resets the field, so a player is released at most once.
     */
    MediaPlayer cheerMediaPlayer;
    MediaPlayer successMediaPlayer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.log(getClass());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attend);
        // initIntent must run before initData, because the switch in initData reads duration.
        initIntent(getIntent());
        initUi();
        initData();
    }

    @Override
    public void initIntent(Intent intent) {
        // With the default of 1, a launch without the extra shows just the first stamp.
        duration = intent.getIntExtra(BaseIntentKey.Duration, 1);
    }

    @Override
    public void initUi() {
        // Both colors are loaded before setGradientColor, which reads these two fields to build
        // the shader.
        colorGradientStart = ContextCompat.getColor(this, R.color.colorGradientStart);
        colorGradientEnd = ContextCompat.getColor(this, R.color.colorGradientEnd);
        setGradientColor(viewClose);

        // Center-crops the background so it fills the view without stretching.
        Glide.with(this).load(R.drawable.bg_android).apply(RequestOptions.centerCropTransform()).into(viewBackground);

        // Close only finishes the screen; any playing sound is released by onStop as the screen
        // leaves view.
        layoutClose.setOnClickListener((v) -> finish());

        // Each stamp skips Glide's memory cache and disk cache, so its drawable is decoded again
        // on every visit instead of being kept between screens.
        Glide.with(this).load(R.drawable.attend1). apply( RequestOptions.skipMemoryCacheOf(true)). apply( RequestOptions.diskCacheStrategyOf( DiskCacheStrategy.NONE )). into(viewAttendOrigin1);
        Glide.with(this).load(R.drawable.attend2). apply( RequestOptions.skipMemoryCacheOf(true)). apply( RequestOptions.diskCacheStrategyOf( DiskCacheStrategy.NONE )). into(viewAttendOrigin2);
        Glide.with(this).load(R.drawable.attend3). apply( RequestOptions.skipMemoryCacheOf(true)). apply( RequestOptions.diskCacheStrategyOf( DiskCacheStrategy.NONE )). into(viewAttendOrigin3);
        Glide.with(this).load(R.drawable.attend4). apply( RequestOptions.skipMemoryCacheOf(true)). apply( RequestOptions.diskCacheStrategyOf( DiskCacheStrategy.NONE )). into(viewAttendOrigin4);
        Glide.with(this).load(R.drawable.attend5). apply( RequestOptions.skipMemoryCacheOf(true)). apply( RequestOptions.diskCacheStrategyOf( DiskCacheStrategy.NONE )). into(viewAttendOrigin5);
        Glide.with(this).load(R.drawable.attend6). apply( RequestOptions.skipMemoryCacheOf(true)). apply( RequestOptions.diskCacheStrategyOf( DiskCacheStrategy.NONE )). into(viewAttendOrigin6);
        Glide.with(this).load(R.drawable.attend7). apply( RequestOptions.skipMemoryCacheOf(true)). apply( RequestOptions.diskCacheStrategyOf( DiskCacheStrategy.NONE )). into(viewAttendOrigin7);
        Glide.with(this).load(R.drawable.attend8). apply( RequestOptions.skipMemoryCacheOf(true)). apply( RequestOptions.diskCacheStrategyOf( DiskCacheStrategy.NONE )). into(viewAttendOrigin8);
        Glide.with(this).load(R.drawable.attend9). apply( RequestOptions.skipMemoryCacheOf(true)). apply( RequestOptions.diskCacheStrategyOf( DiskCacheStrategy.NONE )). into(viewAttendOrigin9);
        Glide.with(this).load(R.drawable.attended1). apply( RequestOptions.skipMemoryCacheOf(true)). apply( RequestOptions.diskCacheStrategyOf( DiskCacheStrategy.NONE )). into(viewAttend1);
        Glide.with(this).load(R.drawable.attended2). apply( RequestOptions.skipMemoryCacheOf(true)). apply( RequestOptions.diskCacheStrategyOf( DiskCacheStrategy.NONE )). into(viewAttend2);
        Glide.with(this).load(R.drawable.attended3). apply( RequestOptions.skipMemoryCacheOf(true)). apply( RequestOptions.diskCacheStrategyOf( DiskCacheStrategy.NONE )). into(viewAttend3);
        Glide.with(this).load(R.drawable.attended4). apply( RequestOptions.skipMemoryCacheOf(true)). apply( RequestOptions.diskCacheStrategyOf( DiskCacheStrategy.NONE )). into(viewAttend4);
        Glide.with(this).load(R.drawable.attended5). apply( RequestOptions.skipMemoryCacheOf(true)). apply( RequestOptions.diskCacheStrategyOf( DiskCacheStrategy.NONE )). into(viewAttend5);
        Glide.with(this).load(R.drawable.attended6). apply( RequestOptions.skipMemoryCacheOf(true)). apply( RequestOptions.diskCacheStrategyOf( DiskCacheStrategy.NONE )). into(viewAttend6);
        Glide.with(this).load(R.drawable.attended7). apply( RequestOptions.skipMemoryCacheOf(true)). apply( RequestOptions.diskCacheStrategyOf( DiskCacheStrategy.NONE )). into(viewAttend7);
        Glide.with(this).load(R.drawable.attended8). apply( RequestOptions.skipMemoryCacheOf(true)). apply( RequestOptions.diskCacheStrategyOf( DiskCacheStrategy.NONE )). into(viewAttend8);
        Glide.with(this).load(R.drawable.attended9). apply( RequestOptions.skipMemoryCacheOf(true)). apply( RequestOptions.diskCacheStrategyOf( DiskCacheStrategy.NONE )). into(viewAttend9);
    }

    /**
     * Everything after the switch runs for every duration: the success sound, the day-9 extras
     * when duration is 9, then the staggered pop-in of whichever animated stamps are visible.
     */
    @Override
    public void initData() {
        // Without the sound setting, successMediaPlayer stays null and every later release check
        // skips it.
        if(getBaseApplication().isOnSoundSetting()) {
            successMediaPlayer = MediaPlayer.create(this, R.raw.sound_success);
            successMediaPlayer.start();
        }

        // Each case shows stamps 1 to duration and sets the rest to GONE; e.g. duration 4 shows
        // viewAttend1 to viewAttend4 and hides 5 to 9, so only those four are animated below.
        switch (duration) {
            case 1:
                viewAttend1.setVisibility(View.VISIBLE);
                viewAttend2.setVisibility(View.GONE);
                viewAttend3.setVisibility(View.GONE);
                viewAttend4.setVisibility(View.GONE);
                viewAttend5.setVisibility(View.GONE);
                viewAttend6.setVisibility(View.GONE);
                viewAttend7.setVisibility(View.GONE);
                viewAttend8.setVisibility(View.GONE);
                viewAttend9.setVisibility(View.GONE);
                break;
            case 2:
                viewAttend1.setVisibility(View.VISIBLE);
                viewAttend2.setVisibility(View.VISIBLE);
                viewAttend3.setVisibility(View.GONE);
                viewAttend4.setVisibility(View.GONE);
                viewAttend5.setVisibility(View.GONE);
                viewAttend6.setVisibility(View.GONE);
                viewAttend7.setVisibility(View.GONE);
                viewAttend8.setVisibility(View.GONE);
                viewAttend9.setVisibility(View.GONE);
                break;
            case 3:
                viewAttend1.setVisibility(View.VISIBLE);
                viewAttend2.setVisibility(View.VISIBLE);
                viewAttend3.setVisibility(View.VISIBLE);
                viewAttend4.setVisibility(View.GONE);
                viewAttend5.setVisibility(View.GONE);
                viewAttend6.setVisibility(View.GONE);
                viewAttend7.setVisibility(View.GONE);
                viewAttend8.setVisibility(View.GONE);
                viewAttend9.setVisibility(View.GONE);
                break;
            case 4:
                viewAttend1.setVisibility(View.VISIBLE);
                viewAttend2.setVisibility(View.VISIBLE);
                viewAttend3.setVisibility(View.VISIBLE);
                viewAttend4.setVisibility(View.VISIBLE);
                viewAttend5.setVisibility(View.GONE);
                viewAttend6.setVisibility(View.GONE);
                viewAttend7.setVisibility(View.GONE);
                viewAttend8.setVisibility(View.GONE);
                viewAttend9.setVisibility(View.GONE);
                break;
            case 5:
                viewAttend1.setVisibility(View.VISIBLE);
                viewAttend2.setVisibility(View.VISIBLE);
                viewAttend3.setVisibility(View.VISIBLE);
                viewAttend4.setVisibility(View.VISIBLE);
                viewAttend5.setVisibility(View.VISIBLE);
                viewAttend6.setVisibility(View.GONE);
                viewAttend7.setVisibility(View.GONE);
                viewAttend8.setVisibility(View.GONE);
                viewAttend9.setVisibility(View.GONE);
                break;
            case 6:
                viewAttend1.setVisibility(View.VISIBLE);
                viewAttend2.setVisibility(View.VISIBLE);
                viewAttend3.setVisibility(View.VISIBLE);
                viewAttend4.setVisibility(View.VISIBLE);
                viewAttend5.setVisibility(View.VISIBLE);
                viewAttend6.setVisibility(View.VISIBLE);
                viewAttend7.setVisibility(View.GONE);
                viewAttend8.setVisibility(View.GONE);
                viewAttend9.setVisibility(View.GONE);
                break;
            case 7:
                viewAttend1.setVisibility(View.VISIBLE);
                viewAttend2.setVisibility(View.VISIBLE);
                viewAttend3.setVisibility(View.VISIBLE);
                viewAttend4.setVisibility(View.VISIBLE);
                viewAttend5.setVisibility(View.VISIBLE);
                viewAttend6.setVisibility(View.VISIBLE);
                viewAttend7.setVisibility(View.VISIBLE);
                viewAttend8.setVisibility(View.GONE);
                viewAttend9.setVisibility(View.GONE);
                break;
            case 8:
                viewAttend1.setVisibility(View.VISIBLE);
                viewAttend2.setVisibility(View.VISIBLE);
                viewAttend3.setVisibility(View.VISIBLE);
                viewAttend4.setVisibility(View.VISIBLE);
                viewAttend5.setVisibility(View.VISIBLE);
                viewAttend6.setVisibility(View.VISIBLE);
                viewAttend7.setVisibility(View.VISIBLE);
                viewAttend8.setVisibility(View.VISIBLE);
                viewAttend9.setVisibility(View.GONE);
                break;
            case 9:
                viewAttend1.setVisibility(View.VISIBLE);
                viewAttend2.setVisibility(View.VISIBLE);
                viewAttend3.setVisibility(View.VISIBLE);
                viewAttend4.setVisibility(View.VISIBLE);
                viewAttend5.setVisibility(View.VISIBLE);
                viewAttend6.setVisibility(View.VISIBLE);
                viewAttend7.setVisibility(View.VISIBLE);
                viewAttend8.setVisibility(View.VISIBLE);
                viewAttend9.setVisibility(View.VISIBLE);
                // Only day 9 adds this: after 1000 ms, unless the screen is closing by then, it
                // starts the cheer sound and the roulette dialog, then releases both players after
                // a further 5000 ms.
                viewClose.postDelayed(()-> {
                    if (isFinishing()) return;
                    if(getBaseApplication().isOnSoundSetting()) {
                        cheerMediaPlayer = MediaPlayer.create(this, R.raw.sound_cheering);
                        cheerMediaPlayer.start();
                    }
                    // Scheduled before the dialog is shown, so both players are released about
                    // 6000 ms after initData whether or not the dialog is still open; while the
                    // screen is finishing, release is left to onStop.
                    viewClose.postDelayed(()-> {
                        if (cheerMediaPlayer != null && !this.isFinishing()) {
                            cheerMediaPlayer.stop();
                            cheerMediaPlayer.release();
                            cheerMediaPlayer = null;
                        }
                        if (successMediaPlayer != null && !this.isFinishing()) {
                            successMediaPlayer.stop();
                            successMediaPlayer.release();
                            successMediaPlayer = null;
                        }
                    }, 5000);
                    // Runs right after the cheer starts, so the sound overlaps the congratulation
                    // animation and the dialog.
                    showRouletteDialog();
                },1000);
                break;
        }

        // The outer delay is 50 / 50 = 1 ms; each visible stamp k then waits k × 50 ms more, e.g.
        // with duration 3 the three stamps start at about 51, 101 and 151 ms.
        viewClose.postDelayed(()-> {
            // Visibility is checked rather than duration, so with an out-of-range duration
            // whatever stamps the layout left visible are still animated in turn.
            if(viewAttend1.getVisibility() == View.VISIBLE) {
                viewClose.postDelayed(()-> viewAttend1.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_alpha)), DELAY_MILLIS);
            }
            if(viewAttend2.getVisibility() == View.VISIBLE) {
                viewClose.postDelayed(()-> viewAttend2.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_alpha)), DELAY_MILLIS * 2);
            }
            if(viewAttend3.getVisibility() == View.VISIBLE) {
                viewClose.postDelayed(()-> viewAttend3.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_alpha)), DELAY_MILLIS * 3);
            }
            if(viewAttend4.getVisibility() == View.VISIBLE) {
                viewClose.postDelayed(()-> viewAttend4.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_alpha)), DELAY_MILLIS * 4);
            }
            if(viewAttend5.getVisibility() == View.VISIBLE) {
                viewClose.postDelayed(()-> viewAttend5.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_alpha)), DELAY_MILLIS * 5);
            }
            if(viewAttend6.getVisibility() == View.VISIBLE) {
                viewClose.postDelayed(()-> viewAttend6.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_alpha)), DELAY_MILLIS * 6);
            }
            if(viewAttend7.getVisibility() == View.VISIBLE) {
                viewClose.postDelayed(()-> viewAttend7.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_alpha)), DELAY_MILLIS * 7);
            }
            if(viewAttend8.getVisibility() == View.VISIBLE) {
                viewClose.postDelayed(()-> viewAttend8.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_alpha)), DELAY_MILLIS * 8);
            }
            if(viewAttend9.getVisibility() == View.VISIBLE) {
                viewClose.postDelayed(()-> viewAttend9.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_alpha)), DELAY_MILLIS * 9);
            }
        },DELAY_MILLIS / DELAY_MILLIS);
    }

    @Override
    public void onBackPressed() {
        // Releasing here stops the sound at once on back instead of waiting for onStop.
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

    @Override
    protected void onStop() {
        // Stopping the screen, whether by back, Close or a dialog's finish, releases whichever
        // players exist at that moment.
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

    private void setGradientColor(TextView view) {
        // measure(0, 0) passes UNSPECIFIED specs, so the measured width is the view's own desired
        // width; the gradient runs horizontally from x = 0 to that width, and CLAMP keeps the end
        // color beyond it.
        view.measure(0, 0);
        Shader textShader = new LinearGradient(0, 0, view.getMeasuredWidth(), 0,
            colorGradientStart, colorGradientEnd, Shader.TileMode.CLAMP);
        view.getPaint().setShader(textShader);
    }

    private void showRouletteDialog() {
        // Adds one to the roulette count that is stored as a string on the logged-in user's page,
        // e.g. "3" becomes "4"; a non-numeric value throws NumberFormatException, and then neither
        // the congratulation view nor the dialog appears.
        getBaseApplication().getLoginUser().getMyPage().setRoulette(String.valueOf(Integer.valueOf(getBaseApplication().getLoginUser().getMyPage().getRoulette()) + 1));
        viewCongratulations.setVisibility(View.VISIBLE);
        congratulationAnimation = new SceneAnimation(viewCongratulations, ImageCongratulations, 2, 2L, true);
        // The dialog is posted 100 ms after the congratulation view becomes visible, so that view
        // shows first.
        viewCongratulations.postDelayed(()-> {
            JoinRouletteRoundOkCloseDialog okCloseDialog = new JoinRouletteRoundOkCloseDialog(this, null, getString(R.string.출석_9일_완료_안내),getString(R.string.룰렛획득경로_안내메세지)
                , R.drawable.ic_quiz_get_roulette
                , new JoinRouletteRoundOkCloseDialog.OnOkCloseEventListener() {
                @Override
                public void onOk() {
                    // Skipped once the activity is finishing; in that case onStop does the
                    // release.
                    if (cheerMediaPlayer != null && !AttendActivity.this.isFinishing()) {
                        cheerMediaPlayer.stop();
                        cheerMediaPlayer.release();
                        cheerMediaPlayer = null;
                    }
                    if (successMediaPlayer != null && !AttendActivity.this.isFinishing()) {
                        successMediaPlayer.stop();
                        successMediaPlayer.release();
                        successMediaPlayer = null;
                    }

                    // RouletteActivity opens with type 1 only when the count is not the string
                    // "0"; the screen finishes either way.
                    if(!TextUtils.equals(getBaseApplication().getLoginUser().getMyPage().getRoulette(), "0")) {
                        Intent intent = new Intent(AttendActivity.this, RouletteActivity.class);
                        intent.putExtra(BaseIntentKey.RouletteType, 1);
                        startActivityForResult(intent, BaseRequestCode.Setting);
                    }
                    finish();
                }

                @Override
                public void onClose() {
                    if (cheerMediaPlayer != null && !AttendActivity.this.isFinishing()) {
                        cheerMediaPlayer.stop();
                        cheerMediaPlayer.release();
                        cheerMediaPlayer = null;
                    }
                    if (successMediaPlayer != null && !AttendActivity.this.isFinishing()) {
                        successMediaPlayer.stop();
                        successMediaPlayer.release();
                        successMediaPlayer = null;
                    }
                    // Close hides the congratulation view before finishing; OK finishes without
                    // hiding it.
                    viewCongratulations.setVisibility(View.GONE);

                    finish();
                }
            });
            okCloseDialog.setAnimation(R.style.SlideInBottomSlideOutBottom);
            // Marked not cancelable, leaving OK and Close, both handled above, as the ways out.
            okCloseDialog.setCancelable(false);
            okCloseDialog.show();
        }, 100);
    }
}
