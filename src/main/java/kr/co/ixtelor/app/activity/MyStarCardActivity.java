/*
 * Shows the signed-in user's star cards in a three-column grid and opens a coloring screen for an
 * owned card. onCreate calls initIntent, initUi and initData in that order. initData posts a
 * delayed load that asks the Retrofit service for the list of cards for the user's email.
 * setMyStarCards pads the result to 48 entries and hands it to an adapter whose bind step picks
 * each slot's image by position modulo 12. When the coloring screen returns RESULT_OK, this screen
 * also sets RESULT_OK and reloads the list, replacing the old entries.
 */
package kr.co.ixtelor.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import kr.co.ixtelor.app.base.service.BaseRetrofitClient;
import kr.co.ixtelor.app.base.service.MyCallback;
import kr.co.ixtelor.app.base.service.response.ResponseDefaultList;
import kr.co.ixtelor.app.service.IApiService;
import kr.co.ixtelor.app.service.ServiceData;
import kr.co.ixtelor.app.service.model.StarCard;
import kr.co.ixtelor.app.service.request.RequestMyStarCardList;
import kr.co.ixtelor.app.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Response;

public class MyStarCardActivity extends BaseActivity {
    public static final String TAG = "스타카드";

    @BindView(R.id.view_bg)
    ImageView viewBackground;

    @BindView(R.id.empty)
    TextView empty;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Passed to the adapter's constructor; loaded records reach the adapter through setItems or
     * addAll, not through this field.
     */
    private ArrayList<StarCard> starCards;

    /**
     * Built on the first non-empty result and built again on every load with isClear set.
     */
    private BaseAdapter<StarCard> starCardBaseAdapter;

    private GridLayoutManager layoutManager;

