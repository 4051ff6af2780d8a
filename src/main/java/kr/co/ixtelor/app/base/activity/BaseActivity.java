/*
 * Gives every screen a shared frame: a loading dialog, a toolbar whose look depends on
 * ToolbarType, and an optional heart counter with buy and switch buttons. setContentView binds the
 * subclass with ButterKnife, then looks up the shared toolbar and heart views by id, leaving null
 * where the layout lacks them. After the subclass's onCreate, onPostCreate shows back and close
 * only when they have a click listener. While the counter is visible, onResume refreshes the heart
 * counts from the server. Server calls go through BaseRetrofitClient and MyCallback, and their
 * results are written into the views and the application's login user.
 */
package kr.co.ixtelor.app.base.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.activity.AppSystemActivity;
import kr.co.ixtelor.app.base.BaseApplication;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.base.IBaseApplication;
import kr.co.ixtelor.app.base.dialog.BaseTransparentProgressDialog;
import kr.co.ixtelor.app.base.service.BaseRetrofitClient;
import kr.co.ixtelor.app.base.service.MyCallback;
import kr.co.ixtelor.app.base.service.response.ResponseDefaultObject;
import kr.co.ixtelor.app.service.IApiService;
import kr.co.ixtelor.app.service.ServiceData;
import kr.co.ixtelor.app.service.model.IpAddress;
import kr.co.ixtelor.app.service.model.LoginUser;
import kr.co.ixtelor.app.service.model.MyHeartCount;
import kr.co.ixtelor.app.service.request.RequestMyHeartCount;
import kr.co.ixtelor.app.util.CommonTask;
import kr.co.ixtelor.app.view.FloatingActionLayout;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 모든 화면의 바탕. 화면은 onCreate 에서 setContentView 뒤에 initIntent, initUi, initData 를 차례로 부른다.
 * <p>
 * 툴바와 하트 뷰는 layout_base_toolbar(AppBarLayout) 와 layout_base_heart(merge, CoordinatorLayout 의 자식들)에 있고,
 * 화면 레이아웃이 include 하면 setContentView 가 id 로 찾아 둔다 (없는 뷰는 null).
 */
public abstract class BaseActivity extends AppCompatActivity implements IBaseApplication, IAppBarLayout, IHeartGif {

    /**
     * 툴바 모양. TITLE: 제목만, BACK_TITLE: 흰 바탕 제목과 닫기, TITLE_CLOSE_GRADIENT: 그라디언트 제목과 닫기,
     * NO_TOOL_BAR: 툴바 숨김, RANKING_FRAGMENT: 랭킹 탭의 제목
     */
    public enum ToolbarType {
        TITLE, BACK_TITLE, TITLE_CLOSE_GRADIENT, NO_TOOL_BAR, RANKING_FRAGMENT
    }

    /**
     * 서버 요청 중 보이는 로딩 (BaseRetrofitClient 가 보이고 MyCallback 이 닫는다)
     */
    public BaseTransparentProgressDialog loadingProgress;

    protected TextView title;
    protected ImageView back;
    /**
     * A subclass that sets a listener on close in onCreate gets the button shown by onPostCreate;
     * setToolbarType with a closable type adds finish as the listener if none is set.
     */
    protected ImageView close;

    protected FloatingActionLayout falHeart;
    protected TextView likeCountRed;
    protected TextView likeCountPink;
    protected ImageView iconOpen;

    protected ImageView viewGifHeart1;
    protected ImageView viewGifHeart5;
    protected ImageView viewGifHeartAll;

    /**
     * Each animation is loaded as its own object, even though buying and switching use the same
     * resources, so the two layouts never share one Animation's timing state.
     */
    protected Animation animationInBuying;
    protected Animation animationOutBuying;
    protected Animation animationInSwitching;
    protected Animation animationOutSwitching;

    /**
     * Read in onCreate and used by titleGradient whenever the title is laid out.
     */
    protected int colorGradientStart;
    protected int colorGradientEnd;

