/*
 * Shows fandom ranking lists in four categories chosen by header tabs, and lets the user vote
 * hearts for an artist or group. The chosen RankingType drives everything. getRequestRankingList
 * builds the list request, loadRankingArtists or loadRankingSchools fetches it through Retrofit,
 * and setRankingArtists or setRankingSchools numbers the rows and installs a new BaseAdapter in
 * the shared RecyclerView. A vote goes from a row's HeartVoteDialog to insertRanking, which plays
 * a heart animation and sound, shows HeartDialog and reloads the list when that dialog closes. The
 * shared voteCheck flag blocks artist vote and detail taps while a vote is under way.
 */
package kr.co.ixtelor.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Objects;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.activity.ArtistDetailActivity;
import kr.co.ixtelor.app.activity.SchoolDetailActivity;
import kr.co.ixtelor.app.activity.SignInActivity;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.base.BaseRequestCode;
import kr.co.ixtelor.app.base.BaseType;
import kr.co.ixtelor.app.base.SceneAnimation;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.base.adapter.BaseAdapter;
import kr.co.ixtelor.app.base.adapter.viewholder.BaseRecyclerViewHolder;
import kr.co.ixtelor.app.base.fragment.BaseFragment;
import kr.co.ixtelor.app.base.service.BaseResultCode;
import kr.co.ixtelor.app.base.service.BaseRetrofitClient;
import kr.co.ixtelor.app.base.service.MyCallback;
import kr.co.ixtelor.app.dialog.HeartDialog;
import kr.co.ixtelor.app.dialog.HeartVoteDialog;
import kr.co.ixtelor.app.dialog.TopSnackBarDialog;
import kr.co.ixtelor.app.service.IApiService;
import kr.co.ixtelor.app.service.ServiceData;
import kr.co.ixtelor.app.service.model.RankingArtist;
import kr.co.ixtelor.app.service.model.RankingSchool;
import kr.co.ixtelor.app.service.model.ResponseRankingLIst;
import kr.co.ixtelor.app.service.request.RequestInsertRanking;
import kr.co.ixtelor.app.service.request.RequestRankingList;
import kr.co.ixtelor.app.service.response.ResponseVoteResult;
import kr.co.ixtelor.app.util.CommonTask;
import kr.co.ixtelor.app.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Also serves as the pull-to-refresh listener. initUi registers it on swipeRefreshLayout, so a
 * swipe reloads the current category.
 */
