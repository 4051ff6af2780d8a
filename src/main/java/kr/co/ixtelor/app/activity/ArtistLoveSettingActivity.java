/*
 * Lets the logged-in user search artists by name and choose one as their favourite. A search can
 * come from the search button, the keyboard search action, pull-to-refresh or a delayed call at
 * startup. Each search builds a request from the keyword and the user's email, sends it through
 * Retrofit, and hands the reply to setFavoriteArtists, which shows either the list or an empty
 * label. Tapping a row or its heart opens a confirm dialog, and OK sends a selection request. On
 * an Ok result code the screen sets RESULT_OK, plays a heart frame animation with a top snackbar,
 * and finishes one second later.
 */
package kr.co.ixtelor.app.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import butterknife.BindView;

import java.util.ArrayList;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.base.BaseRequestCode;
import kr.co.ixtelor.app.base.SceneAnimation;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.base.adapter.BaseAdapter;
import kr.co.ixtelor.app.base.adapter.viewholder.BaseRecyclerViewHolder;
import kr.co.ixtelor.app.base.service.BaseResultCode;
import kr.co.ixtelor.app.base.service.BaseRetrofitClient;
import kr.co.ixtelor.app.base.service.MyCallback;
import kr.co.ixtelor.app.base.service.response.ResponseDefault;
import kr.co.ixtelor.app.base.service.response.ResponseDefaultList;
import kr.co.ixtelor.app.dialog.MessageOkDialog;
import kr.co.ixtelor.app.dialog.MessageRoundHeartOkCancelDialog;
import kr.co.ixtelor.app.dialog.TopSnackBarDialog;
import kr.co.ixtelor.app.service.IApiService;
import kr.co.ixtelor.app.service.ServiceData;
import kr.co.ixtelor.app.service.model.FavoriteArtist;
import kr.co.ixtelor.app.service.request.RequestFavoriteArtists;
import kr.co.ixtelor.app.service.request.RequestSelectFavoriteArtist;
import kr.co.ixtelor.app.util.CommonTask;
import kr.co.ixtelor.app.util.CommonUtils;
import kr.co.ixtelor.app.view.FloatingActionLayout;

import retrofit2.Call;
import retrofit2.Response;