    private AppBarLayout appBarLayout;
    private ViewGroup appBarCollapsingLayout;
    private Toolbar toolbar;
    private ToolbarType toolbarType;
    private FloatingActionLayout heartBuyingLayout;
    private FloatingActionLayout heartSwitchLayout;

    /**
     * 제목 폭에 맞춘 그라디언트 (글자가 바뀌어 폭이 바뀌면 다시 맞춘다)
     */
    private final View.OnLayoutChangeListener titleGradient = (view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
            ((TextView) view).getPaint().setShader(new LinearGradient(0, 0, Math.max(1, right - left), 0,
                    colorGradientStart, colorGradientEnd, Shader.TileMode.CLAMP));

    /**
     * The screens in this document leave initIntent empty and start their server requests from
     * initData.
     */
    public abstract void initIntent(Intent intent);

    public abstract void initUi();

    public abstract void initData();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadingProgress = new BaseTransparentProgressDialog(this);
        // Not cancelable, so the back key cannot close the loading dialog while a request is
        // running.
        loadingProgress.setCancelable(false);

        colorGradientStart = ContextCompat.getColor(this, R.color.colorGradientStart);
        colorGradientEnd = ContextCompat.getColor(this, R.color.colorGradientEnd);

        animationInBuying = AnimationUtils.loadAnimation(this, R.anim.fab_in);
        animationOutBuying = AnimationUtils.loadAnimation(this, R.anim.fab_out);
        animationInSwitching = AnimationUtils.loadAnimation(this, R.anim.fab_in);
        animationOutSwitching = AnimationUtils.loadAnimation(this, R.anim.fab_out);
    }

    /**
     * 레이아웃을 붙이고 ButterKnife 로 묶은 뒤 툴바와 하트 뷰를 찾아 둔다
     */
    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Binding happens here rather than in each screen, so a subclass's @BindView fields are
        // set as soon as its own setContentView call returns.
        ButterKnife.bind(this);

        // Plain lookups return null for views the layout does not include, which is why later code
        // checks each of them for null.
        appBarLayout = findViewById(R.id.app_bar_layout);
        appBarCollapsingLayout = findViewById(R.id.app_bar_collapsing_layout);
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
        close = findViewById(R.id.close);

        falHeart = findViewById(R.id.fab_heart);
        likeCountRed = findViewById(R.id.like_count_red);
        likeCountPink = findViewById(R.id.like_count_pink);
        iconOpen = findViewById(R.id.icon_open);
        heartBuyingLayout = findViewById(R.id.fab_heart_buying);
        heartSwitchLayout = findViewById(R.id.fab_heart_switch);

