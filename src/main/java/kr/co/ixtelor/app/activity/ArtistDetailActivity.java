/*
 * Shows the ranking detail of one artist or group, and lets the user vote hearts, post and delete
 * fan talk, and open news. onCreate reads the intent extras and wires listeners in initUi;
 * initData then requests the detail 200 ms later. Each response goes through setArtistDetail,
 * which stores rankingDetail and fills the progress bars, rank texts, monthly rank chart, news
 * list and talk list. A successful talk post or delete, and the closing of the heart dialog after
 * a vote, each call loadArtistDetail again, with artistType choosing groupIdx or artistIdx. Shared
 * state includes rankingDetail (needed by votes), pageNo for talk paging, imageUri for the pending
 * attachment, and the voteCheck gate against repeated vote taps.
 */
package kr.co.ixtelor.app.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.base.BaseRequestCode;
import kr.co.ixtelor.app.base.BaseType;
import kr.co.ixtelor.app.base.SceneAnimation;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.base.adapter.BaseAdapter;
import kr.co.ixtelor.app.base.adapter.viewholder.BaseRecyclerViewHolder;
import kr.co.ixtelor.app.base.service.BaseResultCode;
import kr.co.ixtelor.app.base.service.BaseRetrofitClient;
import kr.co.ixtelor.app.base.service.MyCallback;
import kr.co.ixtelor.app.base.service.response.ResponseDefault;
import kr.co.ixtelor.app.base.service.response.ResponseDefaultObject;
import kr.co.ixtelor.app.dialog.HeartDialog;
import kr.co.ixtelor.app.dialog.HeartVoteDialog;
import kr.co.ixtelor.app.dialog.TopSnackBarDialog;
import kr.co.ixtelor.app.service.IApiService;
import kr.co.ixtelor.app.service.ServiceData;
import kr.co.ixtelor.app.service.model.FandomNews;
import kr.co.ixtelor.app.service.model.RankingDetail;
import kr.co.ixtelor.app.service.model.Statistic;
import kr.co.ixtelor.app.service.model.Talk;
import kr.co.ixtelor.app.service.request.RequestDeleteTalk;
import kr.co.ixtelor.app.service.request.RequestInsertRanking;
import kr.co.ixtelor.app.service.request.RequestInsertTalk;
import kr.co.ixtelor.app.service.request.RequestRankingDetail;
import kr.co.ixtelor.app.service.response.ResponseVoteResult;
import kr.co.ixtelor.app.util.CommonTask;
import kr.co.ixtelor.app.util.CommonUtils;
import kr.co.ixtelor.app.view.CustomRoundCornerProgressBar;
import kr.co.ixtelor.app.view.FloatingActionLayout;
import kr.co.ixtelor.app.view.stview.CommonItem;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fields such as title, close, falHeart, iconOpen, the fab animations and colorGradientStart/End
 * are not declared here, so they are inherited from BaseActivity.
 */
public class ArtistDetailActivity extends BaseActivity {

    public static final String TAG = "아티스트상세화면";
    /**
     * Page size for fan talk. onScrolledToBottom asks for another page only when the loaded count
     * equals pageNo times this value.
     */
    private final static int BASE_TALK_PAGING_CAPACITY = 100;

    @BindView(R.id.artist_image)                    ImageView artistImageView;
    @BindView(R.id.progress_artist_rank_total)      CustomRoundCornerProgressBar progressBarArtistRankTotal;
    @BindView(R.id.progress_artist_chinese_count)   CustomRoundCornerProgressBar progressBarArtistChineseCount;
    @BindView(R.id.progress_artist_korean_count)    CustomRoundCornerProgressBar progressBarArtistKoreanCount;
    @BindView(R.id.progress_artist_global_count)    CustomRoundCornerProgressBar progressBarArtistGlobalCount;
    @BindView(R.id.progress_artist_rank_total_all)  CustomRoundCornerProgressBar progressBarArtistRankTotalAll;

    @BindView(R.id.recycler_view)                   RecyclerView recyclerView;
    @BindView(R.id.recycler_view_news)                   RecyclerView recyclerViewNews;
    @BindView(R.id.view_message)                    EditText editTextMessage;
    @BindView(R.id.view_gallery)                    ImageView viewGallery;
    @BindView(R.id.view_insert_message)             TextView viewInsertMessage;
    @BindView(R.id.button_artist_vote)              ImageView viewArtistVote;

    @BindView(R.id.view_rank)                       TextView viewRank;
    @BindView(R.id.view_rank_percent_total)         TextView viewRankPercentTotal;
    @BindView(R.id.view_korean_count)               TextView viewKoreanCount;
    @BindView(R.id.view_chinese_count)              TextView viewChineseCount;
    @BindView(R.id.view_global_count)               TextView viewGlobalCount;

    @BindView(R.id.view_korean_count_sub)           TextView viewKoreanCountSub;
    @BindView(R.id.view_chinese_count_sub)          TextView viewChineseCountSub;
    @BindView(R.id.view_global_count_sub)           TextView viewGlobalCountSub;

    @BindView(R.id.view_rank_total)                 TextView viewRankTotal;
    @BindView(R.id.view_total_count)                TextView viewTotalCount;
    @BindView(R.id.view_total_percent)              TextView viewTotalPercent;
    @BindView(R.id.view_total_desc)                 TextView viewTotalDesc;

    @BindView(R.id.view_fandom_talk)                TextView viewFandomTalk;
    @BindView(R.id.view_current)                    TextView viewCurrent;
    @BindView(R.id.view_grade)                      TextView viewGrade;
    @BindView(R.id.view_rank_percent_total_title)   TextView viewRankPercentTotalTitle;
    @BindView(R.id.view_rank_total_desc)            TextView viewRankTotalDesc;
    @BindView(R.id.layout_date_month)               LinearLayout layoutDateMonth;

    @BindView(R.id.chart1)                          LineChart mChart;
    @BindView(R.id.horizontal_scroll_view)          HorizontalScrollView horizontalScrollView;
    @BindView(R.id.view_selected_image)             ImageView viewSelectedImage;
    @BindView(R.id.layout_view_selected_image)      LinearLayout layoutViewSelectedImage;

    @BindView(R.id.fab_heart_switch)                FloatingActionLayout fabHeartSwitch;
    @BindView(R.id.fab_heart_buying)                FloatingActionLayout fabHeartBuying;
    @BindView(R.id.view_fab_heart_switching)        TextView viewFabHeartSwitching;
    @BindView(R.id.view_fab_heart_buying)           TextView viewFabHeartBuying;

    @BindView(R.id.view_news)                       TextView viewNews;
    @BindView(R.id.view_news_all)                   TextView viewNewsAll;
    @BindView(R.id.view_empty_news)                 TextView viewEmptyNews;
    @BindView(R.id.layout_view_news_all)            LinearLayout layoutViewNewsAll;

    /**
     * Created on the first response that carries talks. Later responses only replace its items
     * through setItems, so scroll listeners and the layout manager are attached once.
     */
    BaseAdapter<Talk> talkBaseAdapter;
    private BaseAdapter<FandomNews> newsBaseAdapter;
    /**
     * Stays null until the first detail response arrives. onVote reads its idx and name, and each
     * setArtistDetail call replaces it.
     */
    private RankingDetail rankingDetail;
    String groupIdx, artistIdx;
    private String artistName, gender;
    /**
     * Must be present in the intent. getRequestArtistDetail reads artistType.type, and every
     * request picks groupIdx for ArtistType.그룹 and artistIdx otherwise.
     */
    ArtistType artistType;
    private HeartVoteDialog voteDialog;
    /**
     * Gate for the vote button. A tap sets it false. It becomes true again when the vote dialog or
     * heart dialog is dismissed, on the LackHeart and NotDate results, and after the first load is
     * scheduled.
     */
    boolean voteCheck;
    /**
     * Tracks whether the two floating heart actions are showing. showFloatingAction flips it on
     * each toggle.
     */
    private boolean fabShown = false;
    private LinearLayoutManager linearLayoutManager, linearLayoutManagerNews;
    /**
     * One-based talk page that is sent with every detail request. getRequestArtistDetail raises it
     * back to 1 if it ever drops below.
     */
    int pageNo = 1;

