/*
 * Shows items requested for the signed-in user's email in a three-column grid. Tapping an item
 * either applies it or, when the launching intent carries a friend identity, gives it to that
 * friend. onCreate runs initIntent, initUi and initData in that order, so the friend fields and
 * the layout manager exist before the list request is sent. The list response goes to setMyItems,
 * which switches between the empty view and the grid and builds or fills the adapter. A row tap
 * leads either to a confirmation dialog that calls presentItem, or to the apply screen. A
 * successful gift sets RESULT_OK and closes the activity.
 */
package kr.co.ixtelor.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.base.BaseRequestCode;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.base.adapter.BaseAdapter;
import kr.co.ixtelor.app.base.adapter.viewholder.BaseRecyclerViewHolder;
import kr.co.ixtelor.app.base.service.BaseResultCode;
import kr.co.ixtelor.app.base.service.BaseRetrofitClient;
import kr.co.ixtelor.app.base.service.MyCallback;
import kr.co.ixtelor.app.base.service.response.ResponseDefault;
import kr.co.ixtelor.app.base.service.response.ResponseDefaultList;
import kr.co.ixtelor.app.dialog.MessageRoundOkCancelDialog;
import kr.co.ixtelor.app.dialog.TopSnackBarDialog;
import kr.co.ixtelor.app.service.IApiService;
import kr.co.ixtelor.app.service.ServiceData;
import kr.co.ixtelor.app.service.model.Item;
import kr.co.ixtelor.app.service.request.RequestMyItemList;
import kr.co.ixtelor.app.service.request.RequestPresentItem;
import kr.co.ixtelor.app.util.CommonTask;
import kr.co.ixtelor.app.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Response;

