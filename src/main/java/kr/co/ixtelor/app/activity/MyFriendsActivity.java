/*
 * Shows the signed-in user's friends and lets them remove one. The list comes out of the my-page
 * response: initData sends the login email and nation code, loadMyPage hands the friend list to
 * setFriends, and setFriends switches between the empty text and the RecyclerView, building the
 * adapter once and only swapping its items later. Tapping a row opens confirmDeleteFriend, and
 * confirming calls deleteFriend. On an Ok result code deleteFriend sets RESULT_OK, shows a
 * one-second notice and calls initData again, so the list redraws from a fresh response.
 */
package kr.co.ixtelor.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.base.adapter.BaseAdapter;
import kr.co.ixtelor.app.base.adapter.viewholder.BaseRecyclerViewHolder;
import kr.co.ixtelor.app.base.service.BaseResultCode;
import kr.co.ixtelor.app.base.service.BaseRetrofitClient;
import kr.co.ixtelor.app.base.service.MyCallback;
import kr.co.ixtelor.app.base.service.response.ResponseDefault;
import kr.co.ixtelor.app.base.service.response.ResponseDefaultObject;
import kr.co.ixtelor.app.dialog.MessageRoundOkCancelDialog;
import kr.co.ixtelor.app.dialog.TopSnackBarDialog;
import kr.co.ixtelor.app.service.IApiService;
import kr.co.ixtelor.app.service.ServiceData;
import kr.co.ixtelor.app.service.model.Friend;
import kr.co.ixtelor.app.service.model.MyPage;
import kr.co.ixtelor.app.service.request.RequestDeleteFriend;
import kr.co.ixtelor.app.service.request.RequestMyPage;
import kr.co.ixtelor.app.util.CommonTask;
import kr.co.ixtelor.app.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 나의 친구 전체. 마이페이지의 친구 줄(MyFragment 의 FriendHistoryViewHolder)로 보이고, 줄을 누르면 친구에서 삭제한다.
 * 삭제하면 RESULT_OK 로 마이페이지가 다시 불러온다.
 */
