/*
 * Lets the logged-in user search schools by keyword and pick one as their school. A search runs
 * 100 ms after setup, on pull-to-refresh, on the search button and on the keyboard's search
 * action; each sends the keyword plus the user's email through Retrofit and passes the returned
 * list to setSearchedSchool, which fills a RecyclerView. Tapping a row or its choice label opens a
 * confirmation dialog whose OK sends an update request. On the success code the screen sets
 * RESULT_OK, plays a heart frame animation, shows a snackbar and closes after one second. A
 * floating menu opens screens for buying or switching hearts.
 */
package kr.co.ixtelor.app.activity;

import android.app.Activity;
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
import kr.co.ixtelor.app.service.model.School;
import kr.co.ixtelor.app.service.request.RequestSearchSchool;
import kr.co.ixtelor.app.service.request.RequestUpdateSchool;
import kr.co.ixtelor.app.util.CommonTask;
import kr.co.ixtelor.app.util.CommonUtils;
import kr.co.ixtelor.app.view.FloatingActionLayout;

import retrofit2.Call;
import retrofit2.Response;

public class SchoolSettingActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


    /**
     * Tag for the failure log in updateSchool.
     */
    public static final String TAG = "학교변경";

    @BindView(R.id.layout_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.view_enter_school)
    TextView viewEnterSchool;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.view_keyword)
    EditText viewKeyword;
    @BindView(R.id.view_search)
    TextView viewSearch;


    @BindView(R.id.heartAnimation)
    ImageView viewHeartAnimation;
    @BindView(R.id.view_fab_heart_buying)
    TextView viewFabHeartBuying;
    @BindView(R.id.view_fab_heart_switching)
    TextView viewFabHeartSwitching;
    @BindView(R.id.fab_heart_buying)
    FloatingActionLayout fabHeartBuying;
    @BindView(R.id.fab_heart_switch)
    FloatingActionLayout fabHeartSwitch;

    SceneAnimation heartAnimation;

    /**
     * Stays null until the first non-empty result, then is rebuilt on every non-empty result,
     * because every call in this class passes isClear true.
     */
    private BaseAdapter<School> schoolBaseAdapter;
    /**
     * Replaced with a new empty list in initData and on an empty result; the adapter constructor
     * receives whatever list this field holds at that moment.
     */
    private ArrayList<School> schools;

    private BaseActivity.ToolbarType toolbarType;


    private LinearLayoutManager layoutManager;

    /**
     * Twenty-eight frame drawables for the heart animation played after a successful update,
     * passed to SceneAnimation in array order.
     */
    int[] ImageHeart3 = {
            R.drawable.pinkheart3_0, R.drawable.pinkheart3_2, R.drawable.pinkheart3_4, R.drawable.pinkheart3_6, R.drawable.pinkheart3_8,
            R.drawable.pinkheart3_10, R.drawable.pinkheart3_12, R.drawable.pinkheart3_14, R.drawable.pinkheart3_16, R.drawable.pinkheart3_18,
            R.drawable.pinkheart3_20, R.drawable.pinkheart3_22, R.drawable.pinkheart3_24, R.drawable.pinkheart3_26, R.drawable.pinkheart3_28,
            R.drawable.pinkheart3_30, R.drawable.pinkheart3_32, R.drawable.pinkheart3_34, R.drawable.pinkheart3_36, R.drawable.pinkheart3_38,
            R.drawable.pinkheart3_40, R.drawable.pinkheart3_42, R.drawable.pinkheart3_44, R.drawable.pinkheart3_46, R.drawable.pinkheart3_48,
            R.drawable.pinkheart3_50, R.drawable.pinkheart3_52, R.drawable.pinkheart3_54
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        CommonUtils.log(getClass());

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_school_setting);

        // These inherited fields are looked up here, after setContentView and before initUi,
        // because initUi attaches click listeners to falHeart.
        falHeart = findViewById(R.id.fab_heart);
        likeCountRed = findViewById(R.id.like_count_red);
        likeCountPink = findViewById(R.id.like_count_pink);
        close = findViewById(R.id.close);

        close.setOnClickListener(view -> finish());

        // Order matters: initUi reads the toolbarType set by initIntent, and initData schedules
        // the first search, which needs the layout manager and listeners from initUi.
        initIntent(getIntent());
        initUi();
        initData();

    }


    @Override
    public void initIntent(Intent intent) {

        // A missing extra leaves toolbarType null, which is handed to setToolbar as is; an extra
        // of another type makes the cast throw.
        toolbarType = (ToolbarType) intent.getSerializableExtra(BaseIntentKey.ToolbarType);

    }

    @Override
    public void initUi() {

        setToolbar(R.id.toolbar, toolbarType, 5);

        if (getBaseTitleView() != null) {
            getBaseTitleView().setText(R.string.나의학교);
        }

        if (getBaseAppBarCollapsingLayout() != null) {
            // Fixes the collapsing area's height to 60 dp converted to pixels for this device.
            CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) getBaseAppBarCollapsingLayout().getLayoutParams();
            params.height = CommonTask.getDPValue(this, 60);
        }

        setGradientColor(viewSearch);
        setGradientColor(viewEnterSchool);

        swipeRefreshLayout.setOnRefreshListener(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // The button and the keyboard search action both run a fresh search with the current
        // keyword and replace the list.
        viewSearch.setOnClickListener(view -> searchSchool(getRequestSearchSchool(viewKeyword.getText().toString()), true));
        viewKeyword.setOnEditorActionListener((view, actionId, event) -> {

            // Returning false for other actions lets the EditText apply its default handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            searchSchool(getRequestSearchSchool(viewKeyword.getText().toString()), true);
            return true;
        });


        setGradientColor(viewFabHeartBuying);
        setGradientColor(viewFabHeartSwitching);

        getBaseLikeLayout().setVisibility(View.VISIBLE);

        iconOpen.setOnClickListener(view -> showFloatingAction());

        falHeart.setOnClickListener(view -> showFloatingAction());

        // Both screens are started with the same request code, so their results arrive under one
        // code.
        fabHeartBuying.setOnClickListener(view -> startActivityForResult(new Intent(SchoolSettingActivity.this, HeartBuyingActivity.class), BaseRequestCode.Setting));
        fabHeartSwitch.setOnClickListener(view -> startActivityForResult(new Intent(SchoolSettingActivity.this, HeartChangeActivity.class), BaseRequestCode.Setting));
    }

    /**
     * True while the buying and switching buttons are shown; each showFloatingAction call toggles
     * it.
     */
    private boolean fabShown = false;

    private void showFloatingAction() {

        // Closing: the hide is scheduled 300 ms out, then the out animations start, and the open
        // icon comes back.
        if (fabShown) {

            fabHeartBuying.postDelayed(() -> { if (!fabShown) fabHeartBuying.setVisibility(View.GONE); }, 300);
            fabHeartSwitch.postDelayed(() -> { if (!fabShown) fabHeartSwitch.setVisibility(View.GONE); }, 300);

            if (iconOpen != null) {
                iconOpen.setVisibility(View.VISIBLE);
            }

            fabHeartBuying.startAnimation(animationOutBuying);
            fabHeartSwitch.startAnimation(animationOutSwitching);
        } else {

            // Opening: the buttons must be visible before their in animations start, and the open
            // icon is hidden.
            fabHeartBuying.setVisibility(View.VISIBLE);
            fabHeartSwitch.setVisibility(View.VISIBLE);

            if (iconOpen != null) {
                iconOpen.setVisibility(View.GONE);
            }

            fabHeartBuying.startAnimation(animationInBuying);
            fabHeartSwitch.startAnimation(animationInSwitching);

        }
        // Flipped unconditionally; a delayed GONE still pending when the views are shown again
        // within 300 ms sees fabShown and leaves them visible.
        fabShown = !fabShown;
    }


    @Override
    public void initData() {

        // Starts from an empty list; the first search is posted 100 ms later on the empty view,
        // using whatever keyword the field holds then.
        this.schools = new ArrayList<>();

        empty.postDelayed(() -> searchSchool(getRequestSearchSchool(viewKeyword.getText().toString()), true), 100);

    }

    @Override
    public void onRefresh() {
        // Reloads with the current keyword and replaces the list; the spinner is stopped by
        // setSearchedSchool or by the failure paths.
        searchSchool(getRequestSearchSchool(viewKeyword.getText().toString()), true);
    }


    final void setGradientColor(TextView view) {

        // measure(0, 0) passes UNSPECIFIED specs, so the measured width is the view's own natural
        // width regardless of layout. The gradient runs from x 0 to that width and CLAMP holds the
        // end colors beyond it; a label measuring 180 px gets the start color at x 0 and the end
        // color from x 180 on.
        view.measure(0, 0);

        view.getPaint().setShader(new LinearGradient(0, 0, view.getMeasuredWidth(), 0, colorGradientStart, colorGradientEnd, Shader.TileMode.CLAMP));

    }


    private RequestSearchSchool getRequestSearchSchool(String searchValue) {

        RequestSearchSchool param = new RequestSearchSchool();
        param.setSearchValue(searchValue);
        // The logged-in user's email goes in as mId; this throws if there is no login user or
        // profile.
        param.setmId(getBaseApplication().getLoginUser().getUserProfile().getEmail());


        return param;
    }


    private void searchSchool(RequestSearchSchool param, boolean isClear) {

        // Only a null request skips the search, and getRequestSearchSchool always returns a new
        // object.
        if (param == null) {
            return;
        }

        // The keyboard is hidden 50 ms later, independently of the network call.
        viewKeyword.postDelayed(() -> {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(viewKeyword.getWindowToken(), 0);
        }, 50);

        // A client is built on every call; if none is returned the search is dropped with no UI
        // change.
        IApiService apiService = new BaseRetrofitClient<IApiService>(this).getClient(ServiceData.BASE_URL, IApiService.class);
        if (apiService == null) {
            return;
        }

        apiService.searchSchool(param).enqueue(new MyCallback<ResponseDefaultList<School>>(this) {

            @Override
            public void onResponse(Call<ResponseDefaultList<School>> call, Response<ResponseDefaultList<School>> response) {
                super.onResponse(call, response);

                // A non-2xx response only goes to MyCallback's handling and stops the refresh
                // spinner; a null body throws.
                if (response.isSuccessful()) {

                    ResponseDefaultList<School> defaultList = response.body();

                    // The record list and clear flag pass on unchanged; setSearchedSchool handles
                    // a null or empty list.
                    setSearchedSchool(defaultList.getRecord(), isClear);

                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }

            }

            @Override
            public void onFailure(Call<ResponseDefaultList<School>> call, Throwable t) {
                super.onFailure(call, t);
                swipeRefreshLayout.setRefreshing(false);
            }
        });

    }

    private void setSearchedSchool(ArrayList<School> schools, boolean isClearItems) {

        // A null or empty result shows the empty text and hides the list; the adapter is not
        // touched, so it keeps its old items while hidden.
        if (schools == null || schools.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

            this.schools = new ArrayList<>();
        } else {

            empty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // A new adapter is built when none exists or when clearing, replacing the
            // RecyclerView's adapter each time.
            if (schoolBaseAdapter == null || isClearItems) {

                // This passes the field this.schools, not the parameter schools that shadows it
                // here; the new results go in below through setItems or addAll.
                schoolBaseAdapter = new BaseAdapter<School>(SchoolSettingActivity.this, this.schools, recyclerView, layoutManager) {

                    @Override
                    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
                        View view = LayoutInflater.from(SchoolSettingActivity.this).inflate(R.layout.item_searched_school, parent, false);
                        return new SchoolViewHolder(view);
                    }

                    @Override
                    public void onBindData(RecyclerView.ViewHolder holder, School data, int position) {

                        SchoolViewHolder schoolViewHolder = (SchoolViewHolder) holder;

                        schoolViewHolder.viewSchoolName.setText(data.getName());
                        // Location is sido, a space, then gungu, so "X" and "Y" give "X Y"; a null
                        // sido makes the StringBuilder constructor throw.
                        schoolViewHolder.viewSchoolLocation.setText(new StringBuilder(data.getSido()).append(" ").append(data.getGungu()));
                        // The choice label's gradient is reapplied on every bind, measured from
                        // its current text.
                        setGradientColor(schoolViewHolder.viewSchoolChoice);

                        // The choice label and the whole row open the same confirmation; the
                        // message replaces the _SCHOOL placeholder with the school name, and OK
                        // sends the update for that school's idx.
                        schoolViewHolder.viewSchoolChoice.setOnClickListener(view -> {

                            MessageRoundHeartOkCancelDialog dialog = new MessageRoundHeartOkCancelDialog(SchoolSettingActivity.this, getString(R.string.학교변경_안내_메세지).replace("_SCHOOL", data.getName()), getString(R.string.학교변경_1주일_안내_메세지), R.drawable.ic_pink_heart_3_use, new MessageRoundHeartOkCancelDialog.OnOkCloseEventListener() {
                                @Override
                                public void onOk() {
                                    updateSchool(getRequestUpdateSchool(data.getIdx()));
                                }

                                @Override
                                public void onClose() {

                                }
                            });
                            dialog.setOkText(getString(R.string.나의_학교로_설정));
                            dialog.setAnimation(R.style.SlideInBottomSlideOutBottom);
                            dialog.show();

                        });

                        schoolViewHolder.root.setOnClickListener(v -> {

                            MessageRoundHeartOkCancelDialog dialog = new MessageRoundHeartOkCancelDialog(SchoolSettingActivity.this, getString(R.string.학교변경_안내_메세지).replace("_SCHOOL", data.getName()), getString(R.string.학교변경_1주일_안내_메세지), R.drawable.ic_pink_heart_3_use, new MessageRoundHeartOkCancelDialog.OnOkCloseEventListener() {
                                @Override
                                public void onOk() {
                                    updateSchool(getRequestUpdateSchool(data.getIdx()));
                                }

                                @Override
                                public void onClose() {

                                }
                            });
                            dialog.setOkText(getString(R.string.나의_학교로_설정));
                            dialog.setAnimation(R.style.SlideInBottomSlideOutBottom);
                            dialog.show();

                        });

                    }

                    // Does nothing, so no further pages are requested.
                    @Override
                    public void onLoadMore() {

                    }
                };

                recyclerView.setAdapter(schoolBaseAdapter);
            }

            // Replaces the adapter's items when clearing, otherwise appends to them.
            if (isClearItems) {
                schoolBaseAdapter.setItems(schools);
            } else {
                schoolBaseAdapter.addAll(schools);
            }

        }
        // Reached on both branches, so the spinner stops whenever a response body is handled.
        swipeRefreshLayout.setRefreshing(false);

    }


    final RequestUpdateSchool getRequestUpdateSchool(String schoolIdx) {

        // Throws if there is no login user or profile, as getRequestSearchSchool does.
        String email = getBaseApplication().getLoginUser().getUserProfile().getEmail();

        return new RequestUpdateSchool(email, schoolIdx);
    }


    final void updateSchool(RequestUpdateSchool param) {

        // Same guards as searchSchool: with a null request or client, nothing is sent.
        if (param == null) {
            return;
        }

        IApiService apiService = new BaseRetrofitClient<IApiService>(this).getClient(ServiceData.BASE_URL, IApiService.class);
        if (apiService == null) {
            return;
        }

        apiService.updateSchool(param).enqueue(new MyCallback<ResponseDefault>(this) {
            @Override
            public void onResponse(Call<ResponseDefault> call, Response<ResponseDefault> response) {
                super.onResponse(call, response);

                if (response.isSuccessful()) {

                    ResponseDefault body = response.body();

                    // The success check calls equals on the result code, so a null code throws
                    // here; the other two branches use TextUtils.equals, which accepts null. A
                    // code matching none of the three shows nothing.
                    if (body.getResult().equals(BaseResultCode.Ok.getCode())) {

                        // RESULT_OK reaches the calling screen; this screen then finishes 1000 ms
                        // later, after the animation and snackbar start.
                        setResult(Activity.RESULT_OK);

                        viewHeartAnimation.setVisibility(View.VISIBLE);
                        // Plays the ImageHeart3 frames on the image view that was just made
                        // visible.
                        heartAnimation = new SceneAnimation(viewHeartAnimation, ImageHeart3, 2, 2, false);

                        String message = getString(R.string.학교_변경_메세지);
                        TopSnackBarDialog snackbar = new TopSnackBarDialog(SchoolSettingActivity.this, null, message);
                        snackbar.setCancelable(false);
                        snackbar.setIcon(R.drawable.ok);
                        snackbar.show();

                        // The Handler is created on the thread running this callback, which
                        // Retrofit on Android makes the main thread, so finish runs there one
                        // second later.
                        new Handler().postDelayed(() -> finish(), 1000);

                    } else if (TextUtils.equals(body.getResult(), BaseResultCode.LackWeekSchool.getCode())) {

                        // For LackWeekSchool and LackHeart, only an OK dialog with that code's
                        // message is shown, and the screen stays open.
                        String message = BaseResultCode.LackWeekSchool.getMessage(SchoolSettingActivity.this);
                        new MessageOkDialog(SchoolSettingActivity.this, null, message).show();

                    } else if (TextUtils.equals(body.getResult(), BaseResultCode.LackHeart.getCode())) {

                        String message = BaseResultCode.LackHeart.getMessage(SchoolSettingActivity.this);
                        new MessageOkDialog(SchoolSettingActivity.this, null, message).show();

                    }

                }

            }

            @Override
            public void onFailure(Call<ResponseDefault> call, Throwable t) {
                super.onFailure(call, t);
                // String.valueOf turns a null message into the text "null".
                Log.e(TAG, String.valueOf(t.getMessage()));
            }
        });

    }


    /**
     * Non-static inner class, so each holder keeps a reference to the activity;
     * SchoolSettingActivity$SchoolViewHolder_ViewBinding fills its four fields from the row's ids.
     */
    class SchoolViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.root_layout)
        ViewGroup root;
        @BindView(R.id.view_school_name)
        TextView viewSchoolName;
        @BindView(R.id.view_school_location)
        TextView viewSchoolLocation;
        @BindView(R.id.view_choice)
        TextView viewSchoolChoice;

        SchoolViewHolder(View v) {
            super(v);
        }
    }

}