public class MyItemActivity extends BaseActivity {
    /**
     * Used as the log tag when a gift request fails.
     */
    public static final String TAG = "나의 아이템";
    /**
     * Handed to each new adapter. initData starts it empty, and setMyItems replaces it with a
     * fresh empty list when a response has no items.
     */
    private ArrayList<Item> myItems;
    @BindView(R.id.view_bg)
    ImageView viewBackground;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.view_expire_info)
    TextView viewExpireInfo;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Both fields stay null when the intent lacks these extras. A non-empty friendIdentity turns
     * every row tap into a gift.
     */
    String friendIdentity;
    String friendName;

    private GridLayoutManager layoutManager;
    private BaseAdapter<Item> itemBaseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.log(getClass());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_item);

        initIntent(getIntent());
        initUi();
        initData();
    }

    @Override
    public void initIntent(Intent intent) {
        friendIdentity = intent.getStringExtra(BaseIntentKey.FriendIdentity);
        friendName = intent.getStringExtra(BaseIntentKey.FriendName);
    }

    @Override
    public void initUi() {
        close = (ImageView) findViewById(R.id.close);
        // close is not declared here, so it is a field inherited from BaseActivity.
        close.setOnClickListener(view -> finish());

        Glide.with(this).load(R.drawable.bg_android).apply(RequestOptions.centerCropTransform()).into(viewBackground);

        // This same manager is passed to every adapter that setMyItems builds.
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void initData() {
        myItems = new ArrayList<>();
        // Passing true makes setMyItems replace the adapter content rather than append to it.
        loadMyItemList(getRequestMyItemList(), true);
    }

    private RequestMyItemList getRequestMyItemList() {
        // Walks through the application's login user to its profile email, so a null anywhere in
        // the chain would throw.
        return new RequestMyItemList(getBaseApplication().getLoginUser().getUserProfile().getEmail());
    }

    private void loadMyItemList(RequestMyItemList requestMyItemList, boolean clearItems) {
        // A null request, or a null client below, ends the load with no UI change at all.
        if (requestMyItemList == null)
            return;

        IApiService iApiService = new BaseRetrofitClient<IApiService>(this)
                .getClient(ServiceData.BASE_URL, IApiService.class);
        if (iApiService == null)
            return;

        // clearItems is captured by the callback. Each override calls super first, before any
        // screen update.
        iApiService.myItemList(requestMyItemList).enqueue(new MyCallback<ResponseDefaultList<Item>>(this) {
            @Override
            public void onResponse(Call<ResponseDefaultList<Item>> call, Response<ResponseDefaultList<Item>> response) {
                super.onResponse(call, response);

                if (response.isSuccessful()) {
                    // A null or empty record list is handled by setMyItems as the empty state.
                    setMyItems(response.body().getRecord(), clearItems);
                }
            }

            @Override
            public void onFailure(Call<ResponseDefaultList<Item>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    private void setMyItems(ArrayList<Item> items, boolean clearItems) {
        // Null and empty lists both show the empty text and hide the expiry info and the grid. Any
        // existing adapter is left untouched.
        if (items == null || items.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            viewExpireInfo.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);

            myItems = new ArrayList<>();
            return;
        }

        empty.setVisibility(View.GONE);
        viewExpireInfo.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);

        // A new adapter is built on the first data or on any clearing load; the initial load
        // passes true, so it always builds one. An appending load reuses the adapter already
        // attached.
        if (itemBaseAdapter == null || clearItems) {
            itemBaseAdapter = new BaseAdapter<Item>(this, myItems, recyclerView, layoutManager) {
                @Override
                public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
                    View itemView = LayoutInflater.from(MyItemActivity.this).inflate(R.layout.item_item_history, parent, false);
                    return new ItemHistoryViewHolder(itemView);
                }

                @Override
                public void onBindData(RecyclerView.ViewHolder holder, Item item, int position) {
                    ItemHistoryViewHolder itemHistoryViewHolder = (ItemHistoryViewHolder) holder;
                    Glide.with(MyItemActivity.this).load(item.getImgUrl()).apply(RequestOptions.fitCenterTransform())
                            .into(itemHistoryViewHolder.card);
                    itemHistoryViewHolder.cardName.setText(item.getName());

                    // Items of type "4" show no expiry text and, outside gift mode, cannot be
                    // applied.
                    if (TextUtils.equals(item.getItemType(), "4")) {
                        itemHistoryViewHolder.winDate.setText("");
                    } else {
                        // Other items show the win date string followed by the expiry label.
                        itemHistoryViewHolder.winDate.setText(item.getWinDate() + getString(R.string.만료));
                    }
                    itemHistoryViewHolder.rootView.setOnClickListener(view -> {
                        // Gift mode is chosen only when a friend identity came in the intent.
                        if (!TextUtils.isEmpty(friendIdentity)) {
                            String msg = getString(R.string.X_에게_X_아이템을_선물합니다);
                            // The _NAME and _ITEM placeholders take the friend's name and the item
                            // name. friendName must be non-null here, since String.replace rejects
                            // a null replacement.
                            msg = msg.replace("_NAME", friendName);
                            msg = msg.replace("_ITEM", item.getName());
                            // For nation code "c", the message built above is discarded. A
                            // different resource is used instead, and its _NAME placeholder
                            // receives the item name.
                            if (TextUtils.equals(CommonTask.getNationCode(), "c")) {
                                msg = getString(R.string.X_에게_아이템을_선물합니다).replace("_NAME", item.getName());
                            }
                            MessageRoundOkCancelDialog dialog = new MessageRoundOkCancelDialog(MyItemActivity.this, null, msg,
                                    getString(R.string.선물_후_취소불가_안내), 0, new MessageRoundOkCancelDialog.OnOkCloseEventListener() {
                                @Override
                                public void onOk() {
                                    // The item code and friendIdentity are passed on;
                                    // friendIdentity fills the recipient-email parameter of
                                    // getRequestPresentItem.
                                    presentItem(getRequestPresentItem(item.getCode(), friendIdentity));
                                }

                                @Override
                                public void onClose() {
                                }
                            });
                            dialog.setOkText(getString(R.string.보내기));
                            dialog.setCancelText(getString(R.string.취소));
                            dialog.show();
                        } else {
                            if (TextUtils.equals(item.getItemType(), "4")) {
                                // A non-cancelable notice, dismissed by a post on the row's name
                                // view one second later.
                                TopSnackBarDialog dialog = new TopSnackBarDialog(MyItemActivity.this, null, getString(R.string.신정불가안내));
                                dialog.setCancelable(false);
                                dialog.setIcon(R.drawable.ic_alert_gradient);
                                dialog.show();

                                itemHistoryViewHolder.cardName.postDelayed(() -> {
                                    dialog.dismiss();
                                }, 1000);
                            } else {
                                // The apply screen receives the item name as its title, a white
                                // title background, and the item code.
                                Intent intent = new Intent(MyItemActivity.this, ItemApplyActivity.class);
                                intent.putExtra(BaseIntentKey.Title, item.getName());
                                intent.putExtra(BaseIntentKey.TitleBackColor, Color.WHITE);
                                intent.putExtra(BaseIntentKey.Code, item.getCode());
                                startActivityForResult(intent, BaseRequestCode.Setting);
                            }
                        }
                    });
                }

                @Override
                public void onLoadMore() {

                }
            };
            recyclerView.setAdapter(itemBaseAdapter);
        }

        // true replaces the adapter's items; false appends the new items after the current ones.
        if (clearItems) {
            itemBaseAdapter.setItems(items);
        } else {
            itemBaseAdapter.addAll(items);
        }
    }

    final RequestPresentItem getRequestPresentItem(String itemCode, String toFriendEmail) {
        // The sender is the signed-in user's email and the recipient is toFriendEmail.
        return new RequestPresentItem(itemCode, getBaseApplication().getLoginUser().getUserProfile().getEmail(),
                toFriendEmail);
    }

    final void presentItem(RequestPresentItem requestPresentItem) {
        // A null request or a null client returns without a call and without feedback.
        if (requestPresentItem == null)
            return;

        IApiService iApiService = new BaseRetrofitClient<IApiService>(this)
                .getClient(ServiceData.BASE_URL, IApiService.class);
        if (iApiService == null)
            return;

        iApiService.presentItem(requestPresentItem).enqueue(new MyCallback<ResponseDefault>(this) {
            @Override
            public void onResponse(Call<ResponseDefault> call, Response<ResponseDefault> response) {
                super.onResponse(call, response);

                // Both a successful HTTP status and a body result equal to the Ok code are
                // required. Any other outcome adds nothing here beyond the super call.
                if (response.isSuccessful() && response.body().getResult().equals(BaseResultCode.Ok.getCode())) {
                    TopSnackBarDialog dialog = new TopSnackBarDialog(MyItemActivity.this, null,
                            getString(R.string.친구에게_아이템을_선물했습니다));
                    // The result is set and the screen finishes on dismissal, whether through the
                    // one-second delayed dismiss below or earlier.
                    dialog.setOnDismissListener(dialog1 -> {
                        setResult(Activity.RESULT_OK);
                        finish();
                    });
                    dialog.setIcon(R.drawable.ok);
                    dialog.show();

                    recyclerView.postDelayed(() -> {
                        dialog.dismiss();
                    }, 1000);
                }
            }

            @Override
            public void onFailure(Call<ResponseDefault> call, Throwable t) {
                super.onFailure(call, t);

                // String.valueOf turns a null message into the text "null" for the log.
                Log.e(TAG, String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * cardName and winDate are used right after super, so the base constructor must already have
     * bound them by that point.
     */
    class ItemHistoryViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.root_layout)
        CardView rootView;
        @BindView(R.id.card)
        ImageView card;
        @BindView(R.id.view_card_name)
        TextView cardName;
        @BindView(R.id.view_win_date)
        TextView winDate;

        ItemHistoryViewHolder(View itemView) {
            super(itemView);

            // Both texts are forced to white, regardless of the layout's own colors.
            cardName.setTextColor(Color.WHITE);
            winDate.setTextColor(Color.WHITE);
        }
    }
}
