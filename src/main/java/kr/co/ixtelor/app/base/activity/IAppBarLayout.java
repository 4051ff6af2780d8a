package kr.co.ixtelor.app.base.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kr.co.ixtelor.app.view.FloatingActionLayout;

/**
 * 화면 위쪽 툴바와 떠 있는 하트 버튼에 접근 (프레그먼트는 호스트 액티비티를 통해 쓴다)
 */
public interface IAppBarLayout {

    /**
     * The AppBarLayout the host owns. Fragments reach it through the host activity.
     */
    AppBarLayout getBaseAppBarLayout();

    /**
     * AppBar 안 CollapsingToolbarLayout 의 헤더 영역
     */
    ViewGroup getBaseAppBarCollapsingLayout();

    /**
     * setToolbar 를 부르기 전에는 null
     */
    ActionBar getBaseActionBar();

    /**
     * FandomGoFragment passes NO_TOOL_BAR here when it takes over the whole screen.
     */
    void setToolbarType(BaseActivity.ToolbarType type);

    /**
     * Same switch, but also receives a heart count.
     */
    void setToolbarType(BaseActivity.ToolbarType type, int heartCount);

    TextView getBaseTitleView();

    TextView getBaseRedLikeCountView();

    TextView getBasePinkLikeCountView();

    /**
     * FandomGoFragment hides this and getBaseIconOpen for its own tab.
     */
    FloatingActionLayout getBaseLikeLayout();

    ImageView getBaseIconOpen();

    FloatingActionLayout getBaseHeartBuyingLayout();

    FloatingActionLayout getBaseHeartSwitchLayout();

    /**
     * 하트 구매/전환 버튼의 폭을 하트 개수 버튼에 맞춘다
     */
    void setFalAdjustBoundWidth();
}