    class CardHistoryViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.root_layout)
        CardView rootView;

        @BindView(R.id.view_roulette)
        ImageView viewRoulette;

        @BindView(R.id.card)
        ImageView card;

        @BindView(R.id.view_no)
        TextView viewNo;

        @BindView(R.id.view_no_default)
        TextView viewNoDefault;

        /**
         * The model bound last; the click listener reads it at click time, so a recycled holder
         * checks its current card.
         */
        StarCard starCard;

        CardHistoryViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        CommonUtils.log(getClass());

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_star_card);

        // initIntent is empty here, so no intent extras are read.
        initIntent(getIntent());

        initUi();

        initData();
    }

    @Override
    public void initIntent(Intent intent) {}

    @Override
    public void initUi() {

        // close is an inherited field, found by hand because it has no binding annotation here.
        close = (ImageView) findViewById(R.id.close);
        close.setOnClickListener(view -> finish());

        Glide.with(MyStarCardActivity.this)
                .load(R.drawable.bg_android)
                .apply(RequestOptions.centerCropTransform())
                .into(viewBackground);

        // Three columns, so the 48 padded entries fill 16 rows.
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void initData() {
        starCards = new ArrayList<>();
        // The first load is posted on the view's queue and runs 100 ms later, with isClear true so
        // a fresh adapter is built.
        empty.postDelayed(() ->
                loadMyStarCard(getRequestMyStarCardList(), true), 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Color 선택 하고 왔을 때 Item을 갱신한다.
        if (requestCode == BaseRequestCode.StarCardColor &&
                resultCode == Activity.RESULT_OK) {
            // Passes the success on to this screen's own caller before reloading.
            setResult(RESULT_OK);

            // 스타카드 업데이트
            loadMyStarCard(getRequestMyStarCardList(), true);
        }
    }

    private RequestMyStarCardList getRequestMyStarCardList() {
        // The request carries only the signed-in user's email.
        return new RequestMyStarCardList(getBaseApplication().getLoginUser().getUserProfile().getEmail());
    }

    /**
     * isClear true replaces the adapter's items and false appends them; a null request or a null
     * service returns without a call. Both callers shown pass true.
     */
    private void loadMyStarCard(RequestMyStarCardList requestMyStarCardList, boolean isClear) {
        if (requestMyStarCardList == null)
            return;

        IApiService iApiService = new BaseRetrofitClient<IApiService>(MyStarCardActivity.this)
                .getClient(ServiceData.BASE_URL, IApiService.class);

        if (iApiService == null)
            return;

        iApiService.myStarCardList(requestMyStarCardList).enqueue(new MyCallback<ResponseDefaultList<StarCard>>(MyStarCardActivity.this) {
            @Override
            public void onResponse(Call<ResponseDefaultList<StarCard>> call, Response<ResponseDefaultList<StarCard>> response) {
                super.onResponse(call, response);

                // A response that is not successful changes nothing, so the grid keeps its old
                // content.
                if (response.isSuccessful()) {
                    setMyStarCards(response.body().getRecord(), isClear);
                }
            }

            @Override
            public void onFailure(Call<ResponseDefaultList<StarCard>> call, Throwable t) {
                // On failure only the base callback runs; the grid is left as it was.
                super.onFailure(call, t);
            }
        });

    }

    private void setMyStarCards(ArrayList<StarCard> record, boolean isClear) {
        // With no records, the empty text shows and the grid is hidden; the adapter itself is not
        // touched.
        if (record == null || record.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);

            starCards = new ArrayList<>();
        } else {
            /**
             * 스타 카드는 12개가 1쌍이다.
             * 일반 카드 10개 + 룰렛 1개 + 프리미엄 룰렛 1개
             * 48개가 될 때까지 빈 카드로 채운다.
             */
            if (record.size() < 4 * 12) {
                // Example: 30 records give 48 - 30 = 18 blank cards, 48 in all. A list of 48 or
                // more is left as it is, so 50 records stay 50.
                int size = 4 * 12 - record.size();

                for (int i = 0; i < size; i++) {
                    StarCard starCard = new StarCard();
                    // The list from the response body is grown in place; a blank card is drawn as
                    // an empty slot when its idx is empty.
                    record.add(starCard);
                }
            }

            empty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            if (starCardBaseAdapter == null || isClear) {
                // onLoadMore is empty, so scrolling to the end never asks for more.
                starCardBaseAdapter = new BaseAdapter<StarCard>(MyStarCardActivity.this, starCards, recyclerView, layoutManager) {

                    @Override
                    public void onLoadMore() {}

                    @Override
                    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
                        // Inflated against the parent for its layout params but not attached; the
                        // RecyclerView attaches it.
                        View view = LayoutInflater.from(MyStarCardActivity.this).inflate(R.layout.item_my_starcard_history, parent, false);

                        return new CardHistoryViewHolder(view);
                    }

                    @Override
                    public void onBindData(RecyclerView.ViewHolder viewHolder, StarCard model, int position) {
                        CardHistoryViewHolder holder = (CardHistoryViewHolder) viewHolder;

                        // The number shown is 1-based, so position 0 shows "1".
                        int no = position + 1;
                        // For non-negative positions this equals position % 12. For example,
                        // position 17 gives 29 % 12 = 5, a roulette slot, and position 23 gives
                        // 11, a premium slot.
                        int mod = (position + 12) % 12;

                        // Each group of 12 gets ten plain slots (0 to 4 and 6 to 10), one roulette
                        // slot (5) and one premium roulette slot (11).
                        switch (mod) {
                            // 일반 카드
                            case 0: case 1: case 2: case 3: case 4: // 5
                            case 6: case 7: case 8: case 9: case 10: // 10
                                Glide.with(MyStarCardActivity.this)
                                        .load(R.drawable.starcard_default)
                                        .apply(RequestOptions.fitCenterTransform())
                                        .into(holder.viewRoulette);
                                break;
                            // 일반 룰렛 카드
                            case 5:
                                Glide.with(MyStarCardActivity.this)
                                        .load(R.drawable.starcard_roulette)
                                        .apply(RequestOptions.fitCenterTransform())
                                        .into(holder.viewRoulette);
                                break;
                            // 프리미엄 카드
                            case 11:
                                Glide.with(MyStarCardActivity.this)
                                        .load(R.drawable.starcard_premium_roulette)
                                        .apply(RequestOptions.fitCenterTransform())
                                        .into(holder.viewRoulette);
                                break;
                        }

                        // Set on every bind so that the listener below sees the card now shown in
                        // this cell.
                        holder.starCard = model;

                        holder.viewNo.setText(String.valueOf(no));
                        holder.viewNoDefault.setText(String.valueOf(no));

                        // An empty idx marks an unowned slot. The card image and the second number
                        // are hidden, and the first number is hidden too on roulette slots. A
                        // listener left over from an earlier bind stays on a recycled view, but it
                        // checks holder.starCard's idx, so tapping this slot does nothing.
                        if (TextUtils.isEmpty(model.getIdx()))
                        {
                            holder.card.setVisibility(View.GONE);
                            holder.viewNoDefault.setVisibility(View.GONE);

                            // No를 가지고 있다가 룰렛이면 없애버린다.
                            if (mod == 5 || mod == 11) {
                                holder.viewNo.setVisibility(View.GONE);
                            } else {
                                holder.viewNo.setVisibility(View.VISIBLE);

                            }
                        }
                        else
                        {
                            // An owned card shows its image and both numbers, undoing any hiding
                            // left by an earlier empty bind of this view.
                            holder.card.setVisibility(View.VISIBLE);
                            holder.viewNo.setVisibility(View.VISIBLE);
                            holder.viewNoDefault.setVisibility(View.VISIBLE);

                            Glide.with(MyStarCardActivity.this)
                                    .load(model.getImgUrl())
                                    .apply(RequestOptions.fitCenterTransform())
                                    .into(holder.card);

                            holder.rootView.setOnClickListener(view -> {
                                if (!TextUtils.isEmpty(holder.starCard.getIdx())) {
                                    // The color screen reads these extras back; the card's own idx
                                    // travels under the plain "imagePosition" key.
                                    Intent intent = new Intent(MyStarCardActivity.this, MyStarCardColorActivity.class);
                                    intent.putExtra(BaseIntentKey.FandomGoCardIdx, holder.starCard.getGroupImageIdx());
                                    intent.putExtra(BaseIntentKey.FandomGoCardImgUrl, holder.starCard.getImgUrl());
                                    intent.putExtra(BaseIntentKey.FandomGoCardColorYn, holder.starCard.getColorYn());
                                    intent.putExtra("imagePosition", model.getIdx());
                                    // The result comes back through onActivityResult, which
                                    // reloads the grid on RESULT_OK.
                                    startActivityForResult(intent, BaseRequestCode.StarCardColor);
                                }
                            });

                        }
                    }
                };

                // Attached only when a new adapter is built, so an append keeps the current one.
                recyclerView.setAdapter(starCardBaseAdapter);
            }

            if (isClear) {
                starCardBaseAdapter.setItems(record);
            } else {
                starCardBaseAdapter.addAll(record);
            }
        }
    }
}
