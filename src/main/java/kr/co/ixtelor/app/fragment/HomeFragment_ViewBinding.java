/*
 * Connects the home screen's views to the fields of the HomeFragment it is given, using a root
 * view supplied by the caller. The views form these groups: the fandom background and logo images,
 * the quiz and hunt entry images, a background image, a ranking block and a news block, the notice
 * pager with its dots, and the swipe-to-refresh container. unbind clears the same fields so the
 * fragment no longer holds the views once the layout is gone.
 */
package kr.co.ixtelor.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Each lookup throws IllegalStateException, naming the field, if the view is missing or has
   * another type. A layout without any one of these ids cannot be bound.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.viewFandomBackgroundHome = Utils.findRequiredViewAsType(source, R.id.view_fandom_bg_home, "field 'viewFandomBackgroundHome'", ImageView.class);
    target.viewFandomLogoHome = Utils.findRequiredViewAsType(source, R.id.view_fandom_logo_home, "field 'viewFandomLogoHome'", ImageView.class);
    // The quiz and hunt entries are image views, so any click handling for them must be set up
    // separately.
    target.viewFandomQuizGo = Utils.findRequiredViewAsType(source, R.id.view_fandom_quiz_go, "field 'viewFandomQuizGo'", ImageView.class);
    target.viewFandomGoGo = Utils.findRequiredViewAsType(source, R.id.view_fandom_go_go, "field 'viewFandomGoGo'", ImageView.class);
    target.viewBackground = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'viewBackground'", ImageView.class);
    // The ranking and news blocks each bind the same three parts: an empty-state text, a view-all
    // row and a list.
    target.viewEmptyRanking = Utils.findRequiredViewAsType(source, R.id.view_empty_ranking, "field 'viewEmptyRanking'", TextView.class);
    target.layoutViewRankingAll = Utils.findRequiredViewAsType(source, R.id.layout_view_ranking_all, "field 'layoutViewRankingAll'", LinearLayout.class);
    target.recyclerViewRanking = Utils.findRequiredViewAsType(source, R.id.recycler_view_ranking, "field 'recyclerViewRanking'", RecyclerView.class);
    target.viewEmptyNews = Utils.findRequiredViewAsType(source, R.id.view_empty_news, "field 'viewEmptyNews'", TextView.class);
    target.layoutViewNewsAll = Utils.findRequiredViewAsType(source, R.id.layout_view_news_all, "field 'layoutViewNewsAll'", LinearLayout.class);
    target.recyclerViewNews = Utils.findRequiredViewAsType(source, R.id.recycler_view_news, "field 'recyclerViewNews'", RecyclerView.class);
    // The notice pager and the TabLayout used as its dots are bound separately, so linking them is
    // left to the fragment.
    target.noticeViewPager = Utils.findRequiredViewAsType(source, R.id.notice_view_pager, "field 'noticeViewPager'", ViewPager.class);
    target.noticeDots = Utils.findRequiredViewAsType(source, R.id.notice_dots, "field 'noticeDots'", TabLayout.class);
    // The id layout_swipe_refresh does not match the field name. Renaming either one means
    // updating this line.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, fragment code that reaches these fields gets null, so it must not use them
    // after unbind.
    target.viewFandomBackgroundHome = null;
    target.viewFandomLogoHome = null;
    target.viewFandomQuizGo = null;
    target.viewFandomGoGo = null;
    target.viewBackground = null;
    target.viewEmptyRanking = null;
    target.layoutViewRankingAll = null;
    target.recyclerViewRanking = null;
    target.viewEmptyNews = null;
    target.layoutViewNewsAll = null;
    target.recyclerViewNews = null;
    target.noticeViewPager = null;
    target.noticeDots = null;
    target.swipeRefreshLayout = null;
  }
}
