/*
 * Connects the My page's views to the fields of the MyFragment it is given, using a root view
 * supplied by the caller. The lookups cover these groups: the profile header with identity, name,
 * level and two heart counts; the favorite artist; the roulettes; the heart buy and switch
 * actions; four history blocks for hearts, items, cards and friends; the school card; and support
 * links for the FAQ, notices and questions. Every lookup is required and type-checked, so the
 * layout must contain each id with a matching view class. unbind clears the same fields in the
 * same order, and a second call throws.
 */
package kr.co.ixtelor.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.ixtelor.app.R;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * Only the form that takes a root view exists here, so the caller decides which inflated view
   * the ids are searched in.
   */
  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // The swipe container comes first, but order does not matter. A missing view on any line stops
    // the binding with an IllegalStateException that names its field.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.layout_swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.viewSetting = Utils.findRequiredViewAsType(source, R.id.view_setting, "field 'viewSetting'", ImageView.class);
    target.viewBackground = Utils.findRequiredViewAsType(source, R.id.view_bg, "field 'viewBackground'", ImageView.class);
    // The id view_user_id maps to the field viewUserIdentity. If either is renamed, this line must
    // change too.
    target.viewUserIdentity = Utils.findRequiredViewAsType(source, R.id.view_user_id, "field 'viewUserIdentity'", TextView.class);
    target.viewUserImage = Utils.findRequiredViewAsType(source, R.id.view_user_image, "field 'viewUserImage'", ImageView.class);
    target.viewUserName = Utils.findRequiredViewAsType(source, R.id.view_user_name, "field 'viewUserName'", TextView.class);
    target.viewUserLevel = Utils.findRequiredViewAsType(source, R.id.view_user_level, "field 'viewUserLevel'", TextView.class);
    // The red and pink heart counts are separate TextViews. Each shows only the text the fragment
    // sets on it.
    target.viewUserRedHeart = Utils.findRequiredViewAsType(source, R.id.view_user_red_heart, "field 'viewUserRedHeart'", TextView.class);
    target.viewUserPinkHeart = Utils.findRequiredViewAsType(source, R.id.view_user_pink_heart, "field 'viewUserPinkHeart'", TextView.class);
    // The favorite artist's image and name are bound here. Its section label, change action and
    // board link follow further down.
    target.viewFavoriteArtistImage = Utils.findRequiredViewAsType(source, R.id.view_favorite_artist_image, "field 'viewFavoriteArtistImage'", ImageView.class);
    target.viewFavoriteArtistName = Utils.findRequiredViewAsType(source, R.id.view_favorite_artist_name, "field 'viewFavoriteArtistName'", TextView.class);
    // The join views for the two roulettes are TextViews like the roulette labels, so they are
    // clickable only if the fragment adds listeners.
    target.viewRouletteJoin = Utils.findRequiredViewAsType(source, R.id.view_roulette_join, "field 'viewRouletteJoin'", TextView.class);
    target.viewUserHeart = Utils.findRequiredViewAsType(source, R.id.view_user_heart, "field 'viewUserHeart'", TextView.class);
    // The heart buy and switch actions are bound here as plain TextViews.
    target.viewHeartBuying = Utils.findRequiredViewAsType(source, R.id.view_heart_buying, "field 'viewHeartBuying'", TextView.class);
    target.viewHeartSwitching = Utils.findRequiredViewAsType(source, R.id.view_heart_switching, "field 'viewHeartSwitching'", TextView.class);
    target.viewRoulette = Utils.findRequiredViewAsType(source, R.id.view_roulette, "field 'viewRoulette'", TextView.class);
    target.viewPremiumRoulette = Utils.findRequiredViewAsType(source, R.id.view_premium_roulette, "field 'viewPremiumRoulette'", TextView.class);
    target.viewPremiumRouletteJoin = Utils.findRequiredViewAsType(source, R.id.view_premium_roulette_join, "field 'viewPremiumRouletteJoin'", TextView.class);
    target.viewFavoriteArtist = Utils.findRequiredViewAsType(source, R.id.view_favorite_artist, "field 'viewFavoriteArtist'", TextView.class);
    target.viewFavoriteArtistChange = Utils.findRequiredViewAsType(source, R.id.view_favorite_artist_change, "field 'viewFavoriteArtistChange'", TextView.class);
    target.viewFavoriteArtistBoard = Utils.findRequiredViewAsType(source, R.id.view_favorite_artist_board, "field 'viewFavoriteArtistBoard'", TextView.class);
    // Each history block binds four views in the same order: the title, the view-all link, the
    // list and the empty-state text. Keep this order when adding a block.
    target.viewHeartHistory = Utils.findRequiredViewAsType(source, R.id.view_heart_history, "field 'viewHeartHistory'", TextView.class);
    target.viewHeartHistoryViewAll = Utils.findRequiredViewAsType(source, R.id.view_heart_history_view_all, "field 'viewHeartHistoryViewAll'", TextView.class);
    target.recyclerViewHeartHistory = Utils.findRequiredViewAsType(source, R.id.recycler_view_heart_history, "field 'recyclerViewHeartHistory'", RecyclerView.class);
    // The ids follow the pattern view_empty_*_history, while the fields end in HistoryEmpty. Match
    // each pair by hand.
    target.viewHeartHistoryEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty_heart_history, "field 'viewHeartHistoryEmpty'", TextView.class);
    target.viewItemHistory = Utils.findRequiredViewAsType(source, R.id.view_item_history, "field 'viewItemHistory'", TextView.class);
    target.viewItemHistoryViewAll = Utils.findRequiredViewAsType(source, R.id.view_item_history_view_all, "field 'viewItemHistoryViewAll'", TextView.class);
    target.recyclerViewItemHistory = Utils.findRequiredViewAsType(source, R.id.recycler_view_item_history, "field 'recyclerViewItemHistory'", RecyclerView.class);
    target.viewItemHistoryEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty_item_history, "field 'viewItemHistoryEmpty'", TextView.class);
    // The card history block has the same four-view shape as the heart and item blocks above it.
    target.viewCardHistory = Utils.findRequiredViewAsType(source, R.id.view_card_history, "field 'viewCardHistory'", TextView.class);
    target.viewCardHistoryViewAll = Utils.findRequiredViewAsType(source, R.id.view_card_history_view_all, "field 'viewCardHistoryViewAll'", TextView.class);
    target.recyclerViewCardHistory = Utils.findRequiredViewAsType(source, R.id.recycler_view_card_history, "field 'recyclerViewCardHistory'", RecyclerView.class);
    target.viewCardHistoryEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty_card_history, "field 'viewCardHistoryEmpty'", TextView.class);
    // The school label, name and change views are TextViews. The card that holds them is bound
    // last, as cardViewSchool.
    target.viewSchool = Utils.findRequiredViewAsType(source, R.id.view_school, "field 'viewSchool'", TextView.class);
    target.viewSchoolName = Utils.findRequiredViewAsType(source, R.id.view_school_name, "field 'viewSchoolName'", TextView.class);
    target.viewSchoolChange = Utils.findRequiredViewAsType(source, R.id.view_school_change, "field 'viewSchoolChange'", TextView.class);
    // The friend history block also binds the friend count and an add action after its four views.
    target.viewFriendHistory = Utils.findRequiredViewAsType(source, R.id.view_friend_history, "field 'viewFriendHistory'", TextView.class);
    target.viewFriendHistoryViewAll = Utils.findRequiredViewAsType(source, R.id.view_friend_history_view_all, "field 'viewFriendHistoryViewAll'", TextView.class);
    target.recyclerViewFriendHistory = Utils.findRequiredViewAsType(source, R.id.recycler_view_friend_history, "field 'recyclerViewFriendHistory'", RecyclerView.class);
    target.viewFriendHistoryEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty_friend_history, "field 'viewFriendHistoryEmpty'", TextView.class);
    target.viewFriendCount = Utils.findRequiredViewAsType(source, R.id.view_friend_count, "field 'viewFriendCount'", TextView.class);
    target.viewFriendAdd = Utils.findRequiredViewAsType(source, R.id.view_friend_add, "field 'viewFriendAdd'", TextView.class);
    // Each support entry binds a TextView and the LinearLayout row that holds it, so clicks can be
    // handled on either one.
    target.viewSupport = Utils.findRequiredViewAsType(source, R.id.view_support, "field 'viewSupport'", TextView.class);
    // The ids view_faq, view_notice and view_qna drop the support prefix that the field names
    // carry.
    target.viewSupportFaq = Utils.findRequiredViewAsType(source, R.id.view_faq, "field 'viewSupportFaq'", TextView.class);
    target.layoutViewSupportFaq = Utils.findRequiredViewAsType(source, R.id.layout_view_faq, "field 'layoutViewSupportFaq'", LinearLayout.class);
    target.viewSupportNotice = Utils.findRequiredViewAsType(source, R.id.view_notice, "field 'viewSupportNotice'", TextView.class);
    target.layoutViewSupportNotice = Utils.findRequiredViewAsType(source, R.id.layout_view_notice, "field 'layoutViewSupportNotice'", LinearLayout.class);
    target.viewSupportQna = Utils.findRequiredViewAsType(source, R.id.view_qna, "field 'viewSupportQna'", TextView.class);
    target.layoutViewSupportQna = Utils.findRequiredViewAsType(source, R.id.layout_view_qna, "field 'layoutViewSupportQna'", LinearLayout.class);
    // The profile background is a separate ImageView from viewBackground, so the two images are
    // set independently.
    target.viewImageProfileBackground = Utils.findRequiredViewAsType(source, R.id.view_image_profile_background, "field 'viewImageProfileBackground'", ImageView.class);
    // CardView comes from the support library, so the layout must use that same class or the type
    // check fails.
    target.cardViewSchool = Utils.findRequiredViewAsType(source, R.id.card_view_school, "field 'cardViewSchool'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // The check runs before any field is touched, so a repeated unbind changes nothing before it
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so this binding no longer keeps the fragment
    // reachable.
    this.target = null;

    // Each field bound above is set back to null here in the same order. A field added to the
    // constructor needs a matching line in this list.
    target.swipeRefreshLayout = null;
    target.viewSetting = null;
    target.viewBackground = null;
    target.viewUserIdentity = null;
    target.viewUserImage = null;
    target.viewUserName = null;
    target.viewUserLevel = null;
    target.viewUserRedHeart = null;
    target.viewUserPinkHeart = null;
    target.viewFavoriteArtistImage = null;
    target.viewFavoriteArtistName = null;
    target.viewRouletteJoin = null;
    target.viewUserHeart = null;
    target.viewHeartBuying = null;
    target.viewHeartSwitching = null;
    target.viewRoulette = null;
    target.viewPremiumRoulette = null;
    target.viewPremiumRouletteJoin = null;
    target.viewFavoriteArtist = null;
    target.viewFavoriteArtistChange = null;
    target.viewFavoriteArtistBoard = null;
    target.viewHeartHistory = null;
    target.viewHeartHistoryViewAll = null;
    // The history lists are released along with the rest, so any adapter that needs their
    // RecyclerView must stop using it by now.
    target.recyclerViewHeartHistory = null;
    target.viewHeartHistoryEmpty = null;
    target.viewItemHistory = null;
    target.viewItemHistoryViewAll = null;
    target.recyclerViewItemHistory = null;
    target.viewItemHistoryEmpty = null;
    target.viewCardHistory = null;
    target.viewCardHistoryViewAll = null;
    target.recyclerViewCardHistory = null;
    target.viewCardHistoryEmpty = null;
    target.viewSchool = null;
    target.viewSchoolName = null;
    target.viewSchoolChange = null;
    target.viewFriendHistory = null;
    target.viewFriendHistoryViewAll = null;
    target.recyclerViewFriendHistory = null;
    target.viewFriendHistoryEmpty = null;
    target.viewFriendCount = null;
    target.viewFriendAdd = null;
    target.viewSupport = null;
    target.viewSupportFaq = null;
    target.layoutViewSupportFaq = null;
    target.viewSupportNotice = null;
    target.layoutViewSupportNotice = null;
    target.viewSupportQna = null;
    target.layoutViewSupportQna = null;
    target.viewImageProfileBackground = null;
    // After this line, none of the fragment's bound views are held through these fields.
    target.cardViewSchool = null;
  }
}