    /**
     * Request code passed along with the camera and storage permission request in
     * requestCameraStoragePermissions.
     */
    private final static int REQUEST_CAMERA_STORAGE = 3;
    /**
     * The gallery image picked for the next talk. While it is non-null, insertTalk sends a
     * multipart request; a successful post sets it back to null.
     */
    Uri imageUri;

    //투표시 보여줄 Gif 이미지
    SceneAnimation heart1, heart5, heartback;
    /**
     * Released before a new player is created, so a fresh vote sound never leaves the previous
     * player held.
     */
    MediaPlayer babyMediaPlayer;
    /**
     * Frames for the single-heart vote animation, 27 drawables that SceneAnimation plays on the
     * view from getBaseHeart1.
     */
    int imageHeart1[] = {R.drawable.heart1_0, R.drawable.heart1_2, R.drawable.heart1_4, R.drawable.heart1_6, R.drawable.heart1_8
            , R.drawable.heart1_10, R.drawable.heart1_12, R.drawable.heart1_14, R.drawable.heart1_16, R.drawable.heart1_18
            , R.drawable.heart1_20, R.drawable.heart1_22, R.drawable.heart1_24, R.drawable.heart1_26, R.drawable.heart1_28
            , R.drawable.heart1_30, R.drawable.heart1_32, R.drawable.heart1_34, R.drawable.heart1_36, R.drawable.heart1_38
            , R.drawable.heart1_40, R.drawable.heart1_42, R.drawable.heart1_44, R.drawable.heart1_46, R.drawable.heart1_48
            , R.drawable.heart1_50, R.drawable.heart1_52};

    /**
     * Frames for the multi-heart vote animation, 28 drawables played on the view from
     * getBaseHeart5.
     */
    int imageHeart5[] = {R.drawable.heart5_0, R.drawable.heart5_2, R.drawable.heart5_4, R.drawable.heart5_6, R.drawable.heart5_8
            , R.drawable.heart5_10, R.drawable.heart5_12, R.drawable.heart5_14, R.drawable.heart5_16, R.drawable.heart5_18
            , R.drawable.heart5_20, R.drawable.heart5_22, R.drawable.heart5_24, R.drawable.heart5_26, R.drawable.heart5_28
            , R.drawable.heart5_30, R.drawable.heart5_32, R.drawable.heart5_34, R.drawable.heart5_36, R.drawable.heart5_38
            , R.drawable.heart5_40, R.drawable.heart5_42, R.drawable.heart5_44, R.drawable.heart5_46, R.drawable.heart5_48
            , R.drawable.heart5_50, R.drawable.heart5_52, R.drawable.heart5_54};

    /**
     * Frames for the background heart animation, 17 drawables shown after either vote animation,
     * on the view from getBaseHeartAll.
     */
    int imageHeartBack[] = { R.drawable.heart_up_0, R.drawable.heart_up_2, R.drawable.heart_up_4, R.drawable.heart_up_6, R.drawable.heart_up_8, R.drawable.heart_up_10
            , R.drawable.heart_up_12, R.drawable.heart_up_14, R.drawable.heart_up_16, R.drawable.heart_up_18, R.drawable.heart_up_20, R.drawable.heart_up_22
            , R.drawable.heart_up_24, R.drawable.heart_up_26, R.drawable.heart_up_28, R.drawable.heart_up_30, R.drawable.heart_up_32};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.log(getClass());
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which fill the inherited
        // view fields.
        setContentView(R.layout.activity_artist_detail);

        title = findViewById(R.id.title);
        close = findViewById(R.id.close);
        close.setOnClickListener(view -> finish());

        falHeart = findViewById(R.id.fab_heart);
        likeCountRed = findViewById(R.id.like_count_red);
        likeCountPink = findViewById(R.id.like_count_pink);
        viewGifHeart1 = findViewById(R.id.view_heart1_gif);
        viewGifHeart5 = findViewById(R.id.view_heart5_gif);
        viewGifHeartAll = findViewById(R.id.view_heart_all_gif);

        // Focus goes to the title so that the message box does not take it first. The message
        // box's focus listener can start phone certification.
        title.setFocusableInTouchMode(true);
        title.requestFocus();