public class ArtistLoveSettingActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = "최애설정";

    @BindView(R.id.view_keyword)
    EditText viewKeyword;
    @BindView(R.id.view_search)
    TextView viewSearch;
    @BindView(R.id.view_enter_artist)
    TextView viewEnterArtist;
    @BindView(R.id.view_fab_heart_buying)
    TextView viewFabHeartBuying;
    @BindView(R.id.view_fab_heart_switching)
    TextView viewFabHeartSwitching;
    @BindView(R.id.heartAnimation)
    ImageView viewHeartAnimation;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.layout_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.fab_heart_buying)
    FloatingActionLayout fabHeartBuying;
    @BindView(R.id.fab_heart_switch)
    FloatingActionLayout fabHeartSwitch;
    /**
     * Whether the two heart FABs are currently open. The delayed hide runnables in
     * showFloatingAction read it when they run.
     */
    private boolean fabShown = false;

    /**
     * Read from the launching intent. When it equals ToolbarType.TITLE, a successful selection
     * also starts MainActivity. A missing extra gives null, which skips that step.
     */
    ToolbarType toolbarType;

    SceneAnimation heartAnimation;

    private ArrayList<FavoriteArtist> favoriteArtists;
    private BaseAdapter<FavoriteArtist> favoriteArtistAdapter;
    /**
     * Frame drawables passed to SceneAnimation after a successful selection. There are 28 entries,
     * with suffixes 0 to 54 in steps of 2.
     */
    int[] ImageHeart3 = {
            R.drawable.pinkheart3_0,
            R.drawable.pinkheart3_2,
            R.drawable.pinkheart3_4,
            R.drawable.pinkheart3_6,
            R.drawable.pinkheart3_8,
            R.drawable.pinkheart3_10,
            R.drawable.pinkheart3_12,
            R.drawable.pinkheart3_14,
            R.drawable.pinkheart3_16,
            R.drawable.pinkheart3_18,
            R.drawable.pinkheart3_20,
            R.drawable.pinkheart3_22,
            R.drawable.pinkheart3_24,
            R.drawable.pinkheart3_26,
            R.drawable.pinkheart3_28,
            R.drawable.pinkheart3_30,
            R.drawable.pinkheart3_32,
            R.drawable.pinkheart3_34,
            R.drawable.pinkheart3_36,
            R.drawable.pinkheart3_38,
            R.drawable.pinkheart3_40,
            R.drawable.pinkheart3_42,
            R.drawable.pinkheart3_44,
            R.drawable.pinkheart3_46,
            R.drawable.pinkheart3_48,
            R.drawable.pinkheart3_50,
            R.drawable.pinkheart3_52,
            R.drawable.pinkheart3_54
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.log(getClass());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_artist_love_setting);
        // These lookups must follow setContentView, because the views exist only once the layout
        // is inflated.
        falHeart = findViewById(R.id.fab_heart);
        likeCountRed = findViewById(R.id.like_count_red);
        likeCountPink = findViewById(R.id.like_count_pink);
        close = findViewById(R.id.close);
        close.setOnClickListener(view -> finish());
        // initIntent runs before initUi because initUi builds the toolbar from toolbarType.
        initIntent(getIntent());
        initUi();
        initData();


    }

    @Override
    public void initIntent(Intent intent) {
        toolbarType = (ToolbarType) intent.getSerializableExtra(BaseIntentKey.ToolbarType);
    }

    @Override
    public void initUi() {
        // Uses the toolbar type taken from the intent, so it varies with how the screen was
        // opened.
        setToolbar(R.id.toolbar, toolbarType, 5);

        if (getBaseTitleView() != null) {
            getBaseTitleView().setText(R.string.최애_변경);
        }
        if (getBaseAppBarCollapsingLayout() != null) {
            CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) getBaseAppBarCollapsingLayout().getLayoutParams();
            // Converts 60 dp to pixels for the collapsing layout's height.
            layoutParams.height = CommonTask.getDPValue(this, 60);
        }

        setGradientColor(viewSearch);
        setGradientColor(viewEnterArtist);

        swipeRefreshLayout.setOnRefreshListener(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The button and the keyboard search action both run a refreshing search on the current
        // keyword text. The listener returns true only for IME_ACTION_SEARCH, leaving other
        // actions to default handling.
        viewSearch.setOnClickListener(view -> searchFavoriteArtists(getRequestFavoriteArtists(viewKeyword.getText().toString()), true));
        viewKeyword.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchFavoriteArtists(getRequestFavoriteArtists(viewKeyword.getText().toString()), true);
                return true;
            }
            return false;
        });

        setGradientColor(viewFabHeartBuying);
        setGradientColor(viewFabHeartSwitching);

        getBaseLikeLayout().setVisibility(View.VISIBLE);

        iconOpen.setOnClickListener(view -> showFloatingAction());
        falHeart.setOnClickListener(view -> showFloatingAction());
        // Both FABs start their activity for result with the same request code,
        // BaseRequestCode.Setting.
        fabHeartBuying.setOnClickListener(view -> startActivityForResult(new Intent(this, HeartBuyingActivity.class), BaseRequestCode.Setting));
        fabHeartSwitch.setOnClickListener(view -> startActivityForResult(new Intent(this, HeartChangeActivity.class), BaseRequestCode.Setting));
    }

    /**
     * Toggles the two heart FABs. On hide, GONE is posted 300 ms later so the out animations can
     * play while the views are still visible, unless they are shown again meanwhile. fabShown is
     * flipped at the end either way.
     */
    private void showFloatingAction() {
        if (fabShown) {
            fabHeartBuying.postDelayed(() -> {
                // Checks fabShown when the runnable runs, not when it was posted. If the user
                // reopens within 300 ms, the flag is true again and the view stays visible.
                if (!fabShown) fabHeartBuying.setVisibility(View.GONE);
            }, 300);
            fabHeartSwitch.postDelayed(() -> {
                if (!fabShown) fabHeartSwitch.setVisibility(View.GONE);
            }, 300);
            // The open icon is shown while the FABs hide and hidden while they show.
            if (iconOpen != null) {
                iconOpen.setVisibility(View.VISIBLE);
            }
            fabHeartBuying.startAnimation(animationOutBuying);
            fabHeartSwitch.startAnimation(animationOutSwitching);
        } else {
            fabHeartBuying.setVisibility(View.VISIBLE);
            fabHeartSwitch.setVisibility(View.VISIBLE);
            if (iconOpen != null) {
                iconOpen.setVisibility(View.GONE);
            }
            fabHeartBuying.startAnimation(animationInBuying);
            fabHeartSwitch.startAnimation(animationInSwitching);
        }
        // Flipped after the runnables are posted, so they see the new value. For example, a hide
        // at t=0 sets fabShown to false, and at t=300 the runnable finds false and sets GONE.
        fabShown = !fabShown;
    }

    @Override
    public void initData() {
        // Gives the first adapter a non-null backing list.
        favoriteArtists = new ArrayList<>();
        // The first search is posted 100 ms later rather than run at once. It uses whatever text
        // the keyword field holds at that moment.
        viewEnterArtist.postDelayed(() ->
                searchFavoriteArtists(getRequestFavoriteArtists(viewKeyword.getText().toString()), true)
                , 100);

    }

    @Override
    public void onRefresh() {
        // The swipe gesture repeats the search with refresh=true, so the list is replaced rather
        // than appended to.
        searchFavoriteArtists(getRequestFavoriteArtists(viewKeyword.getText().toString()), true);
    }

    private void setGradientColor(TextView textView) {
        // measure(0, 0) uses UNSPECIFIED in both dimensions, which gives the text's natural width
        // before layout.
        textView.measure(0, 0);
        // The gradient runs from x=0 to the measured width, and CLAMP keeps the end colour beyond
        // it. For a width of 120 px, the start colour sits at 0, the end colour at 120, and
        // anything past 120 stays the end colour.
        textView.getPaint().setShader(new LinearGradient(0, 0, textView.getMeasuredWidth(), 0,
                colorGradientStart, colorGradientEnd, Shader.TileMode.CLAMP));
    }

    private RequestFavoriteArtists getRequestFavoriteArtists(String name) {
        RequestFavoriteArtists requestFavoriteArtists = new RequestFavoriteArtists();
        requestFavoriteArtists.setName(name);
        // The logged-in user's email goes into mId, so each search is tied to that user.
        requestFavoriteArtists.setmId(getBaseApplication().getLoginUser().getUserProfile().getEmail());

        return requestFavoriteArtists;
    }

    private void searchFavoriteArtists(RequestFavoriteArtists requestFavoriteArtists, boolean refresh) {
        if (requestFavoriteArtists == null) {
            return;
        }
        // Hides the soft keyboard 50 ms later through a post on the keyword field, whatever
        // triggered the search.
        viewKeyword.postDelayed(() -> {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(viewKeyword.getWindowToken(), 0);
        }, 50);
        // A new Retrofit client is built for each search. If getClient yields null, no request is
        // sent.
        IApiService service = new BaseRetrofitClient<IApiService>(this).getClient(ServiceData.BASE_URL, IApiService.class);
        if (service == null) {
            return;
        }
        service.getFavoriteArtistList(requestFavoriteArtists).enqueue(new MyCallback<ResponseDefaultList<FavoriteArtist>>(this) {
            @Override
            public void onResponse(Call<ResponseDefaultList<FavoriteArtist>> call, Response<ResponseDefaultList<FavoriteArtist>> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    // A successful HTTP reply passes the body's record list on with the caller's
                    // refresh flag. A non-2xx reply only stops the spinner and leaves the list
                    // unchanged.
                    setFavoriteArtists(response.body().getRecord(), refresh);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<ResponseDefaultList<FavoriteArtist>> call, Throwable t) {
                super.onFailure(call, t);
                // Stops the pull-to-refresh spinner on failure, as an error status does. On success,
                // setFavoriteArtists does the same.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * A null or empty list shows the empty label, hides the RecyclerView and resets
     * favoriteArtists, leaving the adapter as it is. Otherwise the adapter is rebuilt when none
     * exists or refresh is true. Refresh then replaces the items with setItems, while a
     * non-refresh call appends them with addAll.
     */
    private void setFavoriteArtists(ArrayList<FavoriteArtist> list, boolean refresh) {
        if (list == null || list.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            favoriteArtists = new ArrayList<>();
        } else {
            empty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (favoriteArtistAdapter == null || refresh) {
                // Each rebuild wraps favoriteArtists together with the shared RecyclerView and
                // layout manager.
                favoriteArtistAdapter = new BaseAdapter<FavoriteArtist>(this, favoriteArtists, recyclerView, layoutManager) {
                    @Override
                    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
                        View view = LayoutInflater.from(ArtistLoveSettingActivity.this).inflate(R.layout.item_favorite_artist, parent, false);
                        return new FavoriteArtistViewHolder(view);
                    }

                    @Override
                    public void onBindData(RecyclerView.ViewHolder holder, FavoriteArtist item, int position) {
                        FavoriteArtistViewHolder favoriteArtistViewHolder = (FavoriteArtistViewHolder) holder;

                        // Glide loads the artist image with a circle crop into the row's
                        // ImageView.
                        Glide.with(ArtistLoveSettingActivity.this).load(item.getImageUrl()).apply(RequestOptions.circleCropTransform()).into(favoriteArtistViewHolder.viewArtistImage);
                        favoriteArtistViewHolder.viewArtistName.setText(item.getName());
                        // Shows the love count followed by the string R.string.명. A count of 12
                        // gives "12" plus that text.
                        favoriteArtistViewHolder.viewArtistCount.setText(String.format("%s%s", item.getCountLove(), getString(R.string.명)));
                        // The heart is selected only when the user's getLoveMost equals this
                        // item's idx. TextUtils.equals is also true when both values are null.
                        favoriteArtistViewHolder.viewArtistLike.setSelected(TextUtils.equals(getBaseApplication().getLoginUser().getUserProfile().getLoveMost(), item.getIdx()));
                        favoriteArtistViewHolder.viewArtistLike.setOnClickListener(view -> {
                            // The message template's "_NAME" is replaced with the artist's name.
                            // OK sends a selection request for this item's idx, and closing does
                            // nothing.
                            MessageRoundHeartOkCancelDialog dialog = new MessageRoundHeartOkCancelDialog(ArtistLoveSettingActivity.this,
                                    getString(R.string.최애설정_안내_메세지).replace("_NAME", item.getName()), getString(R.string.최애선택_1주일_안내_메세지),
                                    R.drawable.ic_pink_heart_3_use, new MessageRoundHeartOkCancelDialog.OnOkCloseEventListener() {
                                @Override
                                public void onOk() {
                                    setFavoriteArtist(getRequestSelectFavoriteArtist(item.getIdx()));
                                }

                                @Override
                                public void onClose() {

                                }
                            });
                            dialog.setOkText(getString(R.string.최애로_설정));
                            dialog.setAnimation(R.style.SlideInBottomSlideOutBottom);
                            dialog.show();
                        });
                        favoriteArtistViewHolder.root.setOnClickListener(view -> {
                            // Tapping the row asks the same question as tapping the heart.
                            MessageRoundHeartOkCancelDialog dialog = new MessageRoundHeartOkCancelDialog(ArtistLoveSettingActivity.this,
                                    getString(R.string.최애설정_안내_메세지).replace("_NAME", item.getName()), getString(R.string.최애선택_1주일_안내_메세지),
                                    R.drawable.ic_pink_heart_3_use, new MessageRoundHeartOkCancelDialog.OnOkCloseEventListener() {
                                @Override
                                public void onOk() {
                                    setFavoriteArtist(getRequestSelectFavoriteArtist(item.getIdx()));
                                }

                                @Override
                                public void onClose() {

                                }
                            });
                            dialog.setOkText(getString(R.string.최애로_설정));
                            dialog.setAnimation(R.style.SlideInBottomSlideOutBottom);
                            dialog.show();
                        });

                    }

                    @Override
                    public void onLoadMore() {

                    }
                };
                // Attaches the newly built adapter to the RecyclerView.
                recyclerView.setAdapter(favoriteArtistAdapter);
            }
            if (refresh) {
                favoriteArtistAdapter.setItems(list);
            } else {
                favoriteArtistAdapter.addAll(list);
            }
        }
        // Runs on every path through this method, including the empty case, so the pull-to-refresh
        // spinner always stops.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * One row's views. The fields are package-private so the binding class in the same package can
     * assign them.
     */
    class FavoriteArtistViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.root_layout)
        ViewGroup root;
        @BindView(R.id.view_artist_name)
        TextView viewArtistName;
        @BindView(R.id.view_artist_count)
        TextView viewArtistCount;
        @BindView(R.id.view_artist_image)
        ImageView viewArtistImage;
        @BindView(R.id.view_artist_like)
        ImageView viewArtistLike;

        FavoriteArtistViewHolder(View itemView) {
            super(itemView);
        }
    }

    final void startMainActivity() {
        // Called only after a successful selection when toolbarType is TITLE.
        startActivity(new Intent(this, MainActivity.class));
    }

    final RequestSelectFavoriteArtist getRequestSelectFavoriteArtist(String artistIdx) {
        // Pairs the logged-in user's email with the chosen artist's idx.
        return new RequestSelectFavoriteArtist(getBaseApplication().getLoginUser().getUserProfile().getEmail(), artistIdx);
    }

    final void setFavoriteArtist(RequestSelectFavoriteArtist requestSelectFavoriteArtist) {
        if (requestSelectFavoriteArtist == null) {
            return;
        }
        IApiService service = new BaseRetrofitClient<IApiService>(this).getClient(ServiceData.BASE_URL, IApiService.class);
        // Unlike searchFavoriteArtists, this method checks the Call it receives for null rather
        // than the service.
        Call<ResponseDefault> call = service.selectFavoriteArtist(requestSelectFavoriteArtist);
        if (call == null) {
            return;
        }
        call.enqueue(new MyCallback<ResponseDefault>(this) {
            @Override
            public void onResponse(Call<ResponseDefault> call, Response<ResponseDefault> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    // The body's result code chooses the branch: Ok, LackWeekArtistLove or
                    // LackHeart. Any other code shows nothing.
                    if (response.body().getResult().equals(BaseResultCode.Ok.getCode())) {
                        // The result is set before finish runs, so the calling screen receives
                        // RESULT_OK.
                        setResult(RESULT_OK);
                        if (toolbarType == ToolbarType.TITLE) {
                            startMainActivity();
                        }
                        viewHeartAnimation.setVisibility(View.VISIBLE);
                        // The animation view is made visible first, then SceneAnimation is built
                        // over the ImageHeart3 frames.
                        heartAnimation = new SceneAnimation(viewHeartAnimation, ImageHeart3, 2, 2, false);
                        String msg = getString(R.string.최애_변경_메세지);
                        TopSnackBarDialog dialog = new TopSnackBarDialog(ArtistLoveSettingActivity.this, null, msg);
                        // The snackbar cannot be dismissed by the user, so the success message
                        // stays up until finish.
                        dialog.setCancelable(false);
                        dialog.setIcon(R.drawable.ok);
                        dialog.show();

                        // Finishing after 1000 ms leaves time for the animation and the snackbar
                        // to be seen.
                        new Handler().postDelayed(ArtistLoveSettingActivity.this::finish, 1000);

                    } else if (TextUtils.equals(response.body().getResult(), BaseResultCode.LackWeekArtistLove.getCode())) {
                        // The dialog text comes from the result code itself through getMessage.
                        String msg = BaseResultCode.LackWeekArtistLove.getMessage(ArtistLoveSettingActivity.this);
                        MessageOkDialog dialog = new MessageOkDialog(ArtistLoveSettingActivity.this, null, msg);
                        dialog.show();
                    } else if (TextUtils.equals(response.body().getResult(), BaseResultCode.LackHeart.getCode())) {
                        String msg = BaseResultCode.LackHeart.getMessage(ArtistLoveSettingActivity.this);
                        MessageOkDialog dialog = new MessageOkDialog(ArtistLoveSettingActivity.this, null, msg);
                        dialog.show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseDefault> call, Throwable t) {
                super.onFailure(call, t);
                // String.valueOf writes "null" when the throwable has no message.
                Log.e(TAG, String.valueOf(t.getMessage()));
            }
        });
    }
}
