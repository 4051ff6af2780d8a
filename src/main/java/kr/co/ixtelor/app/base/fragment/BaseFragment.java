/*
 * Provides an abstract fragment that reaches the host's app bar, action bar, title, like and heart
 * views and application checks through three public delegate fields: baseApplication, appBarLayout
 * and heartGif. Every accessor checks its delegate first, returning null or doing nothing while
 * that delegate is unset, so the fields must be assigned before the fragment can touch the host's
 * views. The header helpers rebuild the app bar area. initFixedAppBarLayout keeps the app bar's
 * first child and adds one inflated header with scroll flags. initAppBarCollapsingLayout empties
 * the collapsing container and inflates into it, and both decide whether that container is
 * visible.
 */
package kr.co.ixtelor.app.base.fragment;

import android.support.annotation.LayoutRes;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kr.co.ixtelor.app.base.BaseApplication;
import kr.co.ixtelor.app.base.IBaseApplication;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.base.activity.IAppBarLayout;
import kr.co.ixtelor.app.base.activity.IHeartGif;
import kr.co.ixtelor.app.view.FloatingActionLayout;

/**
 * 프레그먼트 호스트 액티비티에서 초기화한 AppBarLayout 에 접근
 */
public abstract class BaseFragment extends Fragment implements IBaseApplication, IAppBarLayout, IHeartGif {

    /**
     * Backs getBaseApplication and checkApplicationSystem; while null both return null or do
     * nothing.
     */
    public IBaseApplication baseApplication;
    /**
     * Backs every app bar, title, like-view and floating-layout accessor as well as all the header
     * helpers; while null the helpers return null without inflating.
     */
    public IAppBarLayout appBarLayout;
    /**
     * Backs only the three heart image getters and checkCurrentMyHeart.
     */
    public IHeartGif heartGif;

    public abstract void initUi();
    public abstract void initData();

    /** 첫 번째 뷰를 제외한 AppBar 자식 뷰 제거 */
    protected void clearFixedAppBarLayout() {
        if(appBarLayout == null || getBaseAppBarLayout() == null) return;

        // Walks backwards so that removeViewAt does not shift the indexes still to be visited, and
        // skips index 0 so the first child stays; for example, with 3 children it removes index 2,
        // then 1, leaving index 0.
        for(int i=getBaseAppBarLayout().getChildCount()-1; i>=0; i--) {
            if(i > 0) {
                getBaseAppBarLayout().removeViewAt(i);
            }
        }

        // The collapsing container is hidden as well, so a cleared fixed header leaves neither
        // header showing.
        if(appBarLayout.getBaseAppBarCollapsingLayout() != null) {
            appBarLayout.getBaseAppBarCollapsingLayout().setVisibility(View.GONE);
        }
    }

    protected void clearAppBarCollapsingLayout() {
        if(appBarLayout == null || getBaseAppBarCollapsingLayout() == null) return;

        // Unlike clearFixedAppBarLayout, this removes every child, index 0 included.
        for(int i=getBaseAppBarCollapsingLayout().getChildCount()-1; i>=0; i--) {
            getBaseAppBarCollapsingLayout().removeViewAt(i);
        }

        if(appBarLayout.getBaseAppBarCollapsingLayout() != null) {
            appBarLayout.getBaseAppBarCollapsingLayout().setVisibility(View.GONE);
        }
    }

