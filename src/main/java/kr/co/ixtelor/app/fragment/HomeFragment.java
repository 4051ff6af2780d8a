/*
 * Shows the home screen: a self-turning notice pager, an artist ranking list with heart voting,
 * and a news list, all filled from one home-page request. onCreateView sends the user to sign-in
 * when nobody is logged in; otherwise it binds views, wires listeners in initUi and loads data in
 * initData. The same load runs on pull-to-refresh and again when a vote's heart dialog closes.
 * setHomePage builds each list adapter on the first response and only swaps items later. A vote
 * goes from a row's HeartVoteDialog to insertRanking, which plays frame animations and a sound and
 * then shows a HeartDialog; the shared voteCheck flag blocks vote and detail taps meanwhile.
 */
package kr.co.ixtelor.app.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.activity.ArtistDetailActivity;
import kr.co.ixtelor.app.activity.FandomNewsActivity;
import kr.co.ixtelor.app.activity.MainActivity;
import kr.co.ixtelor.app.activity.SignInActivity;
import kr.co.ixtelor.app.activity.WebViewActivity;
import kr.co.ixtelor.app.adapter.NoticePagerAdapter;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.base.BaseType;
import kr.co.ixtelor.app.base.SceneAnimation;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.base.adapter.BaseAdapter;
import kr.co.ixtelor.app.base.adapter.viewholder.BaseRecyclerViewHolder;
import kr.co.ixtelor.app.base.fragment.BaseFragment;
import kr.co.ixtelor.app.base.service.BaseResultCode;
import kr.co.ixtelor.app.base.service.BaseRetrofitClient;
import kr.co.ixtelor.app.base.service.MyCallback;
import kr.co.ixtelor.app.base.service.response.ResponseDefaultObject;
import kr.co.ixtelor.app.dialog.HeartDialog;
import kr.co.ixtelor.app.dialog.HeartVoteDialog;
import kr.co.ixtelor.app.dialog.MessageOkDialog;
import kr.co.ixtelor.app.dialog.TopSnackBarDialog;
import kr.co.ixtelor.app.service.IApiService;
import kr.co.ixtelor.app.service.ServiceData;
import kr.co.ixtelor.app.service.model.HomePage;
import kr.co.ixtelor.app.service.model.News;
import kr.co.ixtelor.app.service.model.Notice;
import kr.co.ixtelor.app.service.model.RankingArtist;
import kr.co.ixtelor.app.service.request.RequestHomePage;
import kr.co.ixtelor.app.service.request.RequestInsertRanking;
import kr.co.ixtelor.app.service.response.ResponseVoteResult;
import kr.co.ixtelor.app.util.CommonTask;
import kr.co.ixtelor.app.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 홈
 */