        voteCheck = true;
        // Order matters. initUi reads artistName from the intent, and initData's delayed load
        // relies on the listeners and voteDialog that initUi sets up.
        initIntent(getIntent());
        initUi();
        initData();
    }

    /**
     * 넘겨받은 인텐트 처리
     */
    @Override
    public void initIntent(Intent intent) {
        // Each extra is null when absent. artistName must be present because initUi builds the
        // news header from it with a StringBuilder.
        groupIdx = intent.getStringExtra(BaseIntentKey.GroupIdx);
        artistIdx = intent.getStringExtra(BaseIntentKey.ArtistIdx);
        artistName = intent.getStringExtra(BaseIntentKey.ArtistName);
        artistType = (ArtistType) intent.getSerializableExtra(BaseIntentKey.ArtistType);
        gender = intent.getStringExtra(BaseIntentKey.Gender);
        CommonUtils.log("========================================");
        CommonUtils.log("groupIdx:" + groupIdx);
        CommonUtils.log("artistIdx: " + artistIdx);
        CommonUtils.log("artistName: " + artistName);
        CommonUtils.log("artistType:" + artistType);
        CommonUtils.log("gender: " + gender);
        CommonUtils.log("========================================");
    }

    @Override
    public void initUi() {
        // The base title view may be missing from this layout, so it is only set when found.
        if (getBaseTitleView() != null)
            getBaseTitleView().setText(artistName);

        // The three heart animation views stay hidden until a vote succeeds.
        viewGifHeart1.setVisibility(View.GONE);
        viewGifHeart5.setVisibility(View.GONE);
        viewGifHeartAll.setVisibility(View.GONE);

        //플로팅 버튼 그라데이션 처리
        setGradientColor(viewFabHeartBuying);
        setGradientColor(viewFabHeartSwitching);

        // Header reads as the artist name, a space, and the news string.
        viewNews.setText(new StringBuilder(artistName).append(" ").append(getString(R.string.뉴스)));

        // Each gradient is sized from the view's current text, so these calls come after the text
        // is set.
        setGradientColorLeftRight(viewCurrent);
        setGradientColorTopBottom(viewGrade);
        setGradientColorLeftRight(viewFandomTalk);

        viewFandomTalk.setFocusableInTouchMode(true);
        setGradientColorLeftRight(viewInsertMessage);
        setGradientColorLeftRight(viewNews);

        viewInsertMessage.setOnClickListener(view -> {
            // Rejects the post when the text has fewer than 5 characters once spaces are removed.
            // For example, "a b c d" becomes "abcd", length 4, and is refused. Only the space
            // character is stripped, not tabs or newlines.
            if (TextUtils.isEmpty(editTextMessage.getText())
                    || (!TextUtils.isEmpty(editTextMessage.getText()) && editTextMessage.getText().toString().replace(" ", "").length() < 5)) {
                TopSnackBarDialog dialog = new TopSnackBarDialog(ArtistDetailActivity.this, null, getString(R.string.글자수제한));
                dialog.setIcon(R.drawable.ic_alert_gradient);
                dialog.show();
                // The warning dismisses itself after 1000 ms, unless the activity is already
                // finishing.
                new Handler().postDelayed(() -> {
                    if (!ArtistDetailActivity.this.isFinishing())
                        dialog.dismiss();
                }, 1000);

                return;
            }

            // The keyboard is hidden 50 ms later, after the click has been handled.
            recyclerView.postDelayed(() -> {
                //키보드 내리기
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(recyclerView.getWindowToken(), 0);
            }, 50);

            //팬톡 Insert
            RequestInsertTalk requestInsertTalk = getRequestInsertTalk();
            insertTalk(requestInsertTalk);
            // Moving focus to the list and then the talk header takes it away from the message
            // box.
            recyclerView.requestFocus();
            viewFandomTalk.requestFocus();
        });

        // The picked image comes back in onActivityResult under RequestGallery, where it is stored
        // in imageUri and previewed.
        viewGallery.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, BaseRequestCode.RequestGallery);
        });

        // Each RecyclerView needs its own layout manager, so the talk and news lists get separate
        // instances.
        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        linearLayoutManagerNews = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setFocusableInTouchMode(true);
        recyclerViewNews.setLayoutManager(linearLayoutManagerNews);

        layoutViewNewsAll.setOnClickListener(view -> {
            Intent intent = new Intent(ArtistDetailActivity.this, FandomNewsActivity.class);

            // FandomNewsActivity receives "group" with groupIdx for ArtistType.그룹, and "artist"
            // with artistIdx otherwise.
            if (artistType == ArtistType.그룹) {
                intent.putExtra("type", "group");
                intent.putExtra("idx", groupIdx);
            } else {
                intent.putExtra("type", "artist");
                intent.putExtra("idx", artistIdx);
            }

            startActivity(intent);
        });

        //아티스트 투표
        viewArtistVote.setOnClickListener(view -> {
            // Ignores taps while a vote is open or in flight. The dismiss listener set below
            // reopens the gate.
            if (!voteCheck) return;

            voteCheck = false;

            // Both counts are parsed from the user's page data, so they must be numeric strings.
            // Pink hearts count toward red at ten to one with integer division: pink 25 and red 3
            // give 3 + 2 = 5.
            int pinkHeart = Integer.valueOf(getBaseApplication().getLoginUser().getMyPage().getPinkHeart());
            int redHeart = Integer.valueOf(getBaseApplication().getLoginUser().getMyPage().getRedHeart());

            if (pinkHeart != 0) {
                int newRedHeart = pinkHeart / 10;
                redHeart += newRedHeart;
            }

            // The available count is recomputed on every tap, so the dialog reflects hearts spent
            // or bought since initUi.
            voteDialog.setRedHeartAllCount(redHeart);
            voteDialog.setArtistName(artistName);
            voteDialog.show();
            voteDialog.setOnDismissListener(dialog -> voteCheck = true);
        });

        // Same red-heart total as in the tap handler, used only as the dialog's starting count.
        int pinkHeart = Integer.valueOf(getBaseApplication().getLoginUser().getMyPage().getPinkHeart());
        int redHeart = Integer.valueOf(getBaseApplication().getLoginUser().getMyPage().getRedHeart());

        if (pinkHeart != 0) {
            int newRedHeart = pinkHeart / 10;
            redHeart += newRedHeart;
        }

        // onVote needs rankingDetail, so a vote made before the first detail response arrives is
        // dropped.
        voteDialog = new HeartVoteDialog(this, "", redHeart, new HeartVoteDialog.OnVoteCountEventListener() {
            @Override
            public void onVote(int voteCount) {
                if (rankingDetail == null) return;
                // For a group, the detail idx is sent as groupIdx with an empty artistIdx; for an
                // artist, the reverse.
                if (artistType == ArtistType.그룹) {
                    RequestInsertRanking insertRanking = getRequestInsertRanking("", rankingDetail.getIdx(), voteCount);
                    insertRanking(insertRanking, rankingDetail.getName(), viewArtistVote);
                } else {
                    RequestInsertRanking insertRanking = getRequestInsertRanking(rankingDetail.getIdx(), "", voteCount);
                    insertRanking(insertRanking, rankingDetail.getName(), viewArtistVote);
                }
            }
        });

        //전화번호 인증
        editTextMessage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // 전화번호 인증
                    if (TextUtils.equals(getBaseApplication().getLoginUser().getMyPage().getPhoneYn(), "N")) {
                        startPhoneCertification();
                    }
                }
            }
        });


        // The open icon and the heart button both toggle the same floating actions.
        iconOpen.setOnClickListener(view -> showFloatingAction());
        falHeart.setOnClickListener(view -> showFloatingAction());

        // Buying and switching both use the Setting request code. onActivityResult refreshes the
        // heart count for any result.
        fabHeartBuying.setOnClickListener(view -> {
            Intent intent = new Intent(ArtistDetailActivity.this, HeartBuyingActivity.class);
            startActivityForResult(intent, BaseRequestCode.Setting);
        });
        fabHeartSwitch.setOnClickListener(view -> {
            Intent intent = new Intent(ArtistDetailActivity.this, HeartChangeActivity.class);
            startActivityForResult(intent, BaseRequestCode.Setting);
        });
    }

    /**
     * Toggles the two floating heart actions. Hiding waits 300 ms before GONE so the out
     * animations can play, unless the actions are shown again meanwhile, while showing makes the
     * views visible before animating in.
     */
    private void showFloatingAction() {
        if (fabShown) {
            // The delayed GONE checks fabShown when it runs, after the flip at the end of this
            // method, so showing again within 300 ms keeps the views.
            fabHeartBuying.postDelayed(() -> { if (!fabShown) fabHeartBuying.setVisibility(View.GONE); }, 300);
            fabHeartSwitch.postDelayed(() -> { if (!fabShown) fabHeartSwitch.setVisibility(View.GONE); }, 300);

            if (iconOpen != null)
                iconOpen.setVisibility(View.VISIBLE);

            fabHeartBuying.startAnimation(animationOutBuying);
            fabHeartSwitch.startAnimation(animationOutSwitching);
        } else {
            fabHeartBuying.setVisibility(View.VISIBLE);
            fabHeartSwitch.setVisibility(View.VISIBLE);

            if (iconOpen != null)
                iconOpen.setVisibility(View.GONE);

            fabHeartBuying.startAnimation(animationInBuying);
            fabHeartSwitch.startAnimation(animationInSwitching);
        }

        // Flipped after both branches have scheduled their work, so the delayed callbacks see the
        // new state.
        fabShown = !fabShown;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Focus returns to the title after every result, keeping it off the message box and its
        // certification listener.
        title.requestFocus();
        // The heart count is refreshed for every returning activity, whatever the request or
        // result code.
        checkCurrentMyHeart();

        // Cancelled pickers and certifications change nothing beyond the refresh above.
        if (resultCode == RESULT_OK) {
            if (requestCode == BaseRequestCode.RequestGallery) {
                if (data != null) {
                    imageUri = data.getData();

                    try {
                        // The preview row is shown before decoding. If getBitmap throws, only the
                        // stack trace is printed and imageUri stays set.
                        layoutViewSelectedImage.setVisibility(View.VISIBLE);
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                        Glide.with(ArtistDetailActivity.this).load(bitmap).apply(RequestOptions.centerCropTransform()).into(viewSelectedImage);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // After phone certification the flag is set locally to "Y" and the talk is sent when it
            // holds at least 5 non-space characters. The message box was not cleared when
            // certification started, so its text is still there to send.
            if (requestCode == BaseRequestCode.UpdatePhone) {
                getBaseApplication().getLoginUser().getMyPage().setPhoneYn("Y");
                if (editTextMessage.getText().toString().replace(" ", "").length() >= 5) {
                    RequestInsertTalk requestInsertTalk = getRequestInsertTalk();
                    insertTalk(requestInsertTalk);
                }
            }
        }
    }

    /**
     * Measures the view with unspecified specs to get its natural text width, then paints the text
     * with a horizontal gradient from x = 0 to that width. CLAMP repeats the end colors past
     * either end. The width depends on the current text, so the gradient must be reapplied after
     * the text changes, as setArtistDetail does.
     */
    public void setGradientColorLeftRight(TextView textView) {
        int width = 0;

        // Measure the view size in pixels.
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        width = textView.getMeasuredWidth();


        TextPaint paint = textView.getPaint();


        Shader textShader = new LinearGradient(0, 0, width, 0,
                colorGradientStart, colorGradientEnd, Shader.TileMode.CLAMP);

        paint.setShader(textShader);
    }

    /**
     * The vertical gradient runs from y = 30 px to height minus 30 px. For a measured height of
     * 100 that is 30 to 70, and the colors are clamped above and below. With a height under 60 px,
     * the end point lies above the start.
     */
    public void setGradientColorTopBottom(TextView textView) {
        int height = 0;

        // Measure the view size in pixels.
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        height = textView.getMeasuredHeight();


        TextPaint paint = textView.getPaint();


        Shader textShader = new LinearGradient(0, 30, 0, height - 30,
                colorGradientStart, colorGradientEnd, Shader.TileMode.CLAMP);

        paint.setShader(textShader);
    }

    /**
     * Same horizontal gradient as setGradientColorLeftRight. It is used for the two floating
     * action labels.
     */
    private void setGradientColor(TextView textView) {
        int width = 0;

// Measure the view size in pixels.
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        width = textView.getMeasuredWidth();


        TextPaint paint = textView.getPaint();


        Shader textShader = new LinearGradient(0, 0, width, 0,
                colorGradientStart, colorGradientEnd, Shader.TileMode.CLAMP);

        paint.setShader(textShader);
    }


    @Override
    public void initData() {
        //권한체크
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestCameraStoragePermissions();
        }

        // The first load runs 200 ms after onCreate, using pageNo, which is still 1 here.
        viewArtistVote.postDelayed(() -> {
            if (artistType == ArtistType.그룹) {
                RequestRankingDetail requestRankingDetail = getRequestArtistDetail(groupIdx);
                loadArtistDetail(requestRankingDetail, true);
            } else {
                RequestRankingDetail requestRankingDetail = getRequestArtistDetail(artistIdx);
                loadArtistDetail(requestRankingDetail, true);
            }

            // The vote gate is opened again once the load is scheduled, whatever its outcome.
            voteCheck = true;
        }, 200);
    }

    /**
     * Carries the value sent as the request type: "artist" or "group".
     */
    public enum ArtistType {
        아티스트("artist"),
        그룹("group"),
        ;

        private String type;

        ArtistType(String type) {
            this.type = type;
        }
    }

    private void requestCameraStoragePermissions() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                REQUEST_CAMERA_STORAGE);
    }

    /**
     * 전화번호 인증 시작
     */
    private void startPhoneCertification() {
        Intent intent = new Intent(ArtistDetailActivity.this, PhoneCertificationOneActivity.class);
        startActivityForResult(intent, BaseRequestCode.UpdatePhone);
    }


    /**
     * The parameter shadows the field, and callers pass groupIdx or artistIdx according to
     * artistType. The page, the user's email as mId, and the nation code are added to every detail
     * request.
     */
    final RequestRankingDetail getRequestArtistDetail(String artistIdx) {
        RequestRankingDetail requestRankingDetail = new RequestRankingDetail();
        requestRankingDetail.setArtistIdx(artistIdx);
        requestRankingDetail.setType(artistType.type);
        requestRankingDetail.setGender(gender);
        if (pageNo < 1) pageNo = 1;
        requestRankingDetail.setPageNo(String.valueOf(pageNo));
        requestRankingDetail.setmId(getBaseApplication().getLoginUser().getUserProfile().getEmail());
        requestRankingDetail.setNation(CommonTask.getNationCode());

        return requestRankingDetail;
    }

    /**
     * A new client is built per call, and a null client ends the call silently. On an HTTP success
     * the record goes to setArtistDetail. Failures are left to MyCallback.
     */
    final void loadArtistDetail(RequestRankingDetail requestRankingDetail, boolean isClearItems) {
        if (requestRankingDetail == null) return;

        BaseRetrofitClient<IApiService> baseRetrofitClient = new BaseRetrofitClient<>(this);
        IApiService client = baseRetrofitClient.getClient(ServiceData.BASE_URL, IApiService.class);
        if (client == null) return;

        Call<ResponseDefaultObject<RankingDetail>> call = client.getRankingDetail(requestRankingDetail);
        call.enqueue(new MyCallback<ResponseDefaultObject<RankingDetail>>(this) {
            @Override
            public void onResponse(Call<ResponseDefaultObject<RankingDetail>> call, Response<ResponseDefaultObject<RankingDetail>> response) {
                super.onResponse(call, response);

                if (response.isSuccessful()) {
                    // A successful response is assumed to have a body. This local shadows the
                    // field that setArtistDetail then assigns.
                    RankingDetail rankingDetail = response.body().getRecord();
                    setArtistDetail(rankingDetail, isClearItems);
                }
            }

            @Override
            public void onFailure(Call<ResponseDefaultObject<RankingDetail>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    private void setArtistDetail(RankingDetail rankingDetail, boolean isClearItems) {
        // A response that arrives after finish() is dropped before touching any view.
        if (isFinishing()) return;
        // Stored for onVote, which needs the idx and name of the shown artist or group.
        this.rankingDetail = rankingDetail;
        Glide.with(this).load(rankingDetail.getImageUrl()).apply(RequestOptions.circleCropTransform()).into(artistImageView);

        // Each bar's maximum is 100, so the percentage values from the response are set as
        // progress directly.
        progressBarArtistRankTotal.setMax(100);
        progressBarArtistKoreanCount.setMax(100);
        progressBarArtistChineseCount.setMax(100);
        progressBarArtistGlobalCount.setMax(100);
        progressBarArtistRankTotalAll.setMax(100);

        progressBarArtistRankTotal.setProgress(rankingDetail.getTotalPer());
        progressBarArtistKoreanCount.setProgress(rankingDetail.getKoreanPer());
        progressBarArtistChineseCount.setProgress(rankingDetail.getChinesePer());
        progressBarArtistGlobalCount.setProgress(rankingDetail.getGlobalPer());
        progressBarArtistRankTotalAll.setProgress(Float.valueOf(rankingDetail.getTotalRanking().getPercent()));

        // The rank string holds a "_RANK" placeholder. For a current rank of 3 it is replaced by
        // "3".
        viewRank.setText(getString(R.string.X_위).replace("_RANK", String.valueOf(rankingDetail.getCurrentRank())));
        viewRankPercentTotalTitle.setText(getString(R.string.합산_총));
        viewRankPercentTotal.setText(new StringBuilder(String.valueOf(rankingDetail.getTotalPer())).append("%"));
        viewKoreanCount.setText(new StringBuilder(String.valueOf(rankingDetail.getKoreanPer())).append("%"));
        viewChineseCount.setText(new StringBuilder(String.valueOf(rankingDetail.getChinesePer())).append("%"));
        viewGlobalCount.setText(new StringBuilder(String.valueOf(rankingDetail.getGlobalPer())).append("%"));

        viewKoreanCountSub.setText(CommonTask.getCommaValue(rankingDetail.getKoreanCount()));
        viewChineseCountSub.setText(CommonTask.getCommaValue(rankingDetail.getChineseCount()));
        viewGlobalCountSub.setText(CommonTask.getCommaValue(rankingDetail.getGlobalCount()));

        viewRankTotal.setText(getString(R.string.X_위).replace("_RANK", String.valueOf(rankingDetail.getTotalRanking().getRank())));
        // The heart count is parsed as an integer before comma formatting, so it must be a numeric
        // string.
        viewTotalCount.setText(CommonTask.getCommaValue(Integer.valueOf(rankingDetail.getTotalRanking().getHeartCount())));
        viewTotalPercent.setText(new StringBuilder(String.valueOf(rankingDetail.getTotalRanking().getPercent())).append("%"));

        viewTotalDesc.setText(rankingDetail.getWord());

        //순위 그라데이션 처리
        setGradientColorTopBottom(viewRank);

        //그라데이션 처리
        setGradientColorLeftRight(viewRankPercentTotalTitle);
        setGradientColorLeftRight(viewRankPercentTotal);
        setGradientColorLeftRight(viewKoreanCount);
        setGradientColorLeftRight(viewChineseCount);
        setGradientColorLeftRight(viewGlobalCount);

        setGradientColorLeftRight(viewRankTotalDesc);
        setGradientColorLeftRight(viewRankTotal);
        setGradientColorLeftRight(viewTotalPercent);

        //차트 데이터
        setChartData(rankingDetail.getStatistics());

        //뉴스
        if (rankingDetail.getFandomNews() != null && rankingDetail.getFandomNews().size() != 0) {
            viewEmptyNews.setVisibility(View.GONE);
            recyclerViewNews.setVisibility(View.VISIBLE);

            // The adapter is built once. Later responses replace its items, so the row binding
            // below is not repeated.
            if (newsBaseAdapter == null) {
                newsBaseAdapter = new BaseAdapter<FandomNews>(this, rankingDetail.getFandomNews(), recyclerViewNews, linearLayoutManagerNews) {
                    // News has no paging here; the list holds only what the detail response
                    // carries.
                    @Override
                    public void onLoadMore() {

                    }

                    @Override
                    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
                        View view = LayoutInflater.from(ArtistDetailActivity.this).inflate(R.layout.item_news, parent, false);
                        return new NewsViewHolder(view);
                    }

                    @Override
                    public void onBindData(RecyclerView.ViewHolder holder, FandomNews fandomNews, int position) {
                        NewsViewHolder newsViewHolder = (NewsViewHolder) holder;

                        Glide.with(ArtistDetailActivity.this).load(fandomNews.getThumbnail()).into(newsViewHolder.viewCard);
                        // findType returns null for an unknown type code, whose row shows no type.
                        NewsType newsType = NewsType.findType(fandomNews.getType());
                        // The finger icon is always hidden in this list.
                        newsViewHolder.viewFinger.setVisibility(View.GONE);
                        newsViewHolder.viewNewsType.setVisibility(newsType == null ? View.GONE : View.VISIBLE);
                        if (newsType != null) {
                            newsViewHolder.viewNewsType.setText(newsType.display);
                            newsViewHolder.viewNewsType.setBackgroundColor(newsType.color);
                        }
                        newsViewHolder.viewNewsTitle.setText(fandomNews.getTitle());
                        newsViewHolder.viewNewsDate.setText(fandomNews.getDate());

                        // The badge, date, title and whole row all open the same detail page.
                        newsViewHolder.viewNewsType.setOnClickListener(v -> startNewsDetail(fandomNews));
                        newsViewHolder.viewNewsDate.setOnClickListener(v -> startNewsDetail(fandomNews));
                        newsViewHolder.viewNewsTitle.setOnClickListener(v -> startNewsDetail(fandomNews));
                        newsViewHolder.root.setOnClickListener(v -> startNewsDetail(fandomNews));
                    }
                };
                recyclerViewNews.setAdapter(newsBaseAdapter);
            } else {
                newsBaseAdapter.setItems(rankingDetail.getFandomNews());
            }
        } else {
            viewEmptyNews.setVisibility(View.VISIBLE);
            recyclerViewNews.setVisibility(View.GONE);
        }

        //팬톡
        if (rankingDetail.getTalks() != null && rankingDetail.getTalks().size() != 0) {
            recyclerView.setVisibility(View.VISIBLE);

            if (talkBaseAdapter == null) {
                // Built on the first non-empty talk list. Its scroll callback below handles talk
                // paging.
                talkBaseAdapter = new BaseAdapter<Talk>(this, rankingDetail.getTalks(), recyclerView, linearLayoutManager) {
                    @Override
                    public void onLoadMore() {

                    }

                    @Override
                    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
                        View view = LayoutInflater.from(ArtistDetailActivity.this).inflate(R.layout.item_talk, parent, false);
                        return new TalkViewHolder(view);
                    }

                    @Override
                    public void onBindData(RecyclerView.ViewHolder holder, Talk talk, int position) {
                        TalkViewHolder talkViewHolder = (TalkViewHolder) holder;

                        Glide.with(ArtistDetailActivity.this).load(talk.getImgUrl()).apply(RequestOptions.circleCropTransform()).into(talkViewHolder.viewProfile);

                        // Rows are recycled, so the image view is hidden explicitly when a talk
                        // has no uploaded image.
                        if (!TextUtils.isEmpty(talk.getUploadImageUrl())) {
                            Glide.with(ArtistDetailActivity.this).load(talk.getUploadImageUrl()).apply(RequestOptions.centerCropTransform()).into(talkViewHolder.viewImage);
                            talkViewHolder.viewImage.setVisibility(View.VISIBLE);
                        } else {
                            talkViewHolder.viewImage.setVisibility(View.GONE);
                        }

                        talkViewHolder.viewContent.setText(talk.getContent());
                        // Content is hidden when empty, which leaves an image-only talk without a
                        // blank text line.
                        talkViewHolder.viewContent.setVisibility(TextUtils.isEmpty(talk.getContent()) ? View.GONE : View.VISIBLE);
                        talkViewHolder.viewName.setText(talk.getName());
                        talkViewHolder.viewInsertDate.setText(talk.getInsertDate());

                        talkViewHolder.viewImage.setOnClickListener(view -> {
                            // Only a valid URL opens the WebView, with a black title bar and the
                            // poster's name as title.
                            if (URLUtil.isValidUrl(talk.getUploadImageUrl())) {
                                Intent intent = new Intent(ArtistDetailActivity.this, WebViewActivity.class);
                                intent.putExtra(BaseIntentKey.Title, talk.getName());
                                intent.putExtra(BaseIntentKey.TitleBackColor, Color.BLACK);
                                intent.putExtra(BaseIntentKey.Url, talk.getUploadImageUrl());
                                startActivity(intent);
                            }
                        });

                        // The delete button appears only when the logged-in user's profile name
                        // equals the talk's name.
                        talkViewHolder.viewDelete.setVisibility(TextUtils.equals(getBaseApplication().getLoginUser().getUserProfile().getName(), talk.getName()) ? View.VISIBLE : View.GONE);
                        talkViewHolder.viewDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // deleteTalk reloads the detail when the server reports success.
                                RequestDeleteTalk requestDeleteTalk = getRequestDeleteTalk(talk);
                                deleteTalk(requestDeleteTalk);
                            }
                        });
                    }

                    @Override
                    public void onScrolledToBottom() {
                        super.onScrolledToBottom();

                        // The next page is requested only when every loaded page is full. With
                        // pageNo 1 and 100 talks, pageNo becomes 2 and a new request goes out;
                        // with 87 talks nothing happens. Later reloads after posting, deleting or
                        // voting reuse the raised pageNo.
                        if ((pageNo * BASE_TALK_PAGING_CAPACITY) == talkBaseAdapter.getItemCount()) {
                            pageNo++;
                            if (artistType == ArtistType.그룹) {
                                RequestRankingDetail requestRankingDetail = getRequestArtistDetail(groupIdx);
                                loadArtistDetail(requestRankingDetail, true);
                            } else {
                                RequestRankingDetail requestRankingDetail = getRequestArtistDetail(artistIdx);
                                loadArtistDetail(requestRankingDetail, true);
                            }
                        }
                    }
                };
                recyclerView.setAdapter(talkBaseAdapter);
            } else {
                talkBaseAdapter.setItems(rankingDetail.getTalks());
            }
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the news link in a WebView with a white title bar. An invalid or missing link does
     * nothing.
     */
    final void startNewsDetail(FandomNews fandomNews) {
        if (URLUtil.isValidUrl(fandomNews.getDetailLink())) {
            Intent intent = new Intent(ArtistDetailActivity.this, WebViewActivity.class);
            intent.putExtra(BaseIntentKey.Title, fandomNews.getTitle());
            intent.putExtra(BaseIntentKey.TitleBackColor, Color.WHITE);
            intent.putExtra(BaseIntentKey.Url, fandomNews.getDetailLink());
            startActivity(intent);
        }
    }

    /**
     * Maps a news type code to its badge label and color.
     */
    public enum NewsType {
        NewsAde("n", "newsAde", Color.parseColor("#FF8C8C")),
        Dispatch("d", "Dispatch", Color.parseColor("#4298E3")),
        TvReport("t", "TV REPORT", Color.parseColor("#0193D0")),
        FandomSchool("", "Fandom School", Color.parseColor("#5436BA")),
        ;

        private String type;
        String display;
        int color;

        NewsType(String type, String display, int color) {
            this.type = type;
            this.display = display;
            this.color = color;
        }

        /**
         * Returns the first constant whose code matches, in declaration order. TextUtils.equals
         * treats a null code as matching nothing, so null gives null, while an empty string
         * matches FandomSchool.
         */
        public static NewsType findType(String type) {
            for (NewsType newsType : NewsType.values()) {
                if (TextUtils.equals(newsType.type, type)) {
                    return newsType;
                }
            }

            return null;
        }
    }

    private void setChartData(ArrayList<Statistic> statistics) {
        LocalDate localDate = LocalDate.now(ZoneId.systemDefault());
        localDate = localDate.minusMonths(statistics.size());

        //날짜 ui 세팅
        layoutDateMonth.removeAllViews();
        for (int i = 0; i < statistics.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_date, layoutDateMonth, false);
            LayoutChartViewHolder viewHolder = new LayoutChartViewHolder(view);

            viewHolder.viewMonth.setText(statistics.get(i).getDate());
            // The rank is truncated to an int before it replaces "_RANK" in the label.
            viewHolder.viewRank.setText(new StringBuilder(getString(R.string.X_위).replace("_RANK", String.valueOf((int) statistics.get(i).getRank()))));

            layoutDateMonth.addView(view);
        }

        //Main ItemData
        ArrayList<Entry> rankEntries = new ArrayList<>();

        // maxRank is the largest rank, meaning the worst placing. A leading rank of 0 is skipped by
        // the first-value check.
        float maxRank = 0f;

        // For ranks 3, 7 and 5, maxRank becomes 7. An empty list or all-zero ranks leave it at 0.
        for (int i = 0; i < statistics.size(); i++) {
            if (maxRank == 0) {
                maxRank = statistics.get(i).getRank();
            }

            if (maxRank < statistics.get(i).getRank()) {
                maxRank = statistics.get(i).getRank();
            }
        }

        // 순위가 낮을수록 그래프가 위로 가도록 최대 순위에서 뺀 값을 사용
        for (int i = 0; i < statistics.size(); i++) {
            // With maxRank 7, ranks 3, 7 and 5 give y values 4, 0 and 2 at x = 0, 1, 2. Each point
            // carries the marker drawable, which is drawn because the set enables icons.
            Entry rankEntry = new Entry(i, maxRank - statistics.get(i).getRank(), getResources().getDrawable(R.drawable.circle_gradient_marker));
            rankEntries.add(rankEntry);
        }

        // On later loads only the values are swapped. The styling, gradient and width set in the
        // else branch run only the first time the chart gets data.
        if (mChart.getData() != null &&
                mChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(rankEntries);
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            //차트
            mChart.getDescription().setEnabled(false);
            mChart.getLegend().setEnabled(false);
            mChart.getAxisLeft().setEnabled(false);
            mChart.getAxisRight().setEnabled(false);
            mChart.getXAxis().setEnabled(false);
            mChart.setScaleEnabled(false);

            //그라데이션 선
            Paint paint = mChart.getRenderer().getPaintRender();
            // The line gradient spans the chart's measured width at that first call.
            Shader textShader = new LinearGradient(0, 0, mChart.getMeasuredWidth(), 0,
                    colorGradientStart, colorGradientEnd, Shader.TileMode.CLAMP);
            paint.setShader(textShader);

            LineDataSet set1;
            set1 = new LineDataSet(rankEntries, "DataSet 1");
            // A smooth curve with circles off and icons on, so only the marker drawables mark the
            // points; values, highlights and their indicators are all turned off.
            set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
            set1.setCubicIntensity(0.12f);
            set1.setDrawCircles(false);
            set1.setDrawIcons(true);
            set1.setLineWidth(1.8f);
            set1.setFillColor(Color.TRANSPARENT);
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setDrawVerticalHighlightIndicator(false);

            LineData data = new LineData(set1);
            data.setValueTextSize(9f);
            data.setHighlightEnabled(false);
            data.setDrawValues(false);

            if (statistics.size() > 0) {
                // Each month takes 96 dp, plus 16 dp. For 6 statistics the minimum width is 96 × 5
                // + 16 = 496 dp, so the chart can be wider than the scroll view.
                int monthWidthDp = 96;
                mChart.setMinimumWidth(CommonTask.getDPValue(this, monthWidthDp * (statistics.size() - 1) + 16));

                // The cast requires the chart's parent to be a FrameLayout. Margins of 34 dp are
                // set on both sides.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mChart.getLayoutParams();
                layoutParams.leftMargin = CommonTask.getDPValue(this, 34);
                layoutParams.rightMargin = CommonTask.getDPValue(this, 34);
                mChart.setLayoutParams(layoutParams);
            }

            mChart.setData(data);

        }

        // The chart animates on every load, including value-only updates.
        mChart.animateY(1000);
        //최종적으로 한번 갱신해주자.
        mChart.invalidate();

        // After 100 ms, once the new width is laid out, the scroll view jumps to its right end,
        // showing the last statistic.
        horizontalScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                horizontalScrollView.fullScroll(View.FOCUS_RIGHT);
            }
        }, 100);
    }

    /**
     * A plain holder for one inflated month label, bound by ButterKnife in its constructor. It is
     * not a RecyclerView holder.
     */
    class LayoutChartViewHolder {
        @BindView(R.id.view_month) TextView viewMonth;
        @BindView(R.id.view_rank) TextView viewRank;

        LayoutChartViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /*팬톡 START*/
    private RequestInsertTalk getRequestInsertTalk() {
        // The text is read and the box is cleared at once. The request carries the text as it was
        // when built.
        String message = editTextMessage.getText().toString();
        editTextMessage.setText("");

        return new RequestInsertTalk(artistIdx,
                groupIdx,
                "",
                getBaseApplication().getLoginUser().getUserProfile().getEmail(),
                message);
    }

    /**
     * Without an attachment, the talk goes through insertTalkWithOutImage. With one, the picked
     * image is decoded, written to a file by CommonItem.saveImageFile, and sent as a multipart
     * part named "img", alongside five text parts. A decode or save error prints the trace and
     * sends nothing.
     */
    private void insertTalk(RequestInsertTalk requestInsertTalk) {
        if (requestInsertTalk == null) return;

        Call<ResponseDefault> call;

        if (imageUri == null) {
            BaseRetrofitClient<IApiService> baseRetrofitClient = new BaseRetrofitClient<>(this);
            IApiService client = baseRetrofitClient.getClient(ServiceData.BASE_URL, IApiService.class);
            if (client == null)
                return;

            call = client.insertTalkWithOutImage(requestInsertTalk);
        } else {
            //이미지 uri  bitmap -> file 로 변환
            String imageFilePath = "";

            Bitmap bitmap;
            try {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                imageFilePath = CommonItem.saveImageFile(bitmap, 1024);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }

            File file = new File(imageFilePath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("img", file.getName(), requestFile);

            // Inside this branch, artistIdx and groupIdx are multipart bodies that shadow the
            // activity fields of the same names.
            RequestBody artistIdx = RequestBody.create(MediaType.parse("multipart/form-data"), requestInsertTalk.getArtistIdx());
            RequestBody groupIdx = RequestBody.create(MediaType.parse("multipart/form-data"), requestInsertTalk.getGroupIdx());
            RequestBody schoolIdx = RequestBody.create(MediaType.parse("multipart/form-data"), requestInsertTalk.getSchoolIdx());
            RequestBody userIdentity = RequestBody.create(MediaType.parse("multipart/form-data"), requestInsertTalk.getUserIdentity());
            RequestBody content = RequestBody.create(MediaType.parse("multipart/form-data"), requestInsertTalk.getContent());

            BaseRetrofitClient<IApiService> baseRetrofitClient = new BaseRetrofitClient<>(this);
            IApiService client = baseRetrofitClient.getClient(ServiceData.BASE_URL, IApiService.class);
            if (client == null)
                return;

            call = client.insertTalk(artistIdx, groupIdx, schoolIdx, userIdentity, content, body);
        }

        call.enqueue(new MyCallback<ResponseDefault>(this) {
            @Override
            public void onResponse(Call<ResponseDefault> call, Response<ResponseDefault> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {

                    // On Ok the text, attachment and preview are cleared and the detail is
                    // reloaded. The scroll to the top happens right away, before the reload
                    // answers.
                    if (response.body().getResult().equals(BaseResultCode.Ok.getCode())) {
                        editTextMessage.setText("");
                        imageUri = null;
                        layoutViewSelectedImage.setVisibility(View.GONE);
                        viewSelectedImage.setImageBitmap(null);

                        if (artistType == ArtistType.그룹) {
                            RequestRankingDetail requestRankingDetail = getRequestArtistDetail(groupIdx);
                            loadArtistDetail(requestRankingDetail, true);
                        } else {
                            RequestRankingDetail requestRankingDetail = getRequestArtistDetail(artistIdx);
                            loadArtistDetail(requestRankingDetail, true);
                        }

                        recyclerView.getLayoutManager().scrollToPosition(0);
                    } else if (response.body().getResult().equals(BaseResultCode.Empty.getCode())) {
                        TopSnackBarDialog dialog = new TopSnackBarDialog(ArtistDetailActivity.this, null, getString(R.string.글자수제한));
                        dialog.setIcon(R.drawable.ic_alert_gradient);
                        dialog.show();
                        new Handler().postDelayed(() -> {
                            if (!ArtistDetailActivity.this.isFinishing())
                                dialog.dismiss();
                        }, 1000);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseDefault> call, Throwable t) {
                super.onFailure(call, t);
                // String.valueOf: some Throwables have no message, and Log.e throws on a null one.
                Log.e(TAG, String.valueOf(t.getMessage()));
            }
        });
    }

    class TalkViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.root_layout) ViewGroup root;

        @BindView(R.id.view_content) TextView viewContent;
        @BindView(R.id.view_name) TextView viewName;
        @BindView(R.id.view_insert_date) TextView viewInsertDate;
        @BindView(R.id.view_delete) TextView viewDelete;
        @BindView(R.id.view_profile) ImageView viewProfile;
        @BindView(R.id.view_image) ImageView viewImage;

        TalkViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The talk is identified only by its idx.
     */
    final RequestDeleteTalk getRequestDeleteTalk(Talk talk) {
        return new RequestDeleteTalk(talk.getIdx());
    }

    /**
     * Unlike insertTalk, success here is the result string "true". Only then is the detail
     * reloaded.
     */
    final void deleteTalk(RequestDeleteTalk requestDeleteTalk) {
        if (requestDeleteTalk == null) return;

        BaseRetrofitClient<IApiService> baseRetrofitClient = new BaseRetrofitClient<>(this);
        IApiService client = baseRetrofitClient.getClient(ServiceData.BASE_URL, IApiService.class);
        if (client == null)
            return;

        Call<ResponseDefault> call = client.deleteTalk(requestDeleteTalk);
        call.enqueue(new MyCallback<ResponseDefault>(this) {
            @Override
            public void onResponse(Call<ResponseDefault> call, Response<ResponseDefault> response) {
                super.onResponse(call, response);

                if (response.isSuccessful()) {
                    if (TextUtils.equals(response.body().getResult(), "true")) {
                        if (artistType == ArtistType.그룹) {
                            RequestRankingDetail requestRankingDetail = getRequestArtistDetail(groupIdx);
                            loadArtistDetail(requestRankingDetail, true);
                        } else {
                            RequestRankingDetail requestRankingDetail = getRequestArtistDetail(artistIdx);
                            loadArtistDetail(requestRankingDetail, true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseDefault> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    class NewsViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.root_layout) ViewGroup root;

        @BindView(R.id.card) ImageView viewCard;
        @BindView(R.id.finger) ImageView viewFinger;
        @BindView(R.id.view_news_type) TextView viewNewsType;
        @BindView(R.id.view_news_title) TextView viewNewsTitle;
        @BindView(R.id.view_news_date) TextView viewNewsDate;

        /**
         * viewNewsTitle is read right after super(itemView), so its views must already be bound by
         * then.
         */
        NewsViewHolder(View itemView) {
            super(itemView);
            viewNewsTitle.setTextColor(Color.BLACK);
        }
    }


    /**
     * 아티스트 투표 START
     */
    private RequestInsertRanking getRequestInsertRanking(String artistIdx, String groupIdx, int voteCount) {
        RequestInsertRanking requestInsertRanking = new RequestInsertRanking();
        requestInsertRanking.setIdentity(getBaseApplication().getLoginUser().getUserProfile().getEmail());
        requestInsertRanking.setArtistIdx(artistIdx);
        requestInsertRanking.setGroupIdx(groupIdx);
        requestInsertRanking.setNation(getBaseApplication().getNationCode());
        requestInsertRanking.setAmount(voteCount);

        return requestInsertRanking;
    }

    /**
     * @param requestInsertRanking 랭킹투표
     * @param viewVote             투표버튼
     */
    private void insertRanking(RequestInsertRanking requestInsertRanking, String artistName, ImageView viewVote) {
        if (requestInsertRanking == null) return;

        viewVote.setAlpha(0.2f);

        BaseRetrofitClient<IApiService> baseRetrofitClient = new BaseRetrofitClient<>(ArtistDetailActivity.this);
        IApiService client = baseRetrofitClient.getClient(ServiceData.BASE_URL, IApiService.class);
        if (client == null)
            return;

        Call<ResponseVoteResult> call = client.insertRanking(requestInsertRanking);
        call.enqueue(new MyCallback<ResponseVoteResult>(this) {
            @Override
            public void onResponse(Call<ResponseVoteResult> call, Response<ResponseVoteResult> response) {
                super.onResponse(call, response);

                if (!response.isSuccessful()) return;

                // Any HTTP success refreshes the heart count first, whatever result code follows.
                checkCurrentMyHeart();
                //통신 성공 일때
                if (response.body().getResult().equals(BaseResultCode.Ok.getCode())) {
                    checkCurrentMyHeart();
                    viewVote.setAlpha(1f);

                    //성공 메시지
                    BaseType.HeartKind heartKind = BaseType.HeartKind.findType(response.body().getHeartType());

                    // The group message is the default, and ArtistType.아티스트 swaps in the
                    // individual one. Then "_HEART" and "_ARTISTNAME" are filled, and "_COUNT" is
                    // filled below.
                    String voteMessage = getString(R.string.HeartType_랭킹투표_그룹);
                    if (artistType == ArtistType.그룹) {
                        voteMessage = getString(R.string.HeartType_랭킹투표_그룹);
                    } else if (artistType == ArtistType.아티스트) {
                        voteMessage = getString(R.string.HeartType_랭킹투표_개인);
                    }

                    voteMessage = voteMessage.replace("_HEART", heartKind.getMessage(ArtistDetailActivity.this)).replace("_ARTISTNAME", artistName);

                    String message;
                    // A single heart plays the one-heart animation; every other amount plays the
                    // five-heart one. A pink-heart vote reports ten pink per red, so an amount of
                    // 3 shows "30".
                    if (requestInsertRanking.getAmount() == 1) {
                        message = voteMessage.replace("_COUNT", "1");

                        if (heartKind == BaseType.HeartKind.핑크하트) {
                            message = getString(R.string.HeartType_랭킹투표_핑크하트).replace("_COUNT", "10");
                        }

                        viewGifHeart1.setVisibility(View.VISIBLE);
                        heart1 = new SceneAnimation(getBaseHeart1(), imageHeart1, 2, 2, false);

                        //사운드 처리
                        if (getBaseApplication().isOnSoundSetting()) {
                            // The previous sound player is released before a new one starts, so
                            // repeated votes do not pile up players.
                            if (babyMediaPlayer != null) babyMediaPlayer.release();
                            babyMediaPlayer = MediaPlayer.create(ArtistDetailActivity.this, R.raw.sound_baby);
                            babyMediaPlayer.start();
                        }

                        final String thisMessage = message;
                        // After 400 ms the one-heart animation gives way to the background
                        // animation and the heart dialog. Nothing happens if the activity is
                        // finishing.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!ArtistDetailActivity.this.isFinishing()) {
                                    viewGifHeart1.setVisibility(View.GONE);
                                    viewGifHeartAll.setVisibility(View.VISIBLE);
                                    //여기에 백그라운드 돌아가는거
                                    heartback = new SceneAnimation(getBaseHeartAll(), imageHeartBack, 2, 2, false);

                                    // viewEmptyNews only serves as the view whose handler
                                    // schedules the dialog's automatic dismissal.
                                    heartShowDialog(viewEmptyNews, artistName, 1, thisMessage);
                                }
                            }
                        }, 400);
                    } else {
                        message = voteMessage.replace("_COUNT", String.valueOf(requestInsertRanking.getAmount()));

                        if (heartKind == BaseType.HeartKind.핑크하트) {
                            message = getString(R.string.HeartType_랭킹투표_핑크하트).replace("_COUNT", String.valueOf(requestInsertRanking.getAmount() * 10));
                        }

                        viewGifHeart5.setVisibility(View.VISIBLE);
                        heart5 = new SceneAnimation(getBaseHeart5(), imageHeart5, 2, 2, false);

                        //사운드 처리
                        if (getBaseApplication().isOnSoundSetting()) {
                            if (babyMediaPlayer != null) babyMediaPlayer.release();
                            babyMediaPlayer = MediaPlayer.create(ArtistDetailActivity.this, R.raw.sound_baby);
                            babyMediaPlayer.start();
                        }

                        final String thisMessage = message;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!ArtistDetailActivity.this.isFinishing()) {
                                    viewGifHeart5.setVisibility(View.GONE);
                                    viewGifHeartAll.setVisibility(View.VISIBLE);
                                    //여기에 백그라운드 돌아가는거
                                    heartback = new SceneAnimation(getBaseHeartAll(), imageHeartBack, 2, 2, false);

                                    heartShowDialog(viewEmptyNews, artistName, requestInsertRanking.getAmount(), thisMessage);
                                }
                            }
                        }, 400);
                    }
                } else if (response.body().getResult().equals(BaseResultCode.LackHeart.getCode())) {
                    viewVote.setAlpha(1f);
                    //실패
                    String message = getString(R.string.투표불가);
                    TopSnackBarDialog dialog = new TopSnackBarDialog(ArtistDetailActivity.this, null, message);
                    dialog.setIcon(R.drawable.ic_alert_gradient);
                    dialog.show();
                    voteCheck = true;
                    viewVote.postDelayed(() -> dialog.dismiss(), 1000);
                } else if (response.body().getResult().equals(BaseResultCode.NotDate.getCode())) {
                    viewVote.setAlpha(1f);
                    //실패
                    String message = BaseResultCode.NotDate.getMessage(ArtistDetailActivity.this);
                    TopSnackBarDialog dialog = new TopSnackBarDialog(ArtistDetailActivity.this, null, message);
                    dialog.setIcon(R.drawable.ic_alert_gradient);
                    dialog.show();
                    voteCheck = true;
                    viewVote.postDelayed(() -> dialog.dismiss(), 1000);
                }
            }

            @Override
            public void onFailure(Call<ResponseVoteResult> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * Shows the result dialog and dismisses it after 1400 ms unless the activity is finishing. Any
     * dismissal reopens the vote gate, hides the background animation and reloads the detail, so
     * the new totals appear.
     */
    final void heartShowDialog(View view, String artistName, int voteCount, String message) {
        HeartDialog dialog = new HeartDialog(ArtistDetailActivity.this, artistName, voteCount);
        dialog.setOnDismissListener(dialog1 -> {
            voteCheck = true;
            viewGifHeartAll.setVisibility(View.GONE);

            if (artistType == ArtistType.그룹) {
                RequestRankingDetail requestRankingDetail = getRequestArtistDetail(groupIdx);
                loadArtistDetail(requestRankingDetail, true);
            } else {
                RequestRankingDetail requestRankingDetail = getRequestArtistDetail(artistIdx);
                loadArtistDetail(requestRankingDetail, true);
            }
        });
        dialog.show();
        view.postDelayed(() -> {
            if (!ArtistDetailActivity.this.isFinishing())
                dialog.dismiss();
        }, 1400);
    }
}