    /**
     * 고정 타이틀 헤더 레이아웃
     */
    protected View initAppBarCollapsingLayout(LayoutInflater inflater, @LayoutRes int resource, List<Integer> flagList) {
        if(appBarLayout == null) return null;

        // Clearing first makes repeated calls replace the header instead of stacking a second
        // copy.
        clearAppBarCollapsingLayout();

        // With attachToRoot true, LayoutInflater returns the container it attached to, not the
        // root of the inflated layout, so the returned view is the collapsing container itself.
        View view = inflater.inflate(resource, getBaseAppBarCollapsingLayout(), true);

        if(appBarLayout.getBaseAppBarCollapsingLayout() != null) {
            appBarLayout.getBaseAppBarCollapsingLayout().setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * 스크롤 고정 형태 헤더 레이아웃
     */
    protected View initFixedAppBarLayout(LayoutInflater inflater, @LayoutRes int resource, int flag, boolean isSnap) {
        List<Integer> flagList = new ArrayList<>();
        flagList.add(flag);

        return initFixedAppBarLayout(inflater, resource, flagList, isSnap);
    }

    protected View initFixedAppBarLayout(LayoutInflater inflater, @LayoutRes int resource, List<Integer> flagList, boolean isSnap) {
        if(appBarLayout == null) return null;

        clearFixedAppBarLayout();

        // Inflating against the AppBarLayout without attaching gives the view
        // AppBarLayout.LayoutParams built from its XML, which the cast below relies on; the view
        // is added explicitly afterwards.
        View view = inflater.inflate(resource, getBaseAppBarLayout(), false);

        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) view.getLayoutParams();
        // setScrollFlags sets the whole mask on each call, so after the loop the params hold the
        // list's last entry; the one-flag overload therefore applies exactly that flag.
        for(Integer flag : flagList) {
            params.setScrollFlags(flag);
        }

        // Added after the child kept by clearFixedAppBarLayout, so the new header sits below index
        // 0.
        getBaseAppBarLayout().addView(view, params);

        if(appBarLayout.getBaseAppBarCollapsingLayout() != null) {
            // isSnap decides whether the collapsing container shows together with the fixed header
            // or stays hidden.
            appBarLayout.getBaseAppBarCollapsingLayout().setVisibility(isSnap ? View.VISIBLE : View.GONE);
        }

        return view;
    }


    /**
     * Each accessor below has the same shape: a null delegate gives null or a silent no-op,
     * otherwise the call is forwarded unchanged.
     */
    @Override
    public BaseApplication getBaseApplication() {
        if(baseApplication == null) return null;
        return baseApplication.getBaseApplication();
    }


    @Override
    public AppBarLayout getBaseAppBarLayout() {
        if(appBarLayout == null) return null;
        return appBarLayout.getBaseAppBarLayout();
    }


    @Override
    public ViewGroup getBaseAppBarCollapsingLayout() {
        if(appBarLayout == null) return null;
        return appBarLayout.getBaseAppBarCollapsingLayout();
    }


    @Override
    public ActionBar getBaseActionBar() {
        if(appBarLayout == null) return null;
        return appBarLayout.getBaseActionBar();
    }


    @Override
    public void setToolbarType(BaseActivity.ToolbarType type) {
        if(appBarLayout != null) {
            appBarLayout.setToolbarType(type);
        }
    }


    @Override
    public void setToolbarType(BaseActivity.ToolbarType type, int heartCount) {
        if(appBarLayout != null) {
            appBarLayout.setToolbarType(type, heartCount);
        }
    }


    @Override
    public TextView getBaseTitleView() {
        if(appBarLayout == null) return null;
        return appBarLayout.getBaseTitleView();
    }

    @Override
    public TextView getBaseRedLikeCountView() {
        if(appBarLayout == null) return null;
        return appBarLayout.getBaseRedLikeCountView();
    }

    @Override
    public TextView getBasePinkLikeCountView() {
        if(appBarLayout == null) return null;
        return appBarLayout.getBasePinkLikeCountView();
    }

    @Override
    public FloatingActionLayout getBaseLikeLayout() {
        if(appBarLayout == null) return null;
        return appBarLayout.getBaseLikeLayout();
    }

    @Override
    public ImageView getBaseIconOpen() {
        if(appBarLayout == null) return null;
        return appBarLayout.getBaseIconOpen();
    }

    @Override
    public FloatingActionLayout getBaseHeartBuyingLayout() {
        if(appBarLayout == null) return null;
        return appBarLayout.getBaseHeartBuyingLayout();
    }

    @Override
    public FloatingActionLayout getBaseHeartSwitchLayout() {
        if(appBarLayout == null) return null;
        return appBarLayout.getBaseHeartSwitchLayout();
    }

    @Override
    public void setFalAdjustBoundWidth() {
        if(appBarLayout == null) return;
        appBarLayout.setFalAdjustBoundWidth();
    }

    /**
     * The heart views come from heartGif, not from the app bar delegate.
     */
    @Override
    public ImageView getBaseHeart1() {
        if(heartGif == null) return null;
        return heartGif.getBaseHeart1();
    }

    @Override
    public ImageView getBaseHeart5() {
        if(heartGif == null) return null;
        return heartGif.getBaseHeart5();
    }

    @Override
    public ImageView getBaseHeartAll() {
        if(heartGif == null) return null;
        return heartGif.getBaseHeartAll();
    }

    @Override
    public void checkCurrentMyHeart() {
        if(heartGif == null) return;
        heartGif.checkCurrentMyHeart();
    }

    @Override
    public void checkApplicationSystem() {
        if(baseApplication == null) return;
        baseApplication.checkApplicationSystem();
    }
}
