/*
 * Builds the signed-in user's my-page screen: profile, heart balances, roulette tickets, favourite
 * artist, school, and four preview lists of star cards, items, friends and heart history.
 * onCreateView sends a user without a login to sign-in; otherwise it binds the views, wires the
 * click handlers in initUi and calls loadMyPage, whose response goes to setMyPage. setMyPage
 * copies the result onto the application's login user, fills the views, and creates each list
 * adapter the first time, later only replacing its items. The page reloads on pull-to-refresh, on
 * a successful friend heart gift, and when a screen opened with BaseRequestCode.Setting returns
 * RESULT_OK.
 */
package kr.co.ixtelor.app.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.activity.ArtistLoveBoardActivity;
import kr.co.ixtelor.app.activity.ArtistLoveSettingActivity;
import kr.co.ixtelor.app.activity.FaqActivity;
import kr.co.ixtelor.app.activity.HeartBuyingActivity;
import kr.co.ixtelor.app.activity.HeartChangeActivity;
import kr.co.ixtelor.app.activity.ItemApplyActivity;
import kr.co.ixtelor.app.activity.MyFriendsActivity;
import kr.co.ixtelor.app.activity.MyFriendsAddActivity;
import kr.co.ixtelor.app.activity.MyHeartHistoryActivity;
import kr.co.ixtelor.app.activity.MyItemActivity;
import kr.co.ixtelor.app.activity.MyStarCardActivity;
import kr.co.ixtelor.app.activity.MyStarCardColorActivity;
import kr.co.ixtelor.app.activity.NoticeActivity;
import kr.co.ixtelor.app.activity.PhoneCertificationOneActivity;
import kr.co.ixtelor.app.activity.QnaActivity;
import kr.co.ixtelor.app.activity.RouletteActivity;
import kr.co.ixtelor.app.activity.SchoolSettingActivity;
import kr.co.ixtelor.app.activity.SignInActivity;
import kr.co.ixtelor.app.activity.UserSettingActivity;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.base.BaseRequestCode;
import kr.co.ixtelor.app.base.BaseType;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.base.adapter.BaseAdapter;
import kr.co.ixtelor.app.base.adapter.viewholder.BaseRecyclerViewHolder;
import kr.co.ixtelor.app.base.fragment.BaseFragment;
import kr.co.ixtelor.app.base.service.BaseResultCode;
import kr.co.ixtelor.app.base.service.BaseRetrofitClient;
import kr.co.ixtelor.app.base.service.MyCallback;
import kr.co.ixtelor.app.base.service.response.ResponseDefault;
import kr.co.ixtelor.app.base.service.response.ResponseDefaultObject;
import kr.co.ixtelor.app.dialog.HeartPresentDialog;
import kr.co.ixtelor.app.dialog.TopSnackBarDialog;
import kr.co.ixtelor.app.service.IApiService;
import kr.co.ixtelor.app.service.ServiceData;
import kr.co.ixtelor.app.service.model.Friend;
import kr.co.ixtelor.app.service.model.Heart;
import kr.co.ixtelor.app.service.model.Item;
import kr.co.ixtelor.app.service.model.MyPage;
import kr.co.ixtelor.app.service.model.StarCard;
import kr.co.ixtelor.app.service.request.RequestMyPage;
import kr.co.ixtelor.app.service.request.RequestUpdateHeart;
import kr.co.ixtelor.app.util.CommonTask;
import kr.co.ixtelor.app.util.CommonUtils;
import kr.co.ixtelor.app.view.CircleBarIndicator;

import retrofit2.Call;
import retrofit2.Response;