        viewGifHeart1 = findViewById(R.id.view_heart1_gif);
        viewGifHeart5 = findViewById(R.id.view_heart5_gif);
        viewGifHeartAll = findViewById(R.id.view_heart_all_gif);
    }

    /**
     * 툴바 종류를 정하지 않은 화면에서는 화면이 누를 일을 정해 준 뒤로/닫기 버튼만 보인다
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the subclass's onCreate, so listeners set there are already attached: for
        // example, MyFriendsActivity sets one on close and sets no toolbar type, so close shows
        // and back stays hidden.
        if (back != null) {
            back.setVisibility(back.hasOnClickListeners() ? View.VISIBLE : View.GONE);
        }
        // Once a toolbar type is set, setToolbarType owns close's visibility and this check leaves
        // it alone.
        if (close != null && toolbarType == null) {
            close.setVisibility(close.hasOnClickListeners() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 하트 개수 버튼이 보이는 화면은 앞에 나올 때마다 서버의 하트 개수로 채운다
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The counter's visibility is set by showHeartCounter, so a screen must call it before its
        // first resume for the counts to load then.
        if (falHeart != null && falHeart.getVisibility() == View.VISIBLE) {
            checkCurrentMyHeart();
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // closed first.
        if (loadingProgress != null && loadingProgress.isShowing()) {
            loadingProgress.dismiss();
        }
        super.onDestroy();
    }

    /**
     * toolbarId 의 Toolbar 를 액션바로 쓰고 모양을 정한다
     */
    protected void setToolbar(@IdRes int toolbarId, ToolbarType type) {
        toolbar = findViewById(toolbarId);
        // A layout without this toolbar leaves the action bar and the type untouched.
        if (toolbar == null) return;

        setSupportActionBar(toolbar);
        // The action bar's own title is turned off; the text goes into the title view instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setToolbarType(type);
    }

    /**
     * heartCount 가 0 보다 크면 하트 개수 버튼도 보인다
     */
    protected void setToolbar(@IdRes int toolbarId, ToolbarType type, int heartCount) {
        setToolbar(toolbarId, type);
        showHeartCounter(heartCount);
    }

    @Override
    public void setToolbarType(ToolbarType type) {
        // A null type is ignored, and the previous type is kept.
        if (type == null) return;
        toolbarType = type;

        if (toolbar != null) {
            toolbar.setVisibility(type == ToolbarType.NO_TOOL_BAR ? View.GONE : View.VISIBLE);
            toolbar.setBackgroundColor(type == ToolbarType.BACK_TITLE ? Color.WHITE : Color.TRANSPARENT);
        }

        if (close != null) {
            boolean closable = type == ToolbarType.BACK_TITLE || type == ToolbarType.TITLE_CLOSE_GRADIENT;
            close.setVisibility(closable ? View.VISIBLE : View.GONE);
            // An existing listener is kept, so a screen's own close handling is not replaced by
            // finish.
            if (closable && !close.hasOnClickListeners()) {
                close.setOnClickListener(view -> finish());
            }
        }

        if (title != null) {
            // Removing first keeps the listener from being added twice, and clearing the shader
            // returns the other types to plain text.
            title.removeOnLayoutChangeListener(titleGradient);
            title.getPaint().setShader(null);
            if (type == ToolbarType.TITLE_CLOSE_GRADIENT) {
                title.addOnLayoutChangeListener(titleGradient);
                // Applies the gradient now, before any new layout; if the title has not been laid
                // out yet its bounds are 0, and Math.max makes the gradient 1 pixel wide until the
                // listener runs after layout.
                titleGradient.onLayoutChange(title, title.getLeft(), title.getTop(), title.getRight(), title.getBottom(), 0, 0, 0, 0);
            }
            title.invalidate();
        }
    }

    @Override
    public void setToolbarType(ToolbarType type, int heartCount) {
        setToolbarType(type);
        showHeartCounter(heartCount);
    }

    private void showHeartCounter(int heartCount) {
        if (falHeart != null) {
            // Only a positive count shows the counter; 0 or less hides it.
            falHeart.setVisibility(heartCount > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public BaseApplication getBaseApplication() {
        return (BaseApplication) getApplication();
    }

    /**
     * 앱을 쓸 수 없는 상태(점검 등)이면 안내 화면을 연다
     */
    @Override
    public void checkApplicationSystem() {
        // Whether the app is usable comes from the application object; this only opens the notice
        // screen and does not finish the current one.
        if (!getBaseApplication().isAppSystemUsable()) {
            Intent intent = new Intent(this, AppSystemActivity.class);
            intent.putExtra(BaseIntentKey.Message, getString(R.string.시스템_점검_안내));
            startActivity(intent);
        }
    }

    /**
     * 접속 IP 의 나라를 물어 국가 코드(k, c, g)를 정한다
     */
    protected void checkIpAddress() {
        // Uses the IP lookup base URL instead of the app server's.
        IApiService service = new BaseRetrofitClient<IApiService>(this).getClient(ServiceData.IP_ADDRESS_URL, IApiService.class);
        if (service == null) return;

        service.checkIpAddress().enqueue(new MyCallback<IpAddress>(this) {
            @Override
            public void onResponse(Call<IpAddress> call, Response<IpAddress> response) {
                super.onResponse(call, response);
                // Any missing part of the reply leaves the stored nation code unchanged.
                if (!response.isSuccessful() || response.body() == null || response.body().getWhois() == null) return;

                getBaseApplication().setNationCode(CommonTask.getNationCode(response.body().getWhois().getCountryCode()));
            }
        });
    }

    /**
     * 로그인한 사용자의 하트 개수를 서버에서 받아 하트 개수 뷰와 MyPage 에 넣는다
     */
    @Override
    public void checkCurrentMyHeart() {
        LoginUser loginUser = getBaseApplication().getLoginUser();
        // Without a signed-in profile there is no email to send, so nothing is requested.
        if (loginUser == null || loginUser.getUserProfile() == null) return;

        IApiService service = new BaseRetrofitClient<IApiService>(this).getClient(ServiceData.BASE_URL, IApiService.class);
        if (service == null) return;

        service.myHeartCount(new RequestMyHeartCount(loginUser.getUserProfile().getEmail()))
                .enqueue(new MyCallback<ResponseDefaultObject<MyHeartCount>>(this) {
                    @Override
                    public void onResponse(Call<ResponseDefaultObject<MyHeartCount>> call, Response<ResponseDefaultObject<MyHeartCount>> response) {
                        super.onResponse(call, response);
                        if (!response.isSuccessful() || response.body() == null || response.body().getRecord() == null) return;

                        MyHeartCount myHeartCount = response.body().getRecord();
                        // The counts go both to whichever counter views this screen has and to the
                        // cached MyPage of the login user object read before the call.
                        if (likeCountRed != null) likeCountRed.setText(myHeartCount.getRedHeart());
                        if (likeCountPink != null) likeCountPink.setText(myHeartCount.getPinkHeart());
                        if (loginUser.getMyPage() != null) {
                            loginUser.getMyPage().setRedHeart(myHeartCount.getRedHeart());
                            loginUser.getMyPage().setPinkHeart(myHeartCount.getPinkHeart());
                        }
                    }
                });
    }

    /**
     * Hides the keyboard for the window of the given view; a null view or a missing service does
     * nothing.
     */
    protected void hideSoftKeyboard(View view) {
        if (view == null) return;
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * These getters return the views found in setContentView as they are, so each may be null when
     * the layout lacks it.
     */
    @Override
    public AppBarLayout getBaseAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public ViewGroup getBaseAppBarCollapsingLayout() {
        return appBarCollapsingLayout;
    }

    @Override
    public ActionBar getBaseActionBar() {
        return getSupportActionBar();
    }

    @Override
    public TextView getBaseTitleView() {
        return title;
    }

    @Override
    public TextView getBaseRedLikeCountView() {
        return likeCountRed;
    }

    @Override
    public TextView getBasePinkLikeCountView() {
        return likeCountPink;
    }

    @Override
    public FloatingActionLayout getBaseLikeLayout() {
        return falHeart;
    }

    @Override
    public ImageView getBaseIconOpen() {
        return iconOpen;
    }

    @Override
    public FloatingActionLayout getBaseHeartBuyingLayout() {
        return heartBuyingLayout;
    }

    @Override
    public FloatingActionLayout getBaseHeartSwitchLayout() {
        return heartSwitchLayout;
    }

    /**
     * 하트 개수 버튼이 자리 잡은 뒤 구매/전환 버튼을 같은 폭으로 맞춘다
     */
    @Override
    public void setFalAdjustBoundWidth() {
        if (falHeart == null) return;
        // Posted so it runs after the counter has been laid out; a width of 0 means it has not
        // been measured yet, and the buttons keep their current widths.
        falHeart.post(() -> {
            if (falHeart.getWidth() == 0) return;
            for (View layout : new View[]{heartBuyingLayout, heartSwitchLayout}) {
                if (layout != null) {
                    // Both buttons take exactly the counter's pixel width.
                    layout.getLayoutParams().width = falHeart.getWidth();
                    layout.requestLayout();
                }
            }
        });
    }

    @Override
    public ImageView getBaseHeart1() {
        return viewGifHeart1;
    }

    @Override
    public ImageView getBaseHeart5() {
        return viewGifHeart5;
    }

    @Override
    public ImageView getBaseHeartAll() {
        return viewGifHeartAll;
    }
}