public class MyFriendsActivity extends BaseActivity {
    public static final String TAG = "친구";

    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Kept in a field because the adapter, built later in setFriends, receives the same manager.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Null until the first non-empty list arrives; after that every reload reuses it through
     * setItems.
     */
    private BaseAdapter<Friend> friendBaseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.log(getClass());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_friends);

        // close is found by BaseActivity.setContentView, so this line must come after it and the
        // layout must include the toolbar close button; having a listener here also makes
        // BaseActivity.onPostCreate show the button.
        close.setOnClickListener(view -> finish());

        initIntent(getIntent());
        initUi();
        initData();
    }

    @Override
    public void initIntent(Intent intent) {
    }

    @Override
    public void initUi() {
        getBaseTitleView().setText(R.string.친구);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void initData() {
        // Also called again after a successful delete, which is how the list refreshes.
        loadMyPage(new RequestMyPage(getBaseApplication().getLoginUser().getUserProfile().getEmail(), CommonTask.getNationCode()));
    }

    /**
     * 친구 목록은 마이페이지 정보에 들어 있다
     */
    private void loadMyPage(RequestMyPage requestMyPage) {
        IApiService apiService = new BaseRetrofitClient<IApiService>(this).getClient(ServiceData.BASE_URL, IApiService.class);
        // With no client, nothing is requested and the screen keeps whatever it showed before.
        if (apiService == null) {
            return;
        }

        apiService.loadMyPage(requestMyPage).enqueue(new MyCallback<ResponseDefaultObject<MyPage>>(this) {
            @Override
            public void onResponse(Call<ResponseDefaultObject<MyPage>> call, Response<ResponseDefaultObject<MyPage>> response) {
                super.onResponse(call, response);
                // A failed call or a missing record leaves both views as they are; only a present
                // record reaches setFriends, which handles a null list itself.
                if (response.isSuccessful() && response.body().getRecord() != null) {
                    setFriends(response.body().getRecord().getFriendList());
                }
            }
        });
    }

    private void setFriends(ArrayList<Friend> friends) {
        // Null and empty lists are treated alike: for example, deleting the last friend reloads an
        // empty list, which hides the RecyclerView and shows the empty text.
        if (friends == null || friends.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }
        empty.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        // The adapter survives while the list is hidden, so a later non-empty reload only replaces
        // its items.
        if (friendBaseAdapter != null) {
            friendBaseAdapter.setItems(friends);
            return;
        }
        friendBaseAdapter = new BaseAdapter<Friend>(this, friends, recyclerView, layoutManager) {
            @Override
            public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(MyFriendsActivity.this).inflate(R.layout.item_friend_preview, parent, false);
                return new FriendHistoryViewHolder(itemView);
            }

            @Override
            public void onBindData(RecyclerView.ViewHolder holder, Friend friend, int position) {
                FriendHistoryViewHolder friendHistoryViewHolder = (FriendHistoryViewHolder) holder;

                Glide.with(MyFriendsActivity.this).load(friend.getImgUrl())
                        .apply(RequestOptions.circleCropTransform())
                        .into(friendHistoryViewHolder.viewProfile);
                friendHistoryViewHolder.viewName.setText(friend.getName());
                // The listener is reset on each bind and captures this friend, so a recycled row
                // always deletes the friend it currently shows.
                friendHistoryViewHolder.root.setOnClickListener(view -> confirmDeleteFriend(friend));
            }

            @Override
            public void onLoadMore() {
            }
        };
        recyclerView.setAdapter(friendBaseAdapter);
    }

    private void confirmDeleteFriend(Friend friend) {
        // The confirmation text is the string resource with its _NAME marker replaced by the
        // friend's name.
        MessageRoundOkCancelDialog dialog = new MessageRoundOkCancelDialog(this, null,
                getString(R.string.X_님을_친구에서_삭제합니다).replace("_NAME", friend.getName()), null, 0,
                new MessageRoundOkCancelDialog.OnOkCloseEventListener() {
                    @Override
                    public void onOk() {
                        // Runs only on OK; the request pairs the login email with the friend's
                        // identity, while close does nothing.
                        deleteFriend(new RequestDeleteFriend(getBaseApplication().getLoginUser().getUserProfile().getEmail(), friend.getFriendIdentity()));
                    }

                    @Override
                    public void onClose() {
                    }
                });
        dialog.setOkText(getString(R.string.삭제));
        dialog.setCancelText(getString(R.string.취소));
        dialog.show();
    }

    private void deleteFriend(RequestDeleteFriend requestDeleteFriend) {
        IApiService apiService = new BaseRetrofitClient<IApiService>(this).getClient(ServiceData.BASE_URL, IApiService.class);
        if (apiService == null) {
            return;
        }

        apiService.deleteFriend(requestDeleteFriend).enqueue(new MyCallback<ResponseDefault>(this) {
            @Override
            public void onResponse(Call<ResponseDefault> call, Response<ResponseDefault> response) {
                super.onResponse(call, response);
                // Only an Ok result code counts; any other code or a failed call shows nothing and
                // leaves the list unchanged.
                if (response.isSuccessful() && BaseResultCode.Ok.getCode().equals(response.body().getResult())) {
                    // Tells the calling my-page screen to reload; the result stays set for the
                    // rest of this activity's life.
                    setResult(Activity.RESULT_OK);

                    TopSnackBarDialog dialog = new TopSnackBarDialog(MyFriendsActivity.this, null, getString(R.string.친구를_삭제했습니다));
                    dialog.setIcon(R.drawable.ok);
                    dialog.show();
                    // The notice is dismissed 1000 ms later through the RecyclerView's message
                    // queue.
                    recyclerView.postDelayed(dialog::dismiss, 1000);

                    initData();
                }
            }
        });
    }

    /**
     * Row holder for item_friend_preview; its fields are bound by
     * MyFriendsActivity$FriendHistoryViewHolder_ViewBinding.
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

        /**
         * The send views are hidden right after super, so the base constructor must already have
         * bound the fields.
         */
        FriendHistoryViewHolder(View itemView) {
            super(itemView);
            // 선물은 마이페이지에서 한다
            viewSendItem.setVisibility(View.GONE);
            viewSendHeart.setVisibility(View.GONE);
        }
    }
}