public class MyFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = "마이페이지";

    /**
     * These are created in initUi and handed to the adapters built in setMyPage. The heart and
     * friend lists scroll vertically, the item and card lists horizontally.
     */
    private LinearLayoutManager linearLayoutManagerHeartHistory;
    private LinearLayoutManager linearLayoutManagerFriendHistory;
    private LinearLayoutManager linearLayoutManagerItemHistory;
    private LinearLayoutManager linearLayoutManagerCardHistory;
    /**
     * Each adapter stays null until its list first comes back non-empty. setMyPage uses that null
     * to choose between building the adapter and calling setItems on the one already attached.
     */
    private BaseAdapter<Heart> heartBaseAdapter;
    private BaseAdapter<Friend> friendBaseAdapter;
    private BaseAdapter<Item> itemBaseAdapter;
    private BaseAdapter<StarCard> cardBaseAdapter;
    /**
     * Read in initUi before any gradient is made. An int left at 0 would give a gradient of fully
     * transparent colour.
     */
    private int colorGradientStart;
    private int colorGradientEnd;
    /**
     * Copied from the last MyPage in setMyPage and checked by the two change buttons. Any value
     * other than "Y", including null before the first response arrives, shows a notice instead of
     * opening the setting screen.
     */
    private String mostLoveCheck;
    private String schoolCheck;

    public static MyFragment newInstance() {
        return new MyFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        CommonUtils.log(getClass());
        // Without an action bar or a logged-in user nothing can be shown. The sign-in screen is
        // started with flags that clear the current task, and null is returned, so initUi and
        // initData never run and the bound view fields stay null.
        if (getBaseActionBar() == null || getBaseApplication().getLoginUser() == null) {
            Intent intent = new Intent(getContext(), SignInActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivityForResult(intent, 0);
            return null;
        }

        getBaseActionBar().hide();
        clearFixedAppBarLayout();
        setToolbarType(BaseActivity.ToolbarType.NO_TOOL_BAR);

        View view = inflater.inflate(R.layout.fragment_my, container, false);
        // Binding must come before initUi and initData, because both use the bound view fields.
        ButterKnife.bind(MyFragment.this, view);

        initUi();
        initData();

        return view;
    }

    @Override
    public void initUi() {
        getBaseLikeLayout().setVisibility(View.GONE);
        getBaseIconOpen().setVisibility(View.GONE);

        // The colours are read before the setGradientColor calls below, which put them into each
        // label's shader.
        colorGradientStart = ContextCompat.getColor(getContext(), R.color.colorGradientStart);
        colorGradientEnd = ContextCompat.getColor(getContext(), R.color.colorGradientEnd);

        // The school card is shown only when CommonTask.getNationCode() equals exactly "k";
        // otherwise it is removed from layout.
        cardViewSchool.setVisibility(TextUtils.equals(CommonTask.getNationCode(), "k") ? View.VISIBLE : View.GONE);

        Glide.with(this).load(R.drawable.bg_dark_star)
                .apply(RequestOptions.centerCropTransform())
                .into(viewBackground);

        setGradientColor(viewUserHeart);
        setGradientColor(viewHeartBuying);
        setGradientColor(viewHeartSwitching);
        setGradientColor(viewRoulette);
        setGradientColor(viewPremiumRoulette);
        setGradientColor(viewFavoriteArtist);
        setGradientColor(viewFavoriteArtistChange);
        setGradientColor(viewSchool);
        setGradientColor(viewSchoolChange);
        setGradientColor(viewHeartHistory);
        setGradientColor(viewHeartHistoryViewAll);
        setGradientColor(viewItemHistory);
        setGradientColor(viewItemHistoryViewAll);
        setGradientColor(viewCardHistory);
        setGradientColor(viewCardHistoryViewAll);
        setGradientColor(viewFriendHistory);
        setGradientColor(viewFriendHistoryViewAll);
        setGradientColor(viewFriendAdd);
        setGradientColor(viewSupport);

        linearLayoutManagerHeartHistory = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        linearLayoutManagerFriendHistory = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        linearLayoutManagerItemHistory = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        linearLayoutManagerCardHistory = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);

        recyclerViewHeartHistory.setLayoutManager(linearLayoutManagerHeartHistory);
        recyclerViewFriendHistory.setLayoutManager(linearLayoutManagerFriendHistory);
        recyclerViewItemHistory.setLayoutManager(linearLayoutManagerItemHistory);
        recyclerViewCardHistory.setLayoutManager(linearLayoutManagerCardHistory);
        // A swipe gesture calls onRefresh on this fragment, which reloads the whole page.
        swipeRefreshLayout.setOnRefreshListener(this);

        // Screens opened with BaseRequestCode.Setting make onActivityResult reload the page when
        // they finish with RESULT_OK.
        viewSetting.setOnClickListener(view -> {
            startActivityForResult(new Intent(getContext(), UserSettingActivity.class), BaseRequestCode.Setting);
        });

        viewHeartBuying.setOnClickListener(view -> {
            startActivityForResult(new Intent(getContext(), HeartBuyingActivity.class), BaseRequestCode.Setting);
        });

        viewHeartSwitching.setOnClickListener(view -> {
            startActivityForResult(new Intent(getContext(), HeartChangeActivity.class), BaseRequestCode.Setting);
        });

        // Both roulette buttons open the same activity. They differ only in the RouletteType
        // extra: 1 here and 2 for the premium button.
        viewRouletteJoin.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), RouletteActivity.class);
            intent.putExtra(BaseIntentKey.RouletteType, 1);
            startActivityForResult(intent, BaseRequestCode.Setting);
        });

        viewPremiumRouletteJoin.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), RouletteActivity.class);
            intent.putExtra(BaseIntentKey.RouletteType, 2);
            startActivityForResult(intent, BaseRequestCode.Setting);
        });

        // Any mostLoveCheck other than "Y" shows the notice dialog and does not open the artist
        // setting screen.
        viewFavoriteArtistChange.setOnClickListener(view -> {
            if (TextUtils.equals(mostLoveCheck, "Y")) {
                startArtistLoveSetting();
            } else {
                TopSnackBarDialog dialog = new TopSnackBarDialog(getContext(), null, getContext().getString(R.string.최애선택_1주일_안내_메세지));
                dialog.setCancelable(false);
                dialog.setIcon(R.drawable.ic_alert_gradient);
                dialog.show();
                // The Handler binds to the click's thread, the main thread, and dismisses the
                // dialog after 1000 ms. Because setCancelable(false) is set, this timer is what
                // closes the dialog.
                new Handler().postDelayed(() -> {
                    dialog.dismiss();
                }, 1000);
            }
        });

        // The artist index and name come from the MyPage that setMyPage stored on the login user.
        viewFavoriteArtistBoard.setOnClickListener(view -> {
            MyPage myPage = getBaseApplication().getLoginUser().getMyPage();
            Intent intent = new Intent(getContext(), ArtistLoveBoardActivity.class);
            intent.putExtra(BaseIntentKey.ToolbarType, BaseActivity.ToolbarType.BACK_TITLE);
            intent.putExtra(BaseIntentKey.ArtistIdx, myPage.getLoveMostIdx());
            intent.putExtra(BaseIntentKey.ArtistName, myPage.getLoveMostName());
            startActivity(intent);
        });

        viewSchoolChange.setOnClickListener(view -> {
            // Same rule as the favourite-artist button, using schoolCheck from the last loaded
            // page.
            if (TextUtils.equals(schoolCheck, "Y")) {
                startSchoolSetting();
            } else {
                TopSnackBarDialog dialog = new TopSnackBarDialog(getContext(), null, getContext().getString(R.string.학교변경_1주일_안내_메세지));
                dialog.setCancelable(false);
                dialog.setIcon(R.drawable.ic_alert_gradient);
                dialog.show();
                new Handler().postDelayed(() -> {
                    dialog.dismiss();
                }, 1000);
            }
        });

        // The card screen is opened for a result, so a RESULT_OK return reloads the page. The
        // item, heart-history and support screens below use startActivity, so returning from them
        // reloads nothing.
        viewCardHistoryViewAll.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), MyStarCardActivity.class);
            startActivityForResult(intent, BaseRequestCode.Setting);
        });

        viewItemHistoryViewAll.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), MyItemActivity.class);
            startActivity(intent);
        });

        viewFriendAdd.setOnClickListener(view -> {
            // A stored phone flag of "N" sends the user to phone certification first. A successful
            // certification sets the flag to "Y" in onActivityResult, so the next tap opens the
            // friends-add screen.
            if (TextUtils.equals(getBaseApplication().getLoginUser().getMyPage().getPhoneYn(), "N")) {
                startPhoneCertification();
            } else {
                Intent intent = new Intent(getContext(), MyFriendsAddActivity.class);
                startActivityForResult(intent, BaseRequestCode.Setting);
            }
        });

        viewFriendHistoryViewAll.setOnClickListener(view -> {
            if (TextUtils.equals(getBaseApplication().getLoginUser().getMyPage().getPhoneYn(), "N")) {
                startPhoneCertification();
            } else {
                Intent intent = new Intent(getContext(), MyFriendsActivity.class);
                startActivityForResult(intent, BaseRequestCode.Setting);
            }
        });

        viewHeartHistoryViewAll.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), MyHeartHistoryActivity.class);
            startActivity(intent);
        });

        layoutViewSupportQna.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), QnaActivity.class);
            startActivity(intent);
        });

        layoutViewSupportNotice.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), NoticeActivity.class);
            startActivity(intent);
        });

        layoutViewSupportFaq.setOnClickListener(view -> {
            Intent intent = new Intent(getContext(), FaqActivity.class);
            startActivity(intent);
        });
    }

    @Override
    public void initData() {
        // This first load happens from onCreateView, right after initUi.
        loadMyPage(getRequestMyPage());
    }

    @Override
    public void onRefresh() {
        loadMyPage(getRequestMyPage());
    }

    /**
     * Only RESULT_OK results are handled; a cancelled screen changes nothing. The two inner
     * switches are checked independently of each other.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case BaseRequestCode.Setting:
                        loadMyPage(getRequestMyPage());
                        break;
                }

                switch (requestCode) {
                    case BaseRequestCode.UpdatePhone:
                        // Only the cached MyPage on the login user is changed. The next loadMyPage
                        // replaces it with the server's value.
                        getBaseApplication()
                                .getLoginUser()
                                .getMyPage()
                                .setPhoneYn("Y");
                        break;
                }
                break;
        }
    }

    private void setGradientColor(TextView textView) {
        // Measuring with 0, 0 (unspecified mode) gives the label's natural width before layout has
        // run. The gradient spans x 0 to that width, and CLAMP keeps the end colours beyond it.
        // For example, a label measuring 240 px starts at colorGradientStart at x 0 and reaches
        // colorGradientEnd at x 240.
        textView.measure(0,0);
        textView
                .getPaint()
                .setShader(new LinearGradient(
                                0, 0,
                                textView.getMeasuredWidth(), 0,
                                colorGradientStart,
                                colorGradientEnd,
                                Shader.TileMode.CLAMP
                        )
                );
    }

    /**
     * This uses BaseRequestCode.UpdatePhone, so onActivityResult marks the phone flag instead of
     * reloading the page.
     */
    private void startPhoneCertification() {
        Intent intent = new Intent(getContext(), PhoneCertificationOneActivity.class);
        startActivityForResult(intent, BaseRequestCode.UpdatePhone);
    }

    /**
     * Row holder for the heart-history list. The binding class fills root, indicator and
     * viewContent from item_heart_history.
     */
    class HeartHistoryViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.root_layout)
        ViewGroup root;
        @BindView(R.id.circleBarIndicator)
        CircleBarIndicator indicator;
        @BindView(R.id.view_content)
        TextView viewContent;

        HeartHistoryViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * This is a non-static inner class, so its constructor reads the fragment's gradient colours.
     * initUi sets those colours before setMyPage can create the friend adapter.
     */
    class FriendHistoryViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.root_layout)
        ViewGroup root;
        @BindView(R.id.view_profile)
        ImageView viewProfile;
        @BindView(R.id.view_name)
        TextView viewName;
        @BindView(R.id.view_send_item)
        TextView viewSendItem;
        @BindView(R.id.view_send_heart)
        TextView viewSendHeart;

        FriendHistoryViewHolder(View itemView) {
            super(itemView);
            // Unlike setGradientColor, the gradient width here is a fixed 200 px rather than
            // measured. Text past x 200 keeps colorGradientEnd.
            viewSendItem
                    .getPaint()
                    .setShader(new LinearGradient(0, 0,
                            200f,0,
                            colorGradientStart, colorGradientEnd,
                            Shader.TileMode.CLAMP)
                    );
            viewSendHeart
                    .getPaint()
                    .setShader(new LinearGradient(0, 0,
                            200f,0,
                            colorGradientStart, colorGradientEnd,
                            Shader.TileMode.CLAMP)
                    );
        }
    }

    /**
     * Row holder for the horizontal item list, filled from item_item_history_my.
     */
    class ItemHistoryViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.root_layout)
        CardView rootView;
        @BindView(R.id.card)
        ImageView card;
        @BindView(R.id.view_card_name)
        TextView cardName;

        ItemHistoryViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Row holder for the horizontal star-card list, filled from item_card_history.
     */
    class CardHistoryViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.root_layout)
        CardView rootView;
        @BindView(R.id.card)
        ImageView card;

        CardHistoryViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Builds the my-page request from the logged-in user's email and the current nation code. It
     * needs a login user with a profile.
     */
    final RequestMyPage getRequestMyPage() {
        return new RequestMyPage(
                getBaseApplication().getLoginUser().getUserProfile().getEmail(),
                CommonTask.getNationCode());
    }

    /**
     * A new Retrofit client is built for each call. A null request or a null service returns
     * without sending anything.
     */
    final void loadMyPage(RequestMyPage requestMyPage) {
        if (requestMyPage == null) {
            return;
        }

        BaseRetrofitClient<IApiService> retrofitClient = new BaseRetrofitClient<>(getContext());
        IApiService service = retrofitClient.getClient(ServiceData.BASE_URL, IApiService.class);

        if (service == null) {
            return;
        }

        Call<ResponseDefaultObject<MyPage>> call = service.loadMyPage(requestMyPage);
        call.enqueue(new MyCallback<ResponseDefaultObject<MyPage>>(getContext()) {
            @Override
            public void onResponse(Call<ResponseDefaultObject<MyPage>> call, Response<ResponseDefaultObject<MyPage>> response) {
                super.onResponse(call, response);
                // A successful HTTP status passes the record to setMyPage, which also stops the
                // refresh spinner. Any other status only stops the spinner.
                if (response.isSuccessful()) {
                    setMyPage(response.body().getRecord());
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<ResponseDefaultObject<MyPage>> call, Throwable t) {
                super.onFailure(call, t);
                // String.valueOf turns a null message into "null", so Log.e always receives a
                // string.
                Log.e(TAG, String.valueOf(t.getMessage()));
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void setMyPage(MyPage myPage) {
        // A response that arrives after the fragment has detached has no context. In that case
        // nothing is written, not even the spinner state.
        if (getContext() == null) {
            return;
        }
        // The name, image URL and whole MyPage go onto the shared login user. Click handlers,
        // getRequestMyPage and getRequestUpdateHeart read them from there later.
        getBaseApplication().getLoginUser().getUserProfile().setName(myPage.getName());
        getBaseApplication().getLoginUser().getUserProfile().setImageUrl(myPage.getProfileImageUrl());
        getBaseApplication().getLoginUser().setMyPage(myPage);
        Glide.with(getContext()).load(getBaseApplication().getLoginUser().getUserProfile().getImageUrl())
                .apply(RequestOptions.circleCropTransform())
                .into(viewUserImage);

        viewUserName.setText(new StringBuilder(getBaseApplication().getLoginUser().getUserProfile().getName()));
        viewUserIdentity.setText(new StringBuilder(getBaseApplication().getLoginUser().getUserProfile().getEmail()));
        // The level text is the 레벨 string, a space, then the level value, for example the label
        // followed by " 7".
        viewUserLevel.setText(new StringBuilder(getString(R.string.레벨)).append(" ").append(myPage.getLevel()));
        // The count replaces the _COUNT marker in the resource text. For example, a red-heart
        // value of "12" puts 12 where _COUNT stood.
        viewUserRedHeart.setText(new StringBuilder(
                getString(R.string.레드하트_COUNT_개)
                        .replace("_COUNT", myPage.getRedHeart())));
        viewUserPinkHeart.setText(new StringBuilder(
                getString(R.string.핑크하트_COUNT_개)
                        .replace("_COUNT", myPage.getPinkHeart())));

        if (Integer.valueOf(myPage.getRoulette()) > 0) {
            viewRouletteJoin.setText(new StringBuilder(getString(R.string.돌리기_이용권_COUNT_가능).replace("_COUNT", myPage.getRoulette())));
        } else {
            viewRouletteJoin.setText(new StringBuilder(getString(R.string.돌리기_이용권_COUNT_가능).replace("_COUNT", myPage.getRoulette())));
        }

        // The premium ticket count uses the same template as the normal roulette button.
        viewPremiumRouletteJoin.setText(new StringBuilder(getString(R.string.돌리기_이용권_COUNT_가능).replace("_COUNT", myPage.getPremiumRoulette())));

        // The same favourite-artist image is loaded twice: circle-cropped for the avatar, and
        // fit-centred for the profile background.
        Glide.with(getContext()).load(myPage.getLoveMostImage())
                .apply(RequestOptions.circleCropTransform())
                .into(viewFavoriteArtistImage);

        Glide.with(getContext()).load(myPage.getLoveMostImage())
                .apply(RequestOptions.fitCenterTransform())
                .into(viewImageProfileBackground);

        viewFavoriteArtistName.setText(new StringBuilder(myPage.getLoveMostName()));
        // Saved for the favourite-artist change button's "Y" check.
        mostLoveCheck = myPage.getMostLoveYn();

        // An empty or null school shows the not-selected placeholder string instead.
        viewSchoolName.setText(new StringBuilder(
                TextUtils.isEmpty(myPage.getSchool()) ?
                        getString(R.string.나의_학교가_아직_선택되지_않았습니다) : myPage.getSchool()));
        schoolCheck = myPage.getSchoolYn();

        // All four sections follow one pattern. A null or empty list shows its empty label and
        // hides the RecyclerView. Otherwise the list is shown, the adapter is built on first use,
        // and later loads pass the new list to setItems.
        if (myPage.getStarCardList() != null && myPage.getStarCardList().size() != 0) {
            viewCardHistoryEmpty.setVisibility(View.GONE);
            recyclerViewCardHistory.setVisibility(View.VISIBLE);
            if (cardBaseAdapter == null) {
                cardBaseAdapter = new BaseAdapter<StarCard>(getContext(), myPage.getStarCardList(), recyclerViewCardHistory, linearLayoutManagerCardHistory) {

                    @Override
                    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
                        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_card_history, parent, false);
                        return new CardHistoryViewHolder(itemView);
                    }

                    @Override
                    public void onBindData(RecyclerView.ViewHolder holder, final StarCard starCard, int position) {
                        CardHistoryViewHolder cardHistoryViewHolder = (CardHistoryViewHolder) holder;

                        Glide.with(getContext()).load(starCard.getImgUrl())
                                .apply(RequestOptions.centerCropTransform())
                                .into(cardHistoryViewHolder.card);

                        // The colour screen receives the card's index, image URL and colour flag,
                        // plus the card's idx under the plain "imagePosition" key. It is opened
                        // for a result, so a RESULT_OK return reloads the page.
                        cardHistoryViewHolder.rootView.setOnClickListener(view -> {
                            Intent intent = new Intent(getContext(), MyStarCardColorActivity.class);
                            intent.putExtra(BaseIntentKey.FandomGoCardIdx, starCard.getGroupImageIdx());
                            intent.putExtra(BaseIntentKey.FandomGoCardImgUrl, starCard.getImgUrl());
                            intent.putExtra(BaseIntentKey.FandomGoCardColorYn, starCard.getColorYn());
                            intent.putExtra("imagePosition", starCard.getIdx());
                            startActivityForResult(intent, BaseRequestCode.Setting);
                        });
                    }

                    // Left empty because the preview lists never fetch further pages.
                    @Override
                    public void onLoadMore() {
                    }
                };
                recyclerViewCardHistory.setAdapter(cardBaseAdapter);
            } else {
                cardBaseAdapter.setItems(myPage.getStarCardList());
            }
        } else {
            viewCardHistoryEmpty.setVisibility(View.VISIBLE);
            recyclerViewCardHistory.setVisibility(View.GONE);
        }

        if (myPage.getItemList() != null && myPage.getItemList().size() != 0) {
            viewItemHistoryEmpty.setVisibility(View.GONE);
            recyclerViewItemHistory.setVisibility(View.VISIBLE);
            if (itemBaseAdapter == null) {
                itemBaseAdapter = new BaseAdapter<Item>(getContext(), myPage.getItemList(), recyclerViewItemHistory, linearLayoutManagerItemHistory) {
                    @Override
                    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
                        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_item_history_my, parent, false);
                        return new ItemHistoryViewHolder(itemView);
                    }

                    @Override
                    public void onBindData(RecyclerView.ViewHolder holder, final Item item, int position) {
                        ItemHistoryViewHolder itemHistoryViewHolder = (ItemHistoryViewHolder) holder;

                        Glide.with(getContext()).load(item.getImgUrl())
                                .apply(RequestOptions.centerCropTransform())
                                .into(itemHistoryViewHolder.card);
                        itemHistoryViewHolder.cardName.setText(item.getName());

                        itemHistoryViewHolder.rootView.setOnClickListener(view -> {
                            // An item whose type equals "4" shows the 신정불가안내 notice instead of the
                            // apply screen. Its 1000 ms dismissal is posted through
                            // viewCardHistory.
                            if (TextUtils.equals(item.getItemType(), "4")) {
                                TopSnackBarDialog dialog = new TopSnackBarDialog(getContext(), null, getContext().getString(R.string.신정불가안내));
                                dialog.setCancelable(false);
                                dialog.setIcon(R.drawable.ic_alert_gradient);
                                dialog.show();
                                viewCardHistory.postDelayed(() -> {
                                    dialog.dismiss();
                                }, 1000);
                            } else {
                                // The apply screen gets the item name as title, a white title
                                // background and the item code. A RESULT_OK return reloads the
                                // page.
                                Intent intent = new Intent(getContext(), ItemApplyActivity.class);
                                intent.putExtra(BaseIntentKey.Title, item.getName());
                                intent.putExtra(BaseIntentKey.TitleBackColor, Color.WHITE);
                                intent.putExtra(BaseIntentKey.Code, item.getCode());
                                startActivityForResult(intent, BaseRequestCode.Setting);
                            }
                        });
                    }

                    @Override
                    public void onLoadMore() {
                    }
                };
                recyclerViewItemHistory.setAdapter(itemBaseAdapter);
            } else {
                itemBaseAdapter.setItems(myPage.getItemList());
            }
        } else {
            viewItemHistoryEmpty.setVisibility(View.VISIBLE);
            recyclerViewItemHistory.setVisibility(View.GONE);
        }
        if (myPage.getFriendList() != null && myPage.getFriendList().size() != 0) {
            viewFriendHistoryEmpty.setVisibility(View.GONE);
            recyclerViewFriendHistory.setVisibility(View.VISIBLE);
            if (friendBaseAdapter == null) {
                friendBaseAdapter = new BaseAdapter<Friend>(getContext(), myPage.getFriendList(), recyclerViewFriendHistory, linearLayoutManagerFriendHistory) {
                    @Override
                    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
                        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_friend_preview, parent, false);
                        return new FriendHistoryViewHolder(itemView);
                    }

                    @Override
                    public void onBindData(RecyclerView.ViewHolder holder, final Friend friend, int position) {
                        FriendHistoryViewHolder friendHistoryViewHolder = (FriendHistoryViewHolder) holder;

                        Glide.with(getContext()).load(friend.getImgUrl())
                                .apply(RequestOptions.circleCropTransform())
                                .into(friendHistoryViewHolder.viewProfile);
                        friendHistoryViewHolder.viewName.setText(friend.getName());

                        friendHistoryViewHolder.viewSendItem.setOnClickListener(view -> {
                            // Opens MyItemActivity with this friend's identity and name as extras,
                            // for a result that reloads on RESULT_OK.
                            Intent intent = new Intent(getContext(), MyItemActivity.class);
                            intent.putExtra(BaseIntentKey.FriendIdentity, friend.getFriendIdentity());
                            intent.putExtra(BaseIntentKey.FriendName, friend.getName());
                            startActivityForResult(intent, BaseRequestCode.Setting);
                        });

                        friendHistoryViewHolder.viewSendHeart.setOnClickListener(view -> {
                            // The friend's name replaces the _FRIENDNAME marker in the dialog
                            // heading.
                            StringBuilder stringBuilder = new StringBuilder(getString(R.string.에게_하트를_선물합니다).replace("_FRIENDNAME", friend.getName()));
                            HeartPresentDialog dialog = new HeartPresentDialog(
                                    getContext(),
                                    null,
                                    stringBuilder.toString(),
                                    getString(R.string.하트선물_취소불가_안내),
                                    new HeartPresentDialog.OnSendEventListener() {
                                        @Override
                                        public void onSend1() {
                                            // Each button sends a "present" of the red-heart kind,
                                            // with the count as the string "1", "10" or "100" and
                                            // an empty message. updateHeart handles the server's
                                            // answer.
                                            updateHeart(getRequestUpdateHeart("present", BaseType.HeartKind.레드하트.getCode(), friend.getFriendIdentity(), "1", ""));
                                        }

                                        @Override
                                        public void onSend10() {
                                            updateHeart(getRequestUpdateHeart("present", BaseType.HeartKind.레드하트.getCode(), friend.getFriendIdentity(), "10", ""));
                                        }

                                        @Override
                                        public void onSend100() {
                                            updateHeart(getRequestUpdateHeart("present", BaseType.HeartKind.레드하트.getCode(), friend.getFriendIdentity(), "100", ""));
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    }
                            );

                            dialog.setAnimation(R.style.SlideInBottomSlideOutBottom);
                            dialog.show();
                        });

                        friendHistoryViewHolder.root.setOnClickListener(view -> {
                        });
                    }

                    @Override
                    public void onLoadMore() {
                    }
                };
                recyclerViewFriendHistory.setAdapter(friendBaseAdapter);
            } else {
                friendBaseAdapter.setItems(myPage.getFriendList());
            }
        } else {
            viewFriendHistoryEmpty.setVisibility(View.VISIBLE);
            recyclerViewFriendHistory.setVisibility(View.GONE);
        }
        if (myPage.getHeartList() != null && myPage.getHeartList().size() != 0) {
            viewHeartHistoryEmpty.setVisibility(View.GONE);
            recyclerViewHeartHistory.setVisibility(View.VISIBLE);
            if (heartBaseAdapter == null) {
                heartBaseAdapter = new BaseAdapter<Heart>(getContext(), myPage.getHeartList(), recyclerViewHeartHistory, linearLayoutManagerHeartHistory) {

                    @Override
                    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
                        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_heart_history, parent, false);
                        return new HeartHistoryViewHolder(itemView);
                    }

                    @Override
                    public void onBindData(RecyclerView.ViewHolder holder, final Heart heart, int position) {
                        HeartHistoryViewHolder heartHistoryViewHolder = (HeartHistoryViewHolder) holder;
                        // Unknown kind or type codes leave the row text empty.
                        heartHistoryViewHolder.viewContent.setText("");
                        // Both the activity kind and the heart type are looked up by their server
                        // codes. The message is built only when both are found.
                        BaseType.MyActivityKind myActivityKind = BaseType.MyActivityKind.findType(heart.getKind());
                        HeartType heartType = HeartType.findType(heart.getType());

                        if (heartType != null && myActivityKind != null) {
                            String message = heartType.getMessage(getContext());
                            // Worked example: if the kind message is the red-heart name and the
                            // amount is "5", the template's _HEART becomes that name and _COUNT
                            // becomes 5. The name markers are filled only when a value is present.
                            message = message.replace("_HEART", myActivityKind.getMessage(getContext()));
                            message = message.replace("_COUNT", heart.getAmount());
                            if (!TextUtils.isEmpty(heart.getName())) {
                                message = message.replace("_ARTISTNAME", heart.getName());
                            }
                            if (!TextUtils.isEmpty(heart.getUserName())) {
                                message = message.replace("_FRIENDNAME", heart.getUserName());
                            }

                            // One red heart converts to ten pink hearts
                            if (heartType == HeartType.하트변환사용) {
                                // The template is fetched again, so the generic replacements above
                                // are dropped. A red kind with amount "3" gives _TOCOUNT 30. A
                                // pink kind with amount "25" gives 25 / 10 = 2, because integer
                                // division drops the remainder.
                                message = heartType.getMessage(getContext());
                                if (myActivityKind == BaseType.MyActivityKind.레드하트) {
                                    message = message.replace("_HEART", getString(R.string.레드하트));
                                    message = message.replace("_COUNT", heart.getAmount());
                                    message = message.replace("_TOHEART", getString(R.string.핑크하트));
                                    message = message.replace("_TOCOUNT", String.valueOf(Integer.valueOf(heart.getAmount()) * 10));
                                } else if (myActivityKind == BaseType.MyActivityKind.핑크하트) {
                                    message = message.replace("_HEART", getString(R.string.핑크하트));
                                    message = message.replace("_COUNT", heart.getAmount());
                                    message = message.replace("_TOHEART", getString(R.string.레드하트));
                                    message = message.replace("_TOCOUNT", String.valueOf(Integer.valueOf(heart.getAmount()) / 10));
                                }
                            }

                            // Item gifts, sent or received, replace the whole message with the
                            // item templates, filling in _ITEM and _FRIENDNAME.
                            if (heartType == HeartType.선물보냄 && myActivityKind == BaseType.MyActivityKind.아이템) {
                                message = getString(R.string.HeartType_아이템선물보냄)
                                        .replace("_ITEM", heart.getItemName())
                                        .replace("_FRIENDNAME", heart.getUserName());
                            } else if (heartType == HeartType.선물받음 && myActivityKind == BaseType.MyActivityKind.아이템) {
                                message = getString(R.string.HeartType_아이템선물받음)
                                        .replace("_ITEM", heart.getItemName())
                                        .replace("_FRIENDNAME", heart.getUserName());
                            }

                            heartHistoryViewHolder.viewContent.setText(message);
                        }

                        // The row's adapter position is passed to the indicator each time the row
                        // is bound.
                        heartHistoryViewHolder.indicator.setPosition(position);

                        heartHistoryViewHolder.root.setOnClickListener(view -> {
                        });
                    }

                    @Override
                    public void onLoadMore() {
                    }
                };
                recyclerViewHeartHistory.setAdapter(heartBaseAdapter);
            } else {
                heartBaseAdapter.setItems(myPage.getHeartList());
            }
        } else {
            viewHeartHistoryEmpty.setVisibility(View.VISIBLE);
            recyclerViewHeartHistory.setVisibility(View.GONE);
        }

        // The spinner stops only after every section has been redrawn.
        swipeRefreshLayout.setRefreshing(false);
    }

    private void startArtistLoveSetting() {
        Intent intent = new Intent(getContext(), ArtistLoveSettingActivity.class);
        intent.putExtra(BaseIntentKey.ToolbarType, BaseActivity.ToolbarType.TITLE_CLOSE_GRADIENT);
        startActivityForResult(intent, BaseRequestCode.Setting);
    }

    private void startSchoolSetting() {
        Intent intent = new Intent(getContext(), SchoolSettingActivity.class);
        intent.putExtra(BaseIntentKey.ToolbarType, BaseActivity.ToolbarType.TITLE_CLOSE_GRADIENT);
        startActivityForResult(intent, BaseRequestCode.Setting);
    }

    /**
     * The parameter order differs from the RequestUpdateHeart constructor, which takes email, send
     * type, count, friend identity, heart type and message. Keep that mapping when changing either
     * one.
     */
    final RequestUpdateHeart getRequestUpdateHeart(String sendType, String heartType, String friendIdentity, String heartCount, String heartMessage) {
        return new RequestUpdateHeart(getBaseApplication().getLoginUser().getUserProfile().getEmail(), sendType, heartCount, friendIdentity, heartType, heartMessage);
    }

    /**
     * Sends a heart gift and reports the server's result code in a snack bar dismissed after 1000
     * ms. Only an Ok result reloads the page. Other codes and non-success HTTP statuses show
     * nothing.
     */
    final void updateHeart(RequestUpdateHeart requestUpdateHeart) {

        if (requestUpdateHeart == null) {
            return;
        }

        BaseRetrofitClient<IApiService> retrofitClient = new BaseRetrofitClient<>(getContext());
        IApiService service = retrofitClient.getClient(ServiceData.BASE_URL, IApiService.class);
        Call<ResponseDefault> call = service.updateHeart(requestUpdateHeart);
        if (call == null) {
            return;
        }

        call.enqueue(new MyCallback<ResponseDefault>(getContext()) {
            @Override
            public void onResponse(Call<ResponseDefault> call, Response<ResponseDefault> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    if (response.body().getResult().equals(BaseResultCode.Ok.getCode())) {
                        TopSnackBarDialog dialog = new TopSnackBarDialog(getContext(), null, getString(R.string.친구에게_하트_선물));
                        dialog.setIcon(R.drawable.ok);
                        // The reload waits for the dialog's dismissal, so the updated heart counts
                        // appear after the one-second message.
                        dialog.setOnDismissListener(dialogInterface -> {
                            loadMyPage(getRequestMyPage());
                        });
                        dialog.show();
                        recyclerViewFriendHistory.postDelayed(() -> {
                            dialog.dismiss();
                        }, 1000);
                    } else if (TextUtils.equals(response.body().getResult(), BaseResultCode.LackWeek.getCode())) {
                        TopSnackBarDialog dialog = new TopSnackBarDialog(getContext(), null, BaseResultCode.LackWeek.getMessage(getContext()));
                        dialog.setIcon(R.drawable.ic_alert_gradient);
                        dialog.show();
                        viewBackground.postDelayed(() -> {
                            dialog.dismiss();
                        }, 1000);
                    } else if (TextUtils.equals(response.body().getResult(), BaseResultCode.LackHeart.getCode())) {
                        TopSnackBarDialog dialog = new TopSnackBarDialog(getContext(), null, BaseResultCode.LackHeart.getMessage(getContext()));
                        dialog.setIcon(R.drawable.ic_alert_gradient);
                        dialog.show();
                        viewBackground.postDelayed(() -> {
                            dialog.dismiss();
                        }, 1000);
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseDefault> call, Throwable t) {
                super.onFailure(call, t);
                // A network failure is only logged; no dialog is shown.
                Log.e(TAG, String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * Maps the server's heart-history type codes to string templates. The heart adapter fills
     * those templates' markers (_HEART, _COUNT, _ARTISTNAME, _FRIENDNAME, _TOHEART, _TOCOUNT,
     * _ITEM) from each record.
     */
    public enum HeartType {
        구매("buy", "구매하였습니다.", R.string.HeartType_구매),
        경품적립("item", "획득하였습니다.", R.string.HeartType_경품적립),
        랭킹투표_개인("artist", "랭킹투표에 사용하였습니다.", R.string.HeartType_랭킹투표_개인),
        랭킹투표_그룹("group", "랭킹투표에 사용하였습니다.", R.string.HeartType_랭킹투표_그룹),
        퀴즈풀이("quiz", "퀴즈풀이에 사용하였습니다.", R.string.HeartType_퀴즈풀이),
        팬덤고_카드획득("fandomgo", "팬덤고카드 획득에 사용하였습니다.", R.string.HeartType_팬덤고_카드획득),
        선물보냄("presentS", "선물했습니다.", R.string.HeartType_선물보냄),
        선물받음("presentR", "선물받았습니다.", R.string.HeartType_선물받음),
        최애변경("loveMost", "최애변경에 사용하였습니다.", R.string.HeartType_최애변경),
        출석("attend", "출석보상으로 받았습니다.", R.string.HeartType_출석),
        하트변환사용("changeUse", "사용하였습니다.", R.string.HeartType_하트변환사용),
        학교변경("school", "학교변경에 사용하였습니다.", R.string.HeartType_학교변경),
        팬덤룰렛("roulette", "팬덤룰렛에 사용하였습니다.", R.string.HeartType_팬덤룰렛);

        private String code;
        private String description;
        private int stringResId;

        HeartType(String code, String description, int stringResId) {
            this.code = code;
            this.description = description;
            this.stringResId = stringResId;
        }

        public String getCode() {
            return code;
        }

        public String getMessage(Context context) {
            // The text comes from the resource for the given context. The description field is not
            // used to build messages.
            return context.getString(stringResId);
        }

        /**
         * A linear scan using TextUtils.equals. A code that matches no constant, or a null code,
         * gives null, and the heart adapter then leaves the row text cleared.
         */
        public static HeartType findType(String code) {
            for (HeartType heartType : HeartType.values()) {
                if (TextUtils.equals(heartType.code, code)) {
                    return heartType;
                }
            }
            return null;
        }
    }

    /**
     * All of the following are bound from fragment_my by ButterKnife.bind in onCreateView. They
     * stay null when onCreateView returns early for sign-in.
     */
    @BindView(R.id.layout_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.view_setting)
    ImageView viewSetting;
    @BindView(R.id.view_bg)
    ImageView viewBackground;
    @BindView(R.id.view_user_id)
    TextView viewUserIdentity;
    @BindView(R.id.view_user_image)
    ImageView viewUserImage;
    @BindView(R.id.view_user_name)
    TextView viewUserName;
    @BindView(R.id.view_user_level)
    TextView viewUserLevel;
    @BindView(R.id.view_user_red_heart)
    TextView viewUserRedHeart;
    @BindView(R.id.view_user_pink_heart)
    TextView viewUserPinkHeart;
    @BindView(R.id.view_favorite_artist_image)
    ImageView viewFavoriteArtistImage;
    @BindView(R.id.view_favorite_artist_name)
    TextView viewFavoriteArtistName;
    @BindView(R.id.view_roulette_join)
    TextView viewRouletteJoin;
    @BindView(R.id.view_user_heart)
    TextView viewUserHeart;
    @BindView(R.id.view_heart_buying)
    TextView viewHeartBuying;
    @BindView(R.id.view_heart_switching)
    TextView viewHeartSwitching;
    @BindView(R.id.view_roulette)
    TextView viewRoulette;
    @BindView(R.id.view_premium_roulette)
    TextView viewPremiumRoulette;
    @BindView(R.id.view_premium_roulette_join)
    TextView viewPremiumRouletteJoin;
    @BindView(R.id.view_favorite_artist)
    TextView viewFavoriteArtist;
    @BindView(R.id.view_favorite_artist_change)
    TextView viewFavoriteArtistChange;
    @BindView(R.id.view_favorite_artist_board)
    TextView viewFavoriteArtistBoard;
    @BindView(R.id.view_heart_history)
    TextView viewHeartHistory;
    @BindView(R.id.view_heart_history_view_all)
    TextView viewHeartHistoryViewAll;
    @BindView(R.id.recycler_view_heart_history)
    RecyclerView recyclerViewHeartHistory;
    @BindView(R.id.view_empty_heart_history)
    TextView viewHeartHistoryEmpty;
    @BindView(R.id.view_item_history)
    TextView viewItemHistory;
    @BindView(R.id.view_item_history_view_all)
    TextView viewItemHistoryViewAll;
    @BindView(R.id.recycler_view_item_history)
    RecyclerView recyclerViewItemHistory;
    @BindView(R.id.view_empty_item_history)
    TextView viewItemHistoryEmpty;
    @BindView(R.id.view_card_history)
    TextView viewCardHistory;
    @BindView(R.id.view_card_history_view_all)
    TextView viewCardHistoryViewAll;
    @BindView(R.id.recycler_view_card_history)
    RecyclerView recyclerViewCardHistory;
    @BindView(R.id.view_empty_card_history)
    TextView viewCardHistoryEmpty;
    @BindView(R.id.view_school)
    TextView viewSchool;
    @BindView(R.id.view_school_name)
    TextView viewSchoolName;
    @BindView(R.id.view_school_change)
    TextView viewSchoolChange;
    @BindView(R.id.view_friend_history)
    TextView viewFriendHistory;
    @BindView(R.id.view_friend_history_view_all)
    TextView viewFriendHistoryViewAll;
    @BindView(R.id.recycler_view_friend_history)
    RecyclerView recyclerViewFriendHistory;
    @BindView(R.id.view_empty_friend_history)
    TextView viewFriendHistoryEmpty;
    @BindView(R.id.view_friend_count)
    TextView viewFriendCount;
    @BindView(R.id.view_friend_add)
    TextView viewFriendAdd;
    @BindView(R.id.view_support)
    TextView viewSupport;
    @BindView(R.id.view_faq)
    TextView viewSupportFaq;
    @BindView(R.id.layout_view_faq)
    LinearLayout layoutViewSupportFaq;
    @BindView(R.id.view_notice)
    TextView viewSupportNotice;
    @BindView(R.id.layout_view_notice)
    LinearLayout layoutViewSupportNotice;
    @BindView(R.id.view_qna)
    TextView viewSupportQna;
    @BindView(R.id.layout_view_qna)
    LinearLayout layoutViewSupportQna;
    @BindView(R.id.view_image_profile_background)
    ImageView viewImageProfileBackground;
    @BindView(R.id.card_view_school)
    CardView cardViewSchool;
}