public class RankingFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = "랭킹";
    /**
     * Current category. It starts at 그룹 and changes only through setRankingTypeSelected. It picks
     * the list request, the endpoint (학교 uses the school one), the slot the vote key goes into,
     * the vote message and the extras for the detail screen.
     */
    RankingType rankingType = RankingType.그룹;
    /**
     * True while the expanded vote info text is shown. Switching category keeps this state,
     * because setRankingTypeSelected re-applies the matching visibility and button label.
     */
    private boolean moreFlag = false;

    private ViewGroup typeMan;          // 개인(남)
    private ViewGroup typeWoman;        // 개인(여)
    private ViewGroup typeGroup;        // 그룹
    private ViewGroup typeSchool;       // 학교

    @BindView(R.id.view_bg)
    ImageView viewBackground;

    @BindView(R.id.view_vote_info_message_collapsed)
    TextView viewVoteInfoMessageCollapsed;
    @BindView(R.id.view_vote_info_message_expanded)
    TextView viewVoteInfoMessageExpanded;
    @BindView(R.id.view_more)
    TextView viewMore;
    @BindView(R.id.empty)
    TextView empty;

    @BindView(R.id.layout_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Initial backing lists handed to each new adapter; the rows themselves arrive through
     * setItems or addAll. Each list is replaced by a new empty one when a response has no records.
     */
    private ArrayList<RankingArtist> rankingArtists;
    private ArrayList<RankingSchool> rankingSchools;        // 학교 랭킹
    private BaseAdapter<RankingArtist> rankingArtistAdapter;
    private BaseAdapter<RankingSchool> rankingSchoolBaseAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Read by onActivityResult to open the artist detail screen once the phone update returns
     * RESULT_OK.
     */
    private String selectedIdx, selectedName;
    /**
     * Set from the heart field of each successful artist list response through Integer.valueOf, so
     * a non-numeric value there throws NumberFormatException. The school response does not update
     * it.
     */
    private int heartCount; //보유한 하트 갯수
    private int colorGradientStart;
    private int colorGradientEnd;

    //하트 셋팅
    SceneAnimation heart1, heart5, heartback;
    /**
     * A new player is created for each successful vote when sound is enabled, releasing the
     * previous one.
     */
    MediaPlayer babyMediaPlayer;
    /**
     * Frame drawables for SceneAnimation. This 27-frame run plays after a one-heart vote,
     * imageHeart5 (28 frames) after a larger vote, and imageHeartBack (17 frames) on the heart-all
     * overlay shown 400 ms later.
     */
    int[] imageHeart1 = {R.drawable.heart1_0,R.drawable.heart1_2,R.drawable.heart1_4,R.drawable.heart1_6
            ,R.drawable.heart1_8,R.drawable.heart1_10,R.drawable.heart1_12,R.drawable.heart1_14,R.drawable.heart1_16
            ,R.drawable.heart1_18,R.drawable.heart1_20,R.drawable.heart1_22,R.drawable.heart1_24,R.drawable.heart1_26
            ,R.drawable.heart1_28,R.drawable.heart1_30,R.drawable.heart1_32,R.drawable.heart1_34,R.drawable.heart1_36
            ,R.drawable.heart1_38, R.drawable.heart1_40,R.drawable.heart1_42,R.drawable.heart1_44,R.drawable.heart1_46,R.drawable.heart1_48
            ,R.drawable.heart1_50,R.drawable.heart1_52};

    int[] imageHeart5 = {R.drawable.heart5_0,R.drawable.heart5_2,R.drawable.heart5_4,R.drawable.heart5_6
            ,R.drawable.heart5_8,R.drawable.heart5_10,R.drawable.heart5_12,R.drawable.heart5_14,R.drawable.heart5_16
            ,R.drawable.heart5_18,R.drawable.heart5_20,R.drawable.heart5_22,R.drawable.heart5_24,R.drawable.heart5_26
            ,R.drawable.heart5_28,R.drawable.heart5_30,R.drawable.heart5_32,R.drawable.heart5_34,R.drawable.heart5_36
            ,R.drawable.heart5_38, R.drawable.heart5_40,R.drawable.heart5_42,R.drawable.heart5_44,R.drawable.heart5_46,R.drawable.heart5_48
            ,R.drawable.heart5_50,R.drawable.heart5_52, R.drawable.heart5_54};

    int[] imageHeartBack = {R.drawable.heart_up_0,R.drawable.heart_up_2, R.drawable.heart_up_4, R.drawable.heart_up_6,R.drawable.heart_up_8
            ,R.drawable.heart_up_10,R.drawable.heart_up_12,R.drawable.heart_up_14,R.drawable.heart_up_16
            ,R.drawable.heart_up_18,R.drawable.heart_up_20,R.drawable.heart_up_22,R.drawable.heart_up_24
            ,R.drawable.heart_up_26,R.drawable.heart_up_28,R.drawable.heart_up_30,R.drawable.heart_up_32,
            };

    /**
     * Shared gate for artist vote and detail taps. It turns false when a vote dialog opens. It
     * turns true again when that dialog is dismissed, when HeartDialog is dismissed, or when the
     * server answers LackHeart or NotDate. initData sets it true for the first load.
     */
    boolean voteCheck;

    /**
     * 인스턴스 생성
     */
    public static RankingFragment newInstance() {
        return new RankingFragment();
    }

    /**
     * 기본 셋팅
     * @param inflater inflater
     * @param container container
     * @param savedInstanceState saveInstance
     * @return 화면 View
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        CommonUtils.log(this.getClass());

        // Without an action bar or a logged-in user, the fragment opens SignInActivity in a
        // cleared task and returns no view. initUi and initData, which both read the login user,
        // are then never reached.
        if (getBaseActionBar() == null || getBaseApplication().getLoginUser() == null) {
            Intent intent = new Intent(getContext(), SignInActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivityForResult(intent, 0);

            return null;
        }

        getBaseActionBar().show();
        // The collapsing app bar header is inflated first so that the four tabs can be found in
        // it.
        View header = initAppBarCollapsingLayout(inflater, R.layout.tab_app_bar_ranking, null);
        typeMan = header.findViewById(R.id.type_man);
        typeWoman = header.findViewById(R.id.type_woman);
        typeGroup = header.findViewById(R.id.type_group);
        typeSchool = header.findViewById(R.id.type_school);
        // The school tab is shown only when the nation code equals "k". Otherwise it is gone, and
        // 학교 cannot be picked by a tap.
        typeSchool.setVisibility(TextUtils.equals(CommonTask.getNationCode(), "k") ? View.VISIBLE : View.GONE);

        View view = inflater.inflate(R.layout.fragment_ranking, container, false);
        // Binding has to happen before initUi and initData, because both use the @BindView fields
        // at once.
        ButterKnife.bind(this, view);
        setToolbarType(BaseActivity.ToolbarType.RANKING_FRAGMENT, 2);
        // initUi prepares the layout manager, the listeners and the message views before initData
        // selects the default tab and starts the first load.
        initUi();
        initData();

        return view;
    }

    /**
     * 화면 초기화
     */
    @Override
    public void initUi() {
        getBaseTitleView().setText(R.string.팬덤랭킹);
        getBaseLikeLayout().setVisibility(View.VISIBLE);
        getBaseIconOpen().setVisibility(View.VISIBLE);

        // The toolbar heart counters are filled from the logged-in user's MyPage values each time
        // the view is created.
        getBaseRedLikeCountView().setText(getBaseApplication().getLoginUser().getMyPage().getRedHeart());
        getBasePinkLikeCountView().setText(getBaseApplication().getLoginUser().getMyPage().getPinkHeart());

        //분리
        setFalAdjustBoundWidth();

        ((CoordinatorLayout.LayoutParams) getBaseLikeLayout().getLayoutParams()).bottomMargin = CommonTask.getDPValue(getContext(), 70);
        ((CoordinatorLayout.LayoutParams) getBaseHeartSwitchLayout().getLayoutParams()).bottomMargin = CommonTask.getDPValue(getContext(), 104);
        ((CoordinatorLayout.LayoutParams) getBaseHeartBuyingLayout().getLayoutParams()).bottomMargin = CommonTask.getDPValue(getContext(), 138);
        colorGradientStart = ContextCompat.getColor(getContext(), R.color.colorGradientStart);
        colorGradientEnd = ContextCompat.getColor(getContext(), R.color.colorGradientEnd);

        Glide.with(this)
                .load(R.drawable.bg_dark_star)
                .apply(RequestOptions.centerCropTransform())
                .into(viewBackground);

        // One layout manager serves both adapters. The list switches adapters when the category
        // changes between artists and schools.
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        //리스너
        swipeRefreshLayout.setOnRefreshListener(this);

        // Each artist tab stores its type and then reloads from scratch. The request is built from
        // rankingType after setRankingTypeSelected has changed it.
        typeMan.setOnClickListener(v -> {
            setRankingTypeSelected(RankingType.개인남);
            loadRankingArtists(getRequestRankingList(rankingType), true);
        });

        typeWoman.setOnClickListener(v -> {
            setRankingTypeSelected(RankingType.개인여);
            loadRankingArtists(getRequestRankingList(rankingType), true);
        });

        typeGroup.setOnClickListener(v -> {
            setRankingTypeSelected(RankingType.그룹);
            loadRankingArtists(getRequestRankingList(rankingType), true);
        });

        // The school tab uses its own loader, which sends no request object.
        typeSchool.setOnClickListener(v -> {
            setRankingTypeSelected(RankingType.학교);
            loadRankingSchools(true);
        });

        // Flips between the collapsed and the expanded vote info text. Both views already hold the
        // same words from the last load, so only visibility and the button label change.
        viewMore.setOnClickListener(v -> {
            moreFlag = !moreFlag;

            if (moreFlag) {
                viewMore.setText(getString(R.string.접기));
                viewVoteInfoMessageCollapsed.setVisibility(View.GONE);
                viewVoteInfoMessageExpanded.setVisibility(View.VISIBLE);
            }
            else {
                viewMore.setText(getString(R.string.더보기));
                viewVoteInfoMessageCollapsed.setVisibility(View.VISIBLE);
                viewVoteInfoMessageExpanded.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 데이터 초기화
     */
    @Override
    public void initData() {
        // Sets fresh lists, the default 그룹 tab and a first load. voteCheck is set right after the
        // asynchronous load is queued, so it is already true before any row can be bound.
        rankingArtists = new ArrayList<>();
        rankingSchools = new ArrayList<>();
        setRankingTypeSelected(RankingType.그룹);
        loadRankingArtists(getRequestRankingList(rankingType), true);
        voteCheck = true;
    }

    /**
     * SwipeRefreshLayout 이벤트 처리
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the current category and always replaces the rows rather than
        // appending to them.
        if (rankingType == RankingType.학교) {
            loadRankingSchools(true);
        }
        else {
            loadRankingArtists(getRequestRankingList(rankingType), true);
        }
    }

    /**
     * 휴대전화 설정 예 응답 처리
     * @param requestCode requestCode
     * @param resultCode resultCode
     * @param data data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 휴대전화 설정 예 응답 처리
        if (requestCode == BaseRequestCode.UpdatePhone && resultCode == Activity.RESULT_OK) {
            // The local profile is marked "Y" before the detail screen opens for the remembered
            // selection.
            getBaseApplication().getLoginUser().getMyPage().setPhoneYn("Y");
            startDetail(selectedIdx, selectedName);
        }
    }

    /**
     * 선택된 랭킹타입으로 UI처리
     * @param rankingType RankingType
     */
    private void setRankingTypeSelected(RankingType rankingType) {
        // The type is stored first so that later loads read it. Then the vote text visibility is
        // re-applied from moreFlag, and exactly one of the four tabs is marked selected.
        this.rankingType = rankingType;

        if (moreFlag) {
            viewMore.setText(getString(R.string.접기));
            viewVoteInfoMessageCollapsed.setVisibility(View.GONE);
            viewVoteInfoMessageExpanded.setVisibility(View.VISIBLE);
        }
        else {
            viewMore.setText(getString(R.string.더보기));
            viewVoteInfoMessageCollapsed.setVisibility(View.VISIBLE);
            viewVoteInfoMessageExpanded.setVisibility(View.GONE);
        }

        switch (rankingType) {
            case 개인남:
                typeMan.setSelected(true);
                typeWoman.setSelected(false);
                typeGroup.setSelected(false);
                typeSchool.setSelected(false);
                break;

            case 개인여:
                typeMan.setSelected(false);
                typeWoman.setSelected(true);
                typeGroup.setSelected(false);
                typeSchool.setSelected(false);
                break;

            case 그룹:
                typeMan.setSelected(false);
                typeWoman.setSelected(false);
                typeGroup.setSelected(true);
                typeSchool.setSelected(false);
                break;

            case 학교:
                typeMan.setSelected(false);
                typeWoman.setSelected(false);
                typeGroup.setSelected(false);
                typeSchool.setSelected(true);
                break;
        }
    }

    /**
     * RequestRankingList
     * @return RequestRankingList
     */
    private RequestRankingList getRequestRankingList(RankingType rankingType) {
        // Worked cases: 개인남 gives gender "man" and type "artist"; 개인여 gives "women" and "artist";
        // 그룹 gives type "group" and leaves gender unset. 학교 sets neither, but the school path
        // never calls this method. Every request also carries the user's email as identity and the
        // nation code from CommonTask.
        RequestRankingList request = new RequestRankingList();

        switch (rankingType) {
            case 개인남:
                request.setGender("man");
                request.setType("artist");
                break;

            case 개인여:
                request.setGender("women");
                request.setType("artist");
                break;

            case 그룹:
                request.setType("group");
                break;
        }

        request.setIdentity(getBaseApplication().getLoginUser().getUserProfile().getEmail());
        request.setNation(CommonTask.getNationCode());

        return request;
    }

    /**
     * 아티스트 및 그룹 팬덤 랭킹 조회
     * @param request RequestRankingList
     */
    private void loadRankingArtists(final RequestRankingList request, final boolean isClearItems) {
        // A null request is ignored before any heart check or network call.
        if (request == null) {
            return;
        }

        checkCurrentMyHeart();

        // A new Retrofit client is built for every load. If none is returned, the method exits and
        // leaves the refresh spinner as it was.
        IApiService service = new BaseRetrofitClient<IApiService>(getContext()).getClient(ServiceData.BASE_URL, IApiService.class);

        if (service == null) {
            return;
        }

        // Retrofit runs the call in the background and delivers the callback on the main thread,
        // so the views can be updated directly.
        service.getRankingArtistList(request).enqueue(new MyCallback<ResponseRankingLIst<RankingArtist>>(getContext()) {
            @Override
            public void onResponse(Call<ResponseRankingLIst<RankingArtist>> call, Response<ResponseRankingLIst<RankingArtist>> response) {
                super.onResponse(call, response);

                if (response.isSuccessful()) {
                    // On an HTTP success the body is used without a null check. Its heart count,
                    // vote info words and records are applied in that order.
                    heartCount = Integer.valueOf(response.body().getHeart()); //보유한 하트 갯수
                    viewVoteInfoMessageCollapsed.setText(response.body().getWords());
                    viewVoteInfoMessageExpanded.setText(response.body().getWords());

                    setRankingArtists(response.body().getRecord(), isClearItems);
                } else {
                    // A non-success status only stops the spinner; the current rows stay.
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<ResponseRankingLIst<RankingArtist>> call, Throwable e) {
                super.onFailure(call, e);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 아티스트 및 그룹 팬덤 랭킹 설정
     * @param artists ArrayList<RankingArtist>
     */
    private void setRankingArtists(ArrayList<RankingArtist> artists, boolean isClearItems) {
        // With no records, the empty text replaces the list, the backing list is reset and the
        // spinner stops. No adapter is touched.
        if (artists == null || artists.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

            // 초기화
            rankingArtists = new ArrayList<>();
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        else {
            empty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        // Ranks come from list order and overwrite whatever the server sent: five records become
        // "1" through "5". The medal icons in onBindData depend on these strings.
        for (int i = 0; i < artists.size(); i++) {
            RankingArtist ranking = artists.get(i);
            ranking.setRank(String.valueOf(i + 1));
        }

        // A new adapter is built whenever items are cleared. Every shown caller passes true, so
        // each load installs a fresh adapter.
        if (rankingArtistAdapter == null || isClearItems) {
            rankingArtistAdapter = new BaseAdapter<RankingArtist>(getContext(), rankingArtists, recyclerView, layoutManager) {
                @Override
                public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
                    return new RankingArtistViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_ranking_artist, parent, false));
                }

                @Override
                public void onBindData(RecyclerView.ViewHolder viewHolder, final RankingArtist rankingArtist, final int position) {
                    final RankingArtistViewHolder holder = (RankingArtistViewHolder) viewHolder;

                    // The last record gets a 48dp bottom margin and every other record gets 0. The
                    // else branch is needed because a recycled holder may still carry the larger
                    // margin. The size used is that of the list captured when this adapter was
                    // made.
                    if (position == artists.size() - 1) {
                        ((ViewGroup.MarginLayoutParams) holder.layoutContent.getLayoutParams()).bottomMargin = CommonTask.getDPValue(getContext(), 48);
                    }
                    else {
                        ((ViewGroup.MarginLayoutParams) holder.layoutContent.getLayoutParams()).bottomMargin = CommonTask.getDPValue(getContext(), 0);
                    }

                    // requireNonNull throws if the fragment has no context when a row is bound.
                    Glide.with(Objects.requireNonNull(getContext()))
                            .load(rankingArtist.getImageUrl())
                            .apply(RequestOptions.circleCropTransform())
                            .into(holder.viewArtistImage);

                    // Ranks "1" to "3" show the matching medal image in place of the rank text;
                    // any other rank shows only the text. Every branch sets all four views,
                    // because holders are reused.
                    if (TextUtils.equals(rankingArtist.getRank(), "1")) {
                        holder.viewArtistRanking.setVisibility(View.GONE);
                        holder.viewRanking1.setVisibility(View.VISIBLE);
                        holder.viewRanking2.setVisibility(View.GONE);
                        holder.viewRanking3.setVisibility(View.GONE);
                    }
                    else if (TextUtils.equals(rankingArtist.getRank(), "2")) {
                        holder.viewArtistRanking.setVisibility(View.GONE);
                        holder.viewRanking1.setVisibility(View.GONE);
                        holder.viewRanking2.setVisibility(View.VISIBLE);
                        holder.viewRanking3.setVisibility(View.GONE);
                    }
                    else if (TextUtils.equals(rankingArtist.getRank(), "3")) {
                        holder.viewArtistRanking.setVisibility(View.GONE);
                        holder.viewRanking1.setVisibility(View.GONE);
                        holder.viewRanking2.setVisibility(View.GONE);
                        holder.viewRanking3.setVisibility(View.VISIBLE);
                    }
                    else {
                        holder.viewArtistRanking.setVisibility(View.VISIBLE);
                        holder.viewRanking1.setVisibility(View.GONE);
                        holder.viewRanking2.setVisibility(View.GONE);
                        holder.viewRanking3.setVisibility(View.GONE);
                    }

                    // The divider is hidden only under the adapter's last item.
                    holder.divider.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
                    holder.viewArtistRanking.setText(rankingArtist.getRank());
                    holder.viewArtistName.setText(rankingArtist.getName());
                    // The percent is shown as received with "%" appended; for example, "12.5"
                    // becomes "12.5%".
                    holder.viewArtistCount.setText(new StringBuilder(rankingArtist.getPercent()).append("%"));
                    holder.progressArtistCount.setMax(100f);

                    // The bar runs from 0 to 100 but is never drawn below 24. A percent of 3.2
                    // shows "3.2%" with a bar at 24, while 60 shows a bar at 60. A non-numeric
                    // percent throws NumberFormatException here.
                    float value = Float.valueOf(rankingArtist.getPercent());

                    if (value < 24) { // 최소 표시값
                        value = 24;
                    }

                    holder.progressArtistCount.setProgress(value);
                    // Storing the row's record lets the holder's vote dialog, made once in its
                    // constructor, vote for whichever record is bound now.
                    holder.rankingArtist = rankingArtist;

                    // A vote tap is accepted only when voteCheck is true, and it closes the gate
                    // at once. The dialog's total counts every red heart plus one per ten pink
                    // hearts: red 3 and pink 25 give 3 + 2 = 5. Dismissing the dialog reopens the
                    // gate.
                    holder.viewArtistVote.setOnClickListener(v -> {

                        if (voteCheck){
                            voteCheck = false;
                            int pink = Integer.valueOf(getBaseApplication().getLoginUser().getMyPage().getPinkHeart());
                            int sum = 0;

                            sum += Integer.valueOf(getBaseApplication().getLoginUser().getMyPage().getRedHeart());

                            if (pink != 0) {
                                sum += pink /10;
                            }

                            holder.voteDialog.setRedHeartAllCount(sum);
                            holder.voteDialog.setArtistName(rankingArtist.getName());
                            holder.voteDialog.show();
                            holder.voteDialog.setOnDismissListener(dialog -> voteCheck = true);
                        }

                    });

                    // Detail opens only when no vote is under way.
                    holder.viewArtistDetail.setOnClickListener(v -> {
                        if (voteCheck){
                            startDetail(rankingArtist.getIdx(), rankingArtist.getName());
                        }
                    });
                }

                // There is no paging; nothing more is loaded when the end of the list is reached.
                @Override
                public void onLoadMore() {

                }
            };

            // Installing the adapter replaces whichever list, artist or school, was shown before.
            recyclerView.setAdapter(rankingArtistAdapter);
        }

        // True replaces all rows; false appends to the current adapter.
        if (isClearItems) {
            rankingArtistAdapter.setItems(artists);
        }
        else {
            rankingArtistAdapter.addAll(artists);
        }

        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 학교 팬덤 랭킹 조회
     */
    private void loadRankingSchools(final boolean isClearItems) {
        // Unlike the artist loader, this one checks the service before the heart check, so a
        // missing client skips both.
        IApiService service = new BaseRetrofitClient<IApiService>(getContext()).getClient(ServiceData.BASE_URL, IApiService.class);

        if (service == null) {
            return;
        }

        checkCurrentMyHeart();

        // The school endpoint takes no arguments, so identity and nation are not sent.
        service.schoolRanking().enqueue(new MyCallback<ResponseRankingLIst<RankingSchool>>(getContext()) {
            @Override
            public void onResponse(Call<ResponseRankingLIst<RankingSchool>> call, Response<ResponseRankingLIst<RankingSchool>> response) {
                super.onResponse(call, response);

                // Only the words and the records are taken from the body; heartCount is not
                // updated on this path.
                if (response.isSuccessful()) {
                    viewVoteInfoMessageCollapsed.setText(response.body().getWords());
                    viewVoteInfoMessageExpanded.setText(response.body().getWords());
                    setRankingSchools(response.body().getRecord(), isClearItems);
                }
            }

            @Override
            public void onFailure(Call<ResponseRankingLIst<RankingSchool>> call, Throwable e) {
                super.onFailure(call, e);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 학교 팬덤 랭킹 설정
     * @param schools ArrayList<RankingSchool>
     */
    private void setRankingSchools(ArrayList<RankingSchool> schools, boolean isClearItems) {
        // Mirrors setRankingArtists: an empty or null result shows the empty text, resets the
        // backing list and stops the spinner.
        if (schools == null || schools.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

            // 초기화
            rankingSchools = new ArrayList<>();
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        else {
            empty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        // Ranks again follow list order, so the first school is always "1".
        for (int i = 0; i < schools.size(); i++) {
            RankingSchool ranking = schools.get(i);
            ranking.setRank(String.valueOf(i + 1));
        }

        // As with artists, each clearing load builds and installs a new adapter.
        if (rankingSchoolBaseAdapter == null || isClearItems) {
            rankingSchoolBaseAdapter = new BaseAdapter<RankingSchool>(getContext(), rankingSchools, recyclerView, layoutManager) {

                @Override
                public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
                    return new RankingSchoolViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_ranking_school, parent, false));
                }

                @Override
                public void onBindData(RecyclerView.ViewHolder viewHolder, final RankingSchool rankingSchool, final int position) {
                    RankingSchoolViewHolder holder = (RankingSchoolViewHolder) viewHolder;

                    // The last row gets a 48dp bottom margin and the others are reset to 0,
                    // because holders are recycled.
                    if (position == schools.size() - 1) {
                        ((ViewGroup.MarginLayoutParams) holder.layoutContent.getLayoutParams()).bottomMargin = CommonTask.getDPValue(getContext(), 48);
                    }
                    else {
                        ((ViewGroup.MarginLayoutParams) holder.layoutContent.getLayoutParams()).bottomMargin = CommonTask.getDPValue(getContext(), 0);
                    }


                    // Ranks "1" to "3" show medal images and other ranks show the rank text. All
                    // four views are set on every bind, because holders are recycled.
                    if (TextUtils.equals(rankingSchool.getRank(), "1")) {
                        holder.viewSchoolRanking.setVisibility(View.GONE);
                        holder.viewRanking1.setVisibility(View.VISIBLE);
                        holder.viewRanking2.setVisibility(View.GONE);
                        holder.viewRanking3.setVisibility(View.GONE);
                    }
                    else if (TextUtils.equals(rankingSchool.getRank(), "2")) {
                        holder.viewSchoolRanking.setVisibility(View.GONE);
                        holder.viewRanking1.setVisibility(View.GONE);
                        holder.viewRanking2.setVisibility(View.VISIBLE);
                        holder.viewRanking3.setVisibility(View.GONE);
                    }
                    else if (TextUtils.equals(rankingSchool.getRank(), "3")) {
                        holder.viewSchoolRanking.setVisibility(View.GONE);
                        holder.viewRanking1.setVisibility(View.GONE);
                        holder.viewRanking2.setVisibility(View.GONE);
                        holder.viewRanking3.setVisibility(View.VISIBLE);
                    }
                    else {
                        holder.viewSchoolRanking.setVisibility(View.VISIBLE);
                        holder.viewRanking1.setVisibility(View.GONE);
                        holder.viewRanking2.setVisibility(View.GONE);
                        holder.viewRanking3.setVisibility(View.GONE);
                    }

                    holder.divider.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
                    holder.viewSchoolRanking.setText(rankingSchool.getRank());
                    holder.viewSchoolName.setText(rankingSchool.getName());
                    holder.viewSchoolCount.setText(new StringBuilder(rankingSchool.getPercent()).append("%"));
                    holder.progressSchoolCount.setMax(100f);
                    // The school bar floor is 17 instead of 24: a percent of 5 draws a bar at 17
                    // while the text shows "5%".
                    float value = Float.valueOf(rankingSchool.getPercent());

                    if (value < 17) { // 최소 표시값
                        value = 17;
                    }
                    holder.progressSchoolCount.setProgress(value);


                    // School detail is not gated by voteCheck, since school rows have no vote
                    // button.
                    holder.viewArtistDetail.setOnClickListener(v -> startSchoolDetail(rankingSchool.getIdx(), rankingSchool.getName()));
                }

                @Override
                public void onLoadMore() {

                }
            };

            recyclerView.setAdapter(rankingSchoolBaseAdapter);
        }

        if (isClearItems) {
            rankingSchoolBaseAdapter.setItems(schools);
        }
        else {
            rankingSchoolBaseAdapter.addAll(schools);
        }

        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * insertRanking
     * @return RequestInsertRanking
     */
    private RequestInsertRanking getRequestInsertRanking(String artistIdx, String groupIdx, int amount) {
        // The caller fills exactly one of artistIdx and groupIdx and passes "" for the other. The
        // nation here comes from the application object, while list requests take it from
        // CommonTask.
        RequestInsertRanking ranking = new RequestInsertRanking();

        ranking.setIdentity(getBaseApplication().getLoginUser().getUserProfile().getEmail());
        ranking.setArtistIdx(artistIdx);
        ranking.setGroupIdx(groupIdx);
        ranking.setNation(getBaseApplication().getNationCode());
        ranking.setAmount(amount);

        return ranking;
    }

    /**
     * 랭킹 등록
     * @param request RequestInsertRanking
     */
    private void insertRanking(RequestInsertRanking request, String artistName, ImageView view) {

        // A null request returns before the button is dimmed.
        if (request == null) {
            return;
        }


        // The vote button is dimmed while the request is in flight; any answer or failure restores
        // it.
        view.setAlpha(0.2f);


        IApiService service = new BaseRetrofitClient<IApiService>(getContext()).getClient(ServiceData.BASE_URL, IApiService.class);

        if (service == null) {
            return;
        }

        service.insertRanking(request).enqueue(new MyCallback<ResponseVoteResult>(getContext()) {
            @Override
            public void onResponse(Call<ResponseVoteResult> call, Response<ResponseVoteResult> response) {
                super.onResponse(call, response);
                view.setAlpha(1f);

                if (response.isSuccessful()) {
                    // Every HTTP success triggers the heart check, whatever the result code.
                    checkCurrentMyHeart();

                    // Three result codes get a visible response. Ok plays the vote sequence, while
                    // LackHeart and NotDate each show a short notice.
                    if (response.body().getResult().equals(BaseResultCode.Ok.getCode())) {

                        // If the fragment has been detached, no animation, sound or dialog is
                        // started.
                        if(getContext() == null){
                            return;
                        }

                        BaseType.HeartKind type = BaseType.HeartKind.findType(response.body().getHeartType());
                        // The group template is the default, and the individual tabs switch to the
                        // individual one. Votes come only from artist rows, so 학교 never reaches
                        // this point.
                        String message = getString(R.string.HeartType_랭킹투표_그룹);


                        if(rankingType == RankingType.그룹){
                            message = getString(R.string.HeartType_랭킹투표_그룹);
                        }else if(rankingType == RankingType.개인남 || rankingType == RankingType.개인여){
                            message = getString(R.string.HeartType_랭킹투표_개인);
                        }

                        // Placeholders are filled in turn: _HEART with the heart kind's text,
                        // _ARTISTNAME with the name, and _COUNT below with the amount.
                        message = message.replace("_HEART", type.getMessage(getContext()));
                        message = message.replace("_ARTISTNAME", artistName);

                        // A one-heart vote uses the single-heart animation. For a pink heart the
                        // whole message is replaced by the pink template with _COUNT set to "10",
                        // since ten pink hearts count as one vote. In that template only _COUNT is
                        // filled.
                        if (request.getAmount() == 1) {
                            message = message.replace("_COUNT", "1");

                            if(type == BaseType.HeartKind.핑크하트) {
                                message = getString(R.string.HeartType_랭킹투표_핑크하트).replace("_COUNT", "10");
                            }

                            getBaseHeart1().setVisibility(View.VISIBLE);
                            heart1 = new SceneAnimation(getBaseHeart1(), imageHeart1, 2, 2, false);

                            if(getBaseApplication().isOnSoundSetting()){
                                // The previous player is released before a new one is created, so
                                // only one player is held at a time.
                                if (babyMediaPlayer != null) babyMediaPlayer.release();
                                babyMediaPlayer = MediaPlayer.create(getContext(),R.raw.sound_baby);
                                babyMediaPlayer.start();
                            }

                            // Copied to an effectively final local so that the delayed lambda can
                            // capture it.
                            String finalMessage = message;

                            // After 400 ms the single heart gives way to the heart-all overlay and
                            // its own animation, and HeartDialog is shown for one vote.
                            new Handler().postDelayed(() -> {
                                getBaseHeart1().setVisibility(View.GONE);
                                getBaseHeartAll().setVisibility(View.VISIBLE);
                                heartback = new SceneAnimation(getBaseHeartAll(), imageHeartBack, 2, 2, false);
                                heartShowDialog(recyclerView, artistName, 1, finalMessage);
                            },400);



                        } else {
                            // Larger votes put the amount in _COUNT. Pink hearts use the pink
                            // template with ten per vote, so an amount of 3 becomes "30".
                            message = message.replace("_COUNT",String.valueOf(request.getAmount()));


                            if(type == BaseType.HeartKind.핑크하트) {
                                message = getString(R.string.HeartType_랭킹투표_핑크하트).replace("_COUNT", String.valueOf(request.getAmount() * 10));
                            }


                            getBaseHeart5().setVisibility(View.VISIBLE);
                            heart5 = new SceneAnimation(getBaseHeart5(), imageHeart5,2,2, false);

                            if(getBaseApplication().isOnSoundSetting()){
                                if (babyMediaPlayer != null) babyMediaPlayer.release();
                                babyMediaPlayer = MediaPlayer.create(getContext(),R.raw.sound_baby);
                                babyMediaPlayer.start();
                            }


                            String finalMessage = message;
                            // This is the same 400 ms hand-off as for a single vote, but it passes
                            // the real amount to HeartDialog.
                            new Handler().postDelayed(
                                    () -> {
                                        getBaseHeart5().setVisibility(View.GONE);
                                        getBaseHeartAll().setVisibility(View.VISIBLE);

                                        heartback = new SceneAnimation(getBaseHeartAll(), imageHeartBack, 2, 2, false);
                                        heartShowDialog(recyclerView, artistName, request.getAmount(), finalMessage);
                                    }, 400);

                        }

                    } else if (response.body().getResult().equals(BaseResultCode.LackHeart.getCode())) {

                        // Not enough hearts: a top notice is shown, the vote gate reopens, and the
                        // notice closes itself after one second.
                        final TopSnackBarDialog dialog = new TopSnackBarDialog(getContext(), null, getString(R.string.투표불가));
                        dialog.setIcon(R.drawable.ic_alert_gradient);
                        dialog.show();
                        voteCheck = true;
                        view.postDelayed(dialog::dismiss, 1000);

                    } else if (response.body().getResult().equals(BaseResultCode.NotDate.getCode())) {

                        // Outside the voting period: the same notice pattern is used, with the
                        // NotDate message.
                        final TopSnackBarDialog dialog = new TopSnackBarDialog(getContext(), null, BaseResultCode.NotDate.getMessage(getContext()));
                        dialog.setIcon(R.drawable.ic_alert_gradient);
                        dialog.show();
                        voteCheck = true;
                        view.postDelayed(dialog::dismiss, 1000);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseVoteResult> call, Throwable e) {
                // On network failure the button is lit again; voteCheck is not reset by this
                // method.
                super.onFailure(call, e);
                view.setAlpha(1f);
            }
        });
    }

    ////하트 투표 애니메이션 후 프로그래스바
    final void heartShowDialog(View view, final String artistName,final int voteCount , String message) {
        // Shows HeartDialog for 1400 ms. Its dismissal reopens the vote gate, hides the heart
        // overlay and reloads the current artist category from scratch so the new percentages
        // appear. A detached fragment returns here without showing anything.
        if(getContext() == null){
            return;
        }

        final HeartDialog dialog = new HeartDialog(getContext(), artistName, voteCount);
        dialog.setOnDismissListener(di -> {
            voteCheck = true;
            getBaseHeartAll().setVisibility(View.GONE); loadRankingArtists(getRequestRankingList(rankingType), true);
        });
        dialog.show();
        view.postDelayed(dialog::dismiss, 1400);
    }


    /**
     * 상세 화면 전환
     * @param artistIdx 아티스트 키
     * @param artistName 아티스트명
     */
    final void startDetail(String artistIdx, String artistName) {
        // The extras depend on rankingType. The individual tabs put the key in ArtistIdx, with
        // gender "man" or "women" and an empty GroupIdx. 그룹 puts the key in GroupIdx and leaves
        // ArtistIdx and gender empty.
        Intent intent = new Intent(getContext(), ArtistDetailActivity.class);
        intent.putExtra(BaseIntentKey.ArtistName, artistName);

        switch (rankingType) {
            case 개인남:
                intent.putExtra(BaseIntentKey.ArtistType, ArtistDetailActivity.ArtistType.아티스트);
                intent.putExtra(BaseIntentKey.GroupIdx, "");
                intent.putExtra(BaseIntentKey.ArtistIdx, artistIdx);
                intent.putExtra(BaseIntentKey.Gender, "man");
                break;

            case 개인여:
                intent.putExtra(BaseIntentKey.ArtistType, ArtistDetailActivity.ArtistType.아티스트);
                intent.putExtra(BaseIntentKey.GroupIdx, "");
                intent.putExtra(BaseIntentKey.ArtistIdx, artistIdx);
                intent.putExtra(BaseIntentKey.Gender, "women");
                break;

            case 그룹:
                intent.putExtra(BaseIntentKey.ArtistType, ArtistDetailActivity.ArtistType.그룹);
                intent.putExtra(BaseIntentKey.GroupIdx, artistIdx);
                intent.putExtra(BaseIntentKey.ArtistIdx, "");
                intent.putExtra(BaseIntentKey.Gender, "");
                break;
        }

        startActivity(intent);
    }

    /**
     * 학교 상세 화면 전환
     * @param schoolIdx 학교 키
     * @param schoolName 학교명
     */
    final void startSchoolDetail(String schoolIdx, String schoolName) {
        // Only the school key and the school name are passed to the school detail screen.
        Intent intent = new Intent(getContext(), SchoolDetailActivity.class);
        intent.putExtra(BaseIntentKey.SchoolIdx, schoolIdx);
        intent.putExtra(BaseIntentKey.SchoolName, schoolName);
        startActivity(intent);
    }

    /**
     * 아티스트 뷰 홀더
     */
    class RankingArtistViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.root_layout)
        ViewGroup root;
        @BindView(R.id.view_ranking1)
        ImageView viewRanking1;
        @BindView(R.id.view_ranking2)
        ImageView viewRanking2;
        @BindView(R.id.view_ranking3)
        ImageView viewRanking3;
        @BindView(R.id.view_artist_ranking)
        TextView viewArtistRanking;
        @BindView(R.id.view_artist_name)
        TextView viewArtistName;
        @BindView(R.id.view_artist_count)
        TextView viewArtistCount;
        @BindView(R.id.progress_artist_count)
        RoundCornerProgressBar progressArtistCount;
        @BindView(R.id.view_artist_image)
        ImageView viewArtistImage;
        @BindView(R.id.button_artist_vote)
        ImageView viewArtistVote;
        @BindView(R.id.button_artist_detail)
        ImageView viewArtistDetail;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.layout_content)
        LinearLayout layoutContent;

        /**
         * Set in onBindData each time the holder is bound, and read when a vote is submitted.
         */
        RankingArtist rankingArtist;

        /**
         * Created once per holder. The vote tap handler resets the total it shows before each
         * display.
         */
        HeartVoteDialog voteDialog;

        /**
         * 생성자
         * @param itemView View
         */
        RankingArtistViewHolder(View itemView) {
            super(itemView);

            // The @BindView fields are used right after super(itemView), so they must already be
            // bound by then. The fixed icons are loaded here once instead of on every bind.
            Glide.with(itemView).load(R.drawable.ic_red_heart).apply(RequestOptions.fitCenterTransform()).into(viewArtistVote);
            Glide.with(itemView).load(R.drawable.ic_rank_detail).apply(RequestOptions.fitCenterTransform()).into(viewArtistDetail);
            Glide.with(itemView).load(R.drawable.ic_ranking_1).apply(RequestOptions.fitCenterTransform()).into(viewRanking1);
            Glide.with(itemView).load(R.drawable.ic_ranking_2).apply(RequestOptions.fitCenterTransform()).into(viewRanking2);
            Glide.with(itemView).load(R.drawable.ic_ranking_3).apply(RequestOptions.fitCenterTransform()).into(viewRanking3);

            //개수 계산 핑크 10개는 레드 1개로 계산
            int pink = Integer.valueOf(getBaseApplication().getLoginUser().getMyPage().getPinkHeart());
            int sum = 0;

            sum += Integer.valueOf(getBaseApplication().getLoginUser().getMyPage().getRedHeart());

            if (pink != 0) {
                sum += pink /10;
            }

            // The listener receives the chosen amount. On 그룹 it sends a group vote with the key in
            // groupIdx; on either individual tab it sends an artist vote with the key in
            // artistIdx. rankingArtist is read at the moment of the vote, so the vote goes to the
            // currently bound record.
            voteDialog = new HeartVoteDialog(itemView.getContext(), "", sum, new HeartVoteDialog.OnVoteCountEventListener() {
                @Override
                public void onVote(int amount) {

                    if (rankingType == RankingType.그룹) {
                        insertRanking(getRequestInsertRanking("", rankingArtist.getIdx(), amount), rankingArtist.getName(), viewArtistVote);
                    }
                    else if (rankingType == RankingType.개인남 || rankingType == RankingType.개인여) {
                        insertRanking(getRequestInsertRanking(rankingArtist.getIdx(), "", amount), rankingArtist.getName(), viewArtistVote);
                    }
                }
            });
        }
    }

    /**
     * 학교 뷰 홀더
     */
    class RankingSchoolViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.root_layout)
        ViewGroup root;
        @BindView(R.id.view_ranking1)
        ImageView viewRanking1;
        @BindView(R.id.view_ranking2)
        ImageView viewRanking2;
        @BindView(R.id.view_ranking3)
        ImageView viewRanking3;
        @BindView(R.id.view_school_ranking)
        TextView viewSchoolRanking;
        @BindView(R.id.view_school_name)
        TextView viewSchoolName;
        @BindView(R.id.view_school_count)
        TextView viewSchoolCount;
        @BindView(R.id.progress_school_count)
        RoundCornerProgressBar progressSchoolCount;
        @BindView(R.id.view_school_image)
        ImageView viewSchoolImage;
        @BindView(R.id.button_artist_detail)
        ImageView viewArtistDetail;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.layout_content)
        LinearLayout layoutContent;

        /**
         * 생성자
         * @param itemView View
         */
        RankingSchoolViewHolder(View itemView) {
            // Only static icons are loaded here; school rows have no vote button or vote dialog.
            super(itemView);

            Glide.with(itemView).load(R.drawable.ic_ranking_1).apply(RequestOptions.fitCenterTransform()).into(viewRanking1);
            Glide.with(itemView).load(R.drawable.ic_ranking_2).apply(RequestOptions.fitCenterTransform()).into(viewRanking2);
            Glide.with(itemView).load(R.drawable.ic_ranking_3).apply(RequestOptions.fitCenterTransform()).into(viewRanking3);
            Glide.with(itemView).load(R.drawable.school72).apply(RequestOptions.fitCenterTransform()).into(viewSchoolImage);
            Glide.with(itemView).load(R.drawable.ic_rank_detail).apply(RequestOptions.fitCenterTransform()).into(viewArtistDetail);
        }
    }

    /**
     * RankingType
     */
    public enum RankingType {
        /**
         * Each header tab maps to one constant, and 그룹 is the default chosen in initData.
         */
        그룹(1),
        개인남(2),
        개인여(3),
        학교(4);

        private int code;

        RankingType(int code) {
            this.code = code;
        }
    }
}