public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Log tag used when the home-page request fails.
     */
    public static final String TAG = "홈";

    /**
     * TopBar
     */
    @BindView(R.id.view_fandom_bg_home) ImageView viewFandomBackgroundHome;
    @BindView(R.id.view_fandom_logo_home) ImageView viewFandomLogoHome;
    @BindView(R.id.view_fandom_quiz_go) ImageView viewFandomQuizGo;
    @BindView(R.id.view_fandom_go_go) ImageView viewFandomGoGo;
    /**
     * Full-screen background behind the content, filled with a centre-cropped star image in
     * initUi.
     */
    @BindView(R.id.view_bg) ImageView viewBackground;

    /**
     * 홈 컨텐츠
     */
    @BindView(R.id.view_empty_ranking) TextView viewEmptyRanking;
    /**
     * Tapping this row restarts MainActivity on the ranking tab in a cleared task.
     */
    @BindView(R.id.layout_view_ranking_all) LinearLayout layoutViewRankingAll;
    @BindView(R.id.recycler_view_ranking) RecyclerView recyclerViewRanking;
    @BindView(R.id.view_empty_news) TextView viewEmptyNews;
    /**
     * Tapping this row opens FandomNewsActivity with the extra type set to home.
     */
    @BindView(R.id.layout_view_news_all) LinearLayout layoutViewNewsAll;
    @BindView(R.id.recycler_view_news) RecyclerView recyclerViewNews;

    /**
     * 투표 진행 중 중복 클릭 방지
     */
    boolean voteCheck;

    /**
     * 하트 투표 애니매이션
     */
    SceneAnimation heart1, heart5, heartback;
    /**
     * Frames of the animation played in the base heart1 view when exactly one heart is voted: 27
     * frames, heart1_0 to heart1_52 in steps of two.
     */
    int[] imageHeart1 = {
            R.drawable.heart1_0,
            R.drawable.heart1_2,
            R.drawable.heart1_4,
            R.drawable.heart1_6,
            R.drawable.heart1_8,
            R.drawable.heart1_10,
            R.drawable.heart1_12,
            R.drawable.heart1_14,
            R.drawable.heart1_16,
            R.drawable.heart1_18,
            R.drawable.heart1_20,
            R.drawable.heart1_22,
            R.drawable.heart1_24,
            R.drawable.heart1_26,
            R.drawable.heart1_28,
            R.drawable.heart1_30,
            R.drawable.heart1_32,
            R.drawable.heart1_34,
            R.drawable.heart1_36,
            R.drawable.heart1_38,
            R.drawable.heart1_40,
            R.drawable.heart1_42,
            R.drawable.heart1_44,
            R.drawable.heart1_46,
            R.drawable.heart1_48,
            R.drawable.heart1_50,
            R.drawable.heart1_52
    };

    /**
     * Frames for votes of any other amount, played in the heart5 view: 28 frames, heart5_0 to
     * heart5_54.
     */
    int[] imageHeart5 = {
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
            R.drawable.heart5_54
    };

    /**
     * Frames played in the shared heartAll view 400 ms after either vote animation starts, just
     * before the HeartDialog opens: 17 frames.
     */
    int[] imageHeartBack = {
            R.drawable.heart_up_0,
            R.drawable.heart_up_2,
            R.drawable.heart_up_4,
            R.drawable.heart_up_6,
            R.drawable.heart_up_8,
            R.drawable.heart_up_10,
            R.drawable.heart_up_12,
            R.drawable.heart_up_14,
            R.drawable.heart_up_16,
            R.drawable.heart_up_18,
            R.drawable.heart_up_20,
            R.drawable.heart_up_22,
            R.drawable.heart_up_24,
            R.drawable.heart_up_26,
            R.drawable.heart_up_28,
            R.drawable.heart_up_30,
            R.drawable.heart_up_32
    };

    /**
     * 공지사항 View
     */
    @BindView(R.id.notice_view_pager) ViewPager noticeViewPager; // 공지
    /**
     * Dot indicator tied to noticeViewPager through setupWithViewPager in setHomePage.
     */
    @BindView(R.id.notice_dots) TabLayout noticeDots;
    /**
     * Created on the first successful load only; later refreshes skip the notice block, so the
     * notices shown stay those of the first response.
     */
    private PagerAdapter noticePagerAdapter;
    /**
     * Drives the automatic page turn; cancelled in onDestroyView and before setupAutoPager
     * schedules a new one, so at most one timer is active per fragment.
     */
    private Timer noticeTimer;

    /**
     * 베이비 사운드
     */
    MediaPlayer babyMediaPlayer;


    /**
     * *랭킹 뉴스 리싸이클러뷰
     */
    @BindView(R.id.layout_swipe_refresh) SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Created in initUi and passed into the adapters by setHomePage, so initUi has to run before
     * the first response arrives.
     */
    private LinearLayoutManager linearLayoutManagerRanking;
    /**
     * Built on the first non-empty response; afterwards only setItems is called, so the bind
     * callbacks below are created once per fragment view.
     */
    private BaseAdapter<RankingArtist> rankingArtistBaseAdapter;
    private LinearLayoutManager linearLayoutManagerNews;
    private BaseAdapter<News> newsBaseAdapter;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them;
     * newInstance just calls it.
     */
    public HomeFragment() {
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        CommonUtils.log(this.getClass());
        /**
         * 로그인
         */
        if (getBaseActionBar() == null || getBaseApplication().getLoginUser() == null) {
            // Without an action bar or a logged-in user the fragment opens SignInActivity in a
            // cleared task and returns no view, so initUi and initData never run and none of the
            // bound fields are set.
            Intent signInActivity = new Intent(getContext(), SignInActivity.class);
            signInActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivityForResult(signInActivity, 0);
            return null;
        }

        // The home screen draws its own top bar, so the action bar is hidden and the toolbar type
        // set to none.
        getBaseActionBar().hide();
        clearFixedAppBarLayout();
        setToolbarType(BaseActivity.ToolbarType.NO_TOOL_BAR);

        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);

        // initUi must come before initData: it sets the layout managers and the refresh listener
        // that the data load and setHomePage rely on.
        initUi();
        initData();

        return view;
    }

    @Override
    public void initUi() {
        /**
         * 하트
         */
        getBaseLikeLayout().setVisibility(View.VISIBLE);
        getBaseIconOpen().setVisibility(View.VISIBLE);
        // Heart counts are shown as the strings cached in the login user's page data.
        getBaseRedLikeCountView().setText(getBaseApplication().getLoginUser().getMyPage().getRedHeart());
        getBasePinkLikeCountView().setText(getBaseApplication().getLoginUser().getMyPage().getPinkHeart());
        setFalAdjustBoundWidth();

        ((CoordinatorLayout.LayoutParams) getBaseLikeLayout().getLayoutParams()).bottomMargin = CommonTask.getDPValue(getContext(), 70);
        ((CoordinatorLayout.LayoutParams) getBaseHeartSwitchLayout().getLayoutParams()).bottomMargin = CommonTask.getDPValue(getContext(), 104);
        ((CoordinatorLayout.LayoutParams) getBaseHeartBuyingLayout().getLayoutParams()).bottomMargin = CommonTask.getDPValue(getContext(), 138);

        /**
         * 하단 배경
         */
        swipeRefreshLayout.setOnRefreshListener(this);

        // Star background is centre-cropped to fill the screen behind the content.
        Glide.with(this)
                .load(R.drawable.bg_dark_star)
                .apply(RequestOptions.centerCropTransform())
                .into(viewBackground);

        /**
         * 상단바 이미지 설정
         */
        Glide.with(this)
                .load(R.drawable.bg_top_home)
                .apply(RequestOptions.skipMemoryCacheOf(true))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .apply(RequestOptions.fitCenterTransform())
                .into(viewFandomBackgroundHome);

        // The top-bar images are loaded with both the memory and disk caches turned off, so Glide
        // decodes each drawable again every time initUi runs.
        Glide.with(this)
                .load(R.drawable.fandom_logo)
                .apply(RequestOptions.skipMemoryCacheOf(true))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .apply(RequestOptions.fitCenterTransform())
                .into(viewFandomLogoHome);

        Glide.with(this)
                .load(R.drawable.home_fandom_quiz)
                .apply(RequestOptions.skipMemoryCacheOf(true))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .apply(RequestOptions.fitCenterTransform())
                .into(viewFandomQuizGo);

        Glide.with(this)
                .load(R.drawable.home_fandomgo)
                .apply(RequestOptions.skipMemoryCacheOf(true))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .apply(RequestOptions.fitCenterTransform())
                .into(viewFandomGoGo);

        /**
         * 아티스트 랭킹 재싸이클러뷰 설정
         */
        linearLayoutManagerRanking = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // Both lists use vertical, non-reversed layouts.
        linearLayoutManagerNews = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerViewRanking.setLayoutManager(linearLayoutManagerRanking);
        recyclerViewNews.setLayoutManager(linearLayoutManagerNews);

        /**
         * 랭킹 네비게이션 이동 실행
         */
        layoutViewRankingAll.setOnClickListener(view -> {
            // Switching tabs is done by relaunching MainActivity with the tab in the extras;
            // NEW_TASK together with CLEAR_TASK wipes the current task, so this screen is replaced
            // rather than kept on the back stack.
            Intent intent = new Intent(getContext(), MainActivity.class);
            intent.putExtra(BaseIntentKey.MainNavigationType, MainActivity.MainNavigationType.랭킹);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });

        layoutViewNewsAll.setOnClickListener(view -> {
            // Unlike the tab buttons this keeps the current task, so going back returns to the
            // home screen.
            Intent intent = new Intent(getContext(), FandomNewsActivity.class);
            intent.putExtra("type","home");
            startActivity(intent);
        });

        /**
         * 퀴즈 이동 실행
         */
        viewFandomQuizGo.setOnClickListener(view -> {
            // Quiz and Fandom Go tabs are reached the same way as the ranking tab, by relaunching
            // MainActivity in a cleared task.
            Intent intent = new Intent(getContext(), MainActivity.class);
            intent.putExtra(BaseIntentKey.MainNavigationType, MainActivity.MainNavigationType.퀴즈);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });

        /**
         * 팬덤고 이동 실행
         */
        viewFandomGoGo.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), MainActivity.class);
            intent.putExtra(BaseIntentKey.MainNavigationType, MainActivity.MainNavigationType.팬덤고);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });
    }

    @Override
    public void initData() {
        // voteCheck starts false and is set only after the request is queued; the response is
        // delivered later on the main thread, so the flag is already true when the lists can be
        // tapped.
        loadHomePage(getRequestHomePage());
        voteCheck = true;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh repeats the full home load; the spinner is stopped in setHomePage on
        // success or in the callback on an HTTP error or failure.
        loadHomePage(getRequestHomePage());
    }

    @Override
    public void onDestroyView() {
        // Cancelling the timer here stops it from posting page changes to a pager whose view has
        // been destroyed.
        super.onDestroyView();
        if (noticeTimer != null) {
            noticeTimer.cancel();
            noticeTimer = null;
        }
    }

    private RequestHomePage getRequestHomePage() {
        // The request carries the login email and the device nation code from CommonTask.
        return new RequestHomePage(getBaseApplication().getLoginUser().getUserProfile().getEmail(), CommonTask.getNationCode());
    }

    /**
     * 홈 데이터 조회
     */
    private void loadHomePage(RequestHomePage requestHomePage) {
        if (requestHomePage == null) {
            return;
        }

        checkCurrentMyHeart();

        IApiService apiService = new BaseRetrofitClient<IApiService>(getContext()).getClient(ServiceData.BASE_URL, IApiService.class);
        if (apiService == null) {
            return;
        }

        Call<ResponseDefaultObject<HomePage>> call = apiService.loadHomePage(requestHomePage);
        // MyCallback's own handling runs first through super; then a 2xx reply hands its record to
        // setHomePage, while any other status only stops the refresh spinner.
        call.enqueue(new MyCallback<ResponseDefaultObject<HomePage>>(getContext()) {
            @Override
            public void onResponse(Call<ResponseDefaultObject<HomePage>> call, Response<ResponseDefaultObject<HomePage>> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    setHomePage(response.body().getRecord());
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<ResponseDefaultObject<HomePage>> call, Throwable t) {
                super.onFailure(call, t);
                // String.valueOf turns a null message into the text null so the log call always
                // gets a string.
                Log.e(TAG, String.valueOf(t.getMessage()));
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 홈 UI 설정
     */
    private void setHomePage(HomePage homePage) {
        /**
         * 공지
         */
        if (noticePagerAdapter == null) {
            // Notices are set up only while no pager adapter exists, so refreshes leave the notice
            // pages and their timer as they are.
            noticePagerAdapter = new NoticePagerAdapter(homePage.getNotices(), getContext());
            noticeViewPager.setAdapter(noticePagerAdapter);
            noticeDots.setupWithViewPager(noticeViewPager, true);
            setupAutoPager(homePage.getNotices());
        }

        /**
         * 랭킹
         */
        if (homePage.getRankingArtists() == null || homePage.getRankingArtists().size() == 0) {
            // A null or empty ranking hides the list and shows the empty text; an existing adapter
            // keeps its old items.
            viewEmptyRanking.setVisibility(View.VISIBLE);
            recyclerViewRanking.setVisibility(View.GONE);
        }
        else {
            viewEmptyRanking.setVisibility(View.GONE);
            recyclerViewRanking.setVisibility(View.VISIBLE);
            // Ranks are numbered from list order, so the server's order decides position: index 0
            // becomes "1", index 4 becomes "5".
            for (int i = 0; i < homePage.getRankingArtists().size(); i++) {
                RankingArtist rankingArtist = homePage.getRankingArtists().get(i);
                rankingArtist.setRank(String.valueOf(i + 1));
            }

            if (rankingArtistBaseAdapter == null) {
                rankingArtistBaseAdapter = new BaseAdapter<RankingArtist>(getContext(), homePage.getRankingArtists(), recyclerViewRanking, linearLayoutManagerRanking) {
                    @Override
                    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_ranking_artist_home, parent, false);
                        return new RankingArtistViewHolder(view);
                    }

                    @Override
                    public void onBindData(RecyclerView.ViewHolder holder, RankingArtist data, int position) {
                        RankingArtistViewHolder rankingArtistViewHolder = (RankingArtistViewHolder) holder;
                        // Artist images are circle-cropped; requireNonNull throws if the fragment
                        // has lost its context while binding.
                        Glide.with(Objects.requireNonNull(getContext()))
                                .load(data.getImageUrl())
                                .apply(RequestOptions.circleCropTransform())
                                .into(rankingArtistViewHolder.viewArtistImage);

                        /* 1, 2, 3위 뱃지 표시 */
                        if (TextUtils.equals(data.getRank(), "1")) {
                            // Ranks 1 to 3 show a badge image and hide the rank text; every other
                            // rank shows the text and hides all three badges. Each branch sets all
                            // four views because a recycled holder still carries the visibility of
                            // its previous item.
                            rankingArtistViewHolder.viewArtistRanking.setVisibility(View.GONE);
                            rankingArtistViewHolder.viewRanking1.setVisibility(View.VISIBLE);
                            rankingArtistViewHolder.viewRanking2.setVisibility(View.GONE);
                            rankingArtistViewHolder.viewRanking3.setVisibility(View.GONE);
                        }
                        else if (TextUtils.equals(data.getRank(), "2")) {
                            rankingArtistViewHolder.viewArtistRanking.setVisibility(View.GONE);
                            rankingArtistViewHolder.viewRanking1.setVisibility(View.GONE);
                            rankingArtistViewHolder.viewRanking2.setVisibility(View.VISIBLE);
                            rankingArtistViewHolder.viewRanking3.setVisibility(View.GONE);
                        }
                        else if (TextUtils.equals(data.getRank(), "3")) {
                            rankingArtistViewHolder.viewArtistRanking.setVisibility(View.GONE);
                            rankingArtistViewHolder.viewRanking1.setVisibility(View.GONE);
                            rankingArtistViewHolder.viewRanking2.setVisibility(View.GONE);
                            rankingArtistViewHolder.viewRanking3.setVisibility(View.VISIBLE);
                        }
                        else {
                            rankingArtistViewHolder.viewArtistRanking.setVisibility(View.VISIBLE);
                            rankingArtistViewHolder.viewRanking1.setVisibility(View.GONE);
                            rankingArtistViewHolder.viewRanking2.setVisibility(View.GONE);
                            rankingArtistViewHolder.viewRanking3.setVisibility(View.GONE);
                        }

                        // The divider is hidden under the last row only: with five artists,
                        // position 4 has none.
                        rankingArtistViewHolder.divider.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
                        rankingArtistViewHolder.viewArtistRanking.setText(data.getRank());
                        rankingArtistViewHolder.viewArtistName.setText(data.getName());
                        // The percent is shown as received with a % sign appended, so "42.5" reads
                        // "42.5%".
                        rankingArtistViewHolder.viewArtistCount.setText(new StringBuilder(data.getPercent()).append("%"));

                        float progressMax = 100;
                        // The percent string is parsed as a float; a non-numeric value throws
                        // NumberFormatException here.
                        float progress = Float.valueOf(data.getPercent());
                        // The bar never drops below 28 of 100: a 5% artist gets a bar of 28, a 60%
                        // artist a bar of 60, while the text still reads 5%.
                        if (progress < 28) {
                            progress = 28;
                        }

                        rankingArtistViewHolder.progressArtistCount.setMax(progressMax);
                        rankingArtistViewHolder.progressArtistCount.setProgress(progress);
                        // Storing the item in the holder lets the vote dialog callback, created
                        // once in the holder's constructor, vote for whichever artist is bound
                        // when the vote is made.
                        rankingArtistViewHolder.rankingArtist = data;

                        rankingArtistViewHolder.viewArtistVote.setOnClickListener(view -> {

                            // The flag is cleared on the first tap so further vote or detail taps
                            // are ignored until the dialog is dismissed.
                            if (voteCheck) {
                                voteCheck = false;
                                /**
                                 * 홈 투표
                                 */
                                int redHeartAllCount = 0;
                                // The votable total is red hearts plus pink hearts divided by ten
                                // with integer division: 3 red and 25 pink give 3 + 2 = 5.
                                // Integer.valueOf throws if either count is not a plain integer
                                // string.
                                int pinkHeartCount = Integer.valueOf(getBaseApplication().getLoginUser().getMyPage().getPinkHeart());
                                redHeartAllCount = redHeartAllCount + Integer.valueOf(getBaseApplication().getLoginUser().getMyPage().getRedHeart());

                                if (pinkHeartCount != 0) {
                                    redHeartAllCount = redHeartAllCount + pinkHeartCount / 10;
                                }

                                // The dialog belongs to the holder and is reused, so its total and
                                // artist name are refreshed before every show.
                                rankingArtistViewHolder.voteDialog.setRedHeartAllCount(redHeartAllCount);
                                rankingArtistViewHolder.voteDialog.setArtistName(data.getName());
                                rankingArtistViewHolder.voteDialog.show();
                                // Setting a dismiss listener replaces the previous one, so each
                                // tap leaves exactly one listener that re-enables taps.
                                rankingArtistViewHolder.voteDialog.setOnDismissListener(dialog -> {
                                    voteCheck = true;
                                });
                            }
                        });

                        rankingArtistViewHolder.viewArtistDetail.setOnClickListener(view -> {
                            if (voteCheck) {
                                // Ranking entries are opened as groups: the item's idx is passed
                                // on as the group idx.
                                startDetail(data.getIdx(), data.getName());
                            }
                        });
                    }

                    // Empty: the home lists are not paged.
                    @Override
                    public void onLoadMore() {
                    }
                };
                recyclerViewRanking.setAdapter(rankingArtistBaseAdapter);
            }
            else {
                // Later loads only replace the items; the ranks were already renumbered above.
                rankingArtistBaseAdapter.setItems(homePage.getRankingArtists());
            }
        }

        /**
         * 소식
         */
        if (homePage.getNewsList() == null || homePage.getNewsList().size() == 0) {
            // Same empty handling as the ranking list: the empty text replaces the list and an
            // existing adapter keeps its old items.
            viewEmptyNews.setVisibility(View.VISIBLE);
            recyclerViewNews.setVisibility(View.GONE);
        }
        else {
            viewEmptyNews.setVisibility(View.GONE);
            recyclerViewNews.setVisibility(View.VISIBLE);

            if (newsBaseAdapter == null) {
                newsBaseAdapter = new BaseAdapter<News>(getContext(), homePage.getNewsList(), recyclerViewNews, linearLayoutManagerNews) {
                    @Override
                    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_news, parent, false);
                        return new NewsViewHolder(view);
                    }

                    @Override
                    public void onBindData(RecyclerView.ViewHolder holder, News data, int position) {
                        NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
                        Glide.with(Objects.requireNonNull(getContext()))
                                .load(data.getImgUrl())
                                .into(newsViewHolder.viewCard);

                        // findType returns null for an unknown code, which hides the badge; the
                        // 미지정 type is hidden as well, although its text and color are still set.
                        NewsType newsType = NewsType.findType(data.getNewsType());
                        if (newsType != null) {
                            newsViewHolder.viewNewsType.setVisibility(newsType == NewsType.미지정 ? View.GONE : View.VISIBLE);
                            newsViewHolder.viewNewsType.setText(newsType.display);
                            newsViewHolder.viewNewsType.setBackgroundColor(newsType.color);
                        }
                        else {
                            newsViewHolder.viewNewsType.setVisibility(View.GONE);
                        }

                        newsViewHolder.viewNewsTitle.setText(data.getTitle());
                        newsViewHolder.viewNewsDate.setText(data.getInsertDate());

                        // Row, date and title each get a listener that opens the same news detail.
                        newsViewHolder.root.setOnClickListener(view -> {
                            startNewsDetail(data);
                        });

                        newsViewHolder.viewNewsDate.setOnClickListener(view -> {
                            startNewsDetail(data);
                        });

                        newsViewHolder.viewNewsTitle.setOnClickListener(view -> {
                            startNewsDetail(data);
                        });
                    }

                    @Override
                    public void onLoadMore() {
                    }
                };

                recyclerViewNews.setAdapter(newsBaseAdapter);
            }
            else {
                newsBaseAdapter.setItems(homePage.getNewsList());
            }
        }

        // Reached after every successful response, whether the lists are empty or filled, so the
        // refresh spinner stops here.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 새 창을 열기 전 url validation check 실행
     */
    final void startNewsDetail(News news) {
        // Only a link that URLUtil.isValidUrl accepts opens in WebViewActivity, titled with the
        // news title on a white title bar; anything else, a null link included, shows an error
        // dialog instead.
        if (URLUtil.isValidUrl(news.getDetailLink())) {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra(BaseIntentKey.Title, news.getTitle());
            intent.putExtra(BaseIntentKey.TitleBackColor, Color.WHITE);
            intent.putExtra(BaseIntentKey.Url, news.getDetailLink());
            startActivity(intent);
        }
        else {
            new MessageOkDialog(getContext(), null, "링크 주소가 올바르지않습니다.\n관리자에게 문의하세요.").show();
        }
    }

    /**
     * 랭킹 투표 데이터 생성
     *
     * @param artistIdx : 소속 멤버 idx
     * @param groupIdx : 그룹 idx
     * @param amount : 개수
     */
    private RequestInsertRanking getRequestInsertRanking(String artistIdx, String groupIdx, int amount) {
        // Built from the login email, the application's nation code and the chosen amount; the
        // home screen passes an empty artist idx and the ranking item's idx as the group idx.
        RequestInsertRanking requestInsertRanking = new RequestInsertRanking();
        requestInsertRanking.setIdentity(getBaseApplication().getLoginUser().getUserProfile().getEmail());
        requestInsertRanking.setArtistIdx(artistIdx);
        requestInsertRanking.setGroupIdx(groupIdx);
        requestInsertRanking.setNation(getBaseApplication().getNationCode());
        requestInsertRanking.setAmount(amount);

        return requestInsertRanking;
    }

    /**
     * 랭킹 투표 실행
     */
    private void insertRanking(RequestInsertRanking requestInsertRanking, String artistName, ImageView view) {
        if (requestInsertRanking == null) {
            return;
        }
        // The tapped vote button is dimmed to 0.2 while the request runs and set back to full
        // opacity when a response or a failure arrives.
        view.setAlpha(0.2f);

        IApiService apiService = new BaseRetrofitClient<IApiService>(getContext()).getClient(ServiceData.BASE_URL, IApiService.class);
        if (apiService == null) {
            return;
        }

        Call<ResponseVoteResult> call = apiService.insertRanking(requestInsertRanking);
        call.enqueue(new MyCallback<ResponseVoteResult>(getContext()) {
            @Override
            public void onResponse(Call<ResponseVoteResult> call, Response<ResponseVoteResult> response) {
                super.onResponse(call, response);
                view.setAlpha(1.0f);

                if (response.isSuccessful()) {
                    // Heart counts are rechecked after every 2xx reply, whatever its result code.
                    checkCurrentMyHeart();

                    // The result code selects one of three branches: Ok, LackHeart or NotDate; any
                    // other code shows nothing.
                    if (response.body().getResult().equals(BaseResultCode.Ok.getCode())) {

                        // A null context means the fragment is detached, so no message, animation
                        // or sound is started.
                        if (getContext() == null) {
                            return;
                        }

                        /**
                         * 투표 성공 메시지
                         */
                        BaseType.HeartKind heartKind = BaseType.HeartKind.findType(response.body().getHeartType());
                        // The template's _HEART, _ARTISTNAME and _COUNT markers are filled from
                        // the heart kind in the reply, the artist name and the amount.
                        String votePopupMessage = getString(R.string.HeartType_랭킹투표_그룹)
                                .replace("_HEART", heartKind.getMessage(getContext()))
                                .replace("_ARTISTNAME", artistName);

                        /**
                         * 투표 애니메이션 실행
                         * base 하트 레이아웃 비지블
                         */
                        if (requestInsertRanking.getAmount() == 1) {
                            // A one-heart vote uses the heart1 frames; a pink-heart reply switches
                            // to the pink template with a count of 10.
                            votePopupMessage = votePopupMessage.replace("_COUNT", "1");

                            if (heartKind == BaseType.HeartKind.핑크하트) {
                                votePopupMessage = getString(R.string.HeartType_랭킹투표_핑크하트).replace("_COUNT", "10");
                            }

                            // The overlay is made visible before the animation is built on it.
                            getBaseHeart1().setVisibility(View.VISIBLE);
                            heart1 = new SceneAnimation(getBaseHeart1(), imageHeart1, 2, 2, false);
                            if (getBaseApplication().isOnSoundSetting()) {
                                // Any previous player is released before a new one is created, so
                                // the fragment holds at most one sound player.
                                if (babyMediaPlayer != null) babyMediaPlayer.release();
                                babyMediaPlayer = MediaPlayer.create(getContext(), R.raw.sound_baby);
                                babyMediaPlayer.start();
                            }
                            // Copied into an effectively final local so the delayed lambda can
                            // capture it.
                            String finalVotePopupMessage = votePopupMessage;

                            // After 400 ms the single-heart overlay is swapped for the shared
                            // heartAll overlay with its own frames, and the heart dialog opens.
                            new Handler().postDelayed(() -> {
                                getBaseHeart1().setVisibility(View.GONE);
                                getBaseHeartAll().setVisibility(View.VISIBLE);
                                heartback = new SceneAnimation(getBaseHeartAll(), imageHeartBack, 2, 2, false);
                                // viewEmptyRanking only serves as the view that schedules the
                                // dialog's dismissal.
                                heartShowDialog(viewEmptyRanking, artistName, 1, finalVotePopupMessage);

                            }, 400);
                        }
                        else {
                            // Any amount other than one uses the heart5 frames and puts the amount
                            // itself into _COUNT.
                            votePopupMessage = votePopupMessage.replace("_COUNT", String.valueOf(requestInsertRanking.getAmount()));

                            if (heartKind == BaseType.HeartKind.핑크하트) {
                                // For pink hearts the shown count is ten times the amount: a vote
                                // of 3 reads 30.
                                votePopupMessage = getString(R.string.HeartType_랭킹투표_핑크하트).replace("_COUNT", String.valueOf(requestInsertRanking.getAmount() * 10));
                            }

                            getBaseHeart5().setVisibility(View.VISIBLE);
                            heart5 = new SceneAnimation(getBaseHeart5(), imageHeart5, 2, 2, false);
                            if (getBaseApplication().isOnSoundSetting()) {
                                if (babyMediaPlayer != null) babyMediaPlayer.release();
                                babyMediaPlayer = MediaPlayer.create(getContext(), R.raw.sound_baby);
                                babyMediaPlayer.start();
                            }
                            String finalVotePopupMessage = votePopupMessage;

                            new Handler().postDelayed(() -> {
                                getBaseHeart5().setVisibility(View.GONE);
                                getBaseHeartAll().setVisibility(View.VISIBLE);
                                heartback = new SceneAnimation(getBaseHeartAll(), imageHeartBack, 2, 2, false);
                                // Same handover as the one-heart case, passing the real amount to
                                // the dialog.
                                heartShowDialog(viewEmptyRanking, artistName,  requestInsertRanking.getAmount(), finalVotePopupMessage);

                            }, 400);
                        }
                    }
                    else if (response.body().getResult().equals(BaseResultCode.LackHeart.getCode())) {
                        // Not enough hearts: a top snack bar with an alert icon shows for one
                        // second and voting is re-enabled at once.
                        TopSnackBarDialog dialog = new TopSnackBarDialog(getContext(), null, getString(R.string.투표불가));
                        dialog.setIcon(R.drawable.ic_alert_gradient);
                        dialog.show();
                        voteCheck = true;
                        view.postDelayed(() -> {
                            dialog.dismiss();
                        }, 1000);
                    }
                    else if (response.body().getResult().equals(BaseResultCode.NotDate.getCode())) {
                        // Same one-second snack bar for the NotDate code, using that code's own
                        // message.
                        TopSnackBarDialog dialog = new TopSnackBarDialog(getContext(), null, BaseResultCode.NotDate.getMessage(getContext()));
                        dialog.setIcon(R.drawable.ic_alert_gradient);
                        dialog.show();
                        voteCheck = true;
                        view.postDelayed(() -> {
                            dialog.dismiss();
                        }, 1000);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseVoteResult> call, Throwable t) {
                super.onFailure(call, t);
                // A failed call only restores the button's opacity.
                view.setAlpha(1.0f);
            }
        });
    }

    /**
     * Shows a HeartDialog for the artist and amount and dismisses it after 1400 ms through the
     * given view; dismissal re-enables voting, hides the heartAll overlay and reloads the home
     * page so ranks and percentages reflect the vote.
     */
    final void heartShowDialog(View view, String artistName,  int amount, String message) {
        // Skips the dialog when the fragment is no longer attached.
        if (getContext() == null) {
            return;
        }

        HeartDialog heartDialog = new HeartDialog(getContext(), artistName, amount);
        heartDialog.setOnDismissListener(dialog -> {
            voteCheck = true;
            getBaseHeartAll().setVisibility(View.GONE);
            loadHomePage(getRequestHomePage());
        });
        heartDialog.show();

        view.postDelayed(() -> {
            heartDialog.dismiss();
        }, 1400);
    }

    /**
     * 디테일 실행
     */
    final void startDetail(String groupIdx, String artistName) {
        // The detail screen is opened in group mode, with empty artist idx and gender.
        Intent intent = new Intent(getContext(), ArtistDetailActivity.class);
        intent.putExtra(BaseIntentKey.ArtistName, artistName);
        intent.putExtra(BaseIntentKey.ArtistType, ArtistDetailActivity.ArtistType.그룹);
        intent.putExtra(BaseIntentKey.GroupIdx, groupIdx);
        intent.putExtra(BaseIntentKey.ArtistIdx, "");
        intent.putExtra(BaseIntentKey.Gender, "");
        startActivity(intent);
    }

    /**
     * 자동 스크롤 공지사항
     */
    private void setupAutoPager(final ArrayList<Notice> notices) {
        // Any running timer is cancelled first so repeated setups never leave two timers turning
        // pages.
        if (noticeTimer != null) {
            noticeTimer.cancel();
            noticeTimer = null;
        }

        // The Handler is tied to the calling main thread; the Timer fires on its own background
        // thread, so each tick posts the page change back to the UI thread.
        final Handler handler = new Handler();
        final Runnable run = () -> {
            // Pages advance by one and wrap from the last to the first: with three notices the
            // order is 0, 1, 2, 0.
            if (noticeViewPager.getCurrentItem() == notices.size() - 1) {
                noticeViewPager.setCurrentItem(0, true);
            }
            else {
                noticeViewPager.setCurrentItem(noticeViewPager.getCurrentItem() + 1, true);
            }
        };

        // First turn after 5000 ms, then every 5000 ms until the timer is cancelled.
        noticeTimer = new Timer();
        noticeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(run);
            }
        }, 5000, 5000);
    }

    /**
     * *랭킹 아티스트 뷰홀더
     */
    class RankingArtistViewHolder extends BaseRecyclerViewHolder {
        /**
         * Filled from item_ranking_artist_home by the matching binding class and reset to null
         * when it unbinds.
         */
        @BindView(R.id.root_layout) ViewGroup root;
        @BindView(R.id.view_ranking1) ImageView viewRanking1;
        @BindView(R.id.view_ranking2) ImageView viewRanking2;
        @BindView(R.id.view_ranking3) ImageView viewRanking3;
        @BindView(R.id.view_artist_ranking) TextView viewArtistRanking;
        @BindView(R.id.view_artist_name) TextView viewArtistName;
        @BindView(R.id.view_artist_count) TextView viewArtistCount;
        @BindView(R.id.progress_artist_count) RoundCornerProgressBar progressArtistCount;
        @BindView(R.id.view_artist_image) ImageView viewArtistImage;
        @BindView(R.id.button_artist_vote) ImageView viewArtistVote;
        @BindView(R.id.button_artist_detail) ImageView viewArtistDetail;
        @BindView(R.id.divider) View divider;

        /**
         * One vote dialog per holder, created in the constructor and reused for every artist the
         * holder shows.
         */
        HeartVoteDialog voteDialog;
        /**
         * Set on each bind; the vote callback reads it when a vote is made, not when the holder is
         * built.
         */
        RankingArtist rankingArtist;

        RankingArtistViewHolder(View itemView) {
            super(itemView);

            // Icons that are the same for every artist are loaded once per holder rather than on
            // every bind.
            Glide.with(itemView)
                    .load(R.drawable.ic_red_heart)
                    .apply(RequestOptions.fitCenterTransform())
                    .into(viewArtistVote);
            Glide.with(itemView)
                    .load(R.drawable.ic_rank_detail)
                    .apply(RequestOptions.fitCenterTransform())
                    .into(viewArtistDetail);
            Glide.with(itemView)
                    .load(R.drawable.ic_ranking_1)
                    .apply(RequestOptions.fitCenterTransform())
                    .into(viewRanking1);
            Glide.with(itemView)
                    .load(R.drawable.ic_ranking_2)
                    .apply(RequestOptions.fitCenterTransform())
                    .into(viewRanking2);
            Glide.with(itemView)
                    .load(R.drawable.ic_ranking_3)
                    .apply(RequestOptions.fitCenterTransform())
                    .into(viewRanking3);

            /**
             * 하트 투표
             */
            int redHeartAllCount = 0;
            // The dialog's starting total is computed the same way as on tap, red plus pink
            // divided by ten; the tap handler overwrites it before every show.
            int pinkHeartCount = Integer.valueOf(getBaseApplication().getLoginUser().getMyPage().getPinkHeart());
            redHeartAllCount = redHeartAllCount + Integer.valueOf(getBaseApplication().getLoginUser().getMyPage().getRedHeart());

            if (pinkHeartCount != 0) {
                redHeartAllCount = redHeartAllCount + pinkHeartCount / 10;
            }
            voteDialog = new HeartVoteDialog(itemView.getContext(), "", redHeartAllCount, new HeartVoteDialog.OnVoteCountEventListener() {
                @Override
                public void onVote(int amount) {
                    // The vote goes out with an empty artist idx and the bound item's idx as group
                    // idx; the vote button is passed along so insertRanking can dim it.
                    insertRanking(getRequestInsertRanking("", rankingArtist.getIdx(), amount), rankingArtist.getName(), viewArtistVote);
                }
            });
        }
    }

    /**
     * News categories matched by a one-letter code from the server, each carrying the badge text
     * and background color used in the news list.
     */
    public enum NewsType {
        NewsAde("n", "newsAde", Color.parseColor("#FF8C8C")),
        Dispatch("d", "Dispatch", Color.parseColor("#4298E3")),
        TvReport("t", "TV REPORT", Color.parseColor("#0193D0")),
        FandomNews("f", "Fandom News", Color.parseColor("#5436BA")),
        미지정("u", "unassigned", Color.parseColor("#000000"));

        public String display;
        public String type;
        public int color;
        NewsType(String type, String display, int color) {
            this.type = type;
            this.display = display;
            this.color = color;
        }

        /**
         * Linear search by code; an unknown or null code returns null, which the news binding
         * treats as no badge.
         */
        public static NewsType findType(String type) {
            for (NewsType newsType : values()) {
                if (TextUtils.equals(newsType.type, type)) {
                    return newsType;
                }
            }

            return null;
        }
    }

    /**
     * Holder for item_news rows; its views are bound through the matching binding class and filled
     * in onBindData.
     */
    class NewsViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.root_layout)
        ViewGroup root;
        @BindView(R.id.card)
        ImageView viewCard;
        @BindView(R.id.view_news_type)
        TextView viewNewsType;
        @BindView(R.id.view_news_title)
        TextView viewNewsTitle;
        @BindView(R.id.view_news_date)
        TextView viewNewsDate;

        /**
         * No setup here: image, badge, texts and click listeners are all set per item in
         * onBindData.
         */
        NewsViewHolder(View itemView) {
            super(itemView);
        }
    }
}
