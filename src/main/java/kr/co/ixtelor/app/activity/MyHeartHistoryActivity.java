/*
 * Lists the signed-in user's heart history. initData requests the my-page record, and loadMyPage
 * passes its heart list to setHearts. setHearts shows either the empty text or the RecyclerView,
 * creating the adapter on the first non-empty list and only replacing its items after that. Each
 * row's text is built by getMessage, which fills a template chosen by the entry's kind and type.
 */
package kr.co.ixtelor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.base.BaseType;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.base.adapter.BaseAdapter;
import kr.co.ixtelor.app.base.adapter.viewholder.BaseRecyclerViewHolder;
import kr.co.ixtelor.app.base.service.BaseRetrofitClient;
import kr.co.ixtelor.app.base.service.MyCallback;
import kr.co.ixtelor.app.base.service.response.ResponseDefaultObject;
import kr.co.ixtelor.app.fragment.MyFragment;
import kr.co.ixtelor.app.service.IApiService;
import kr.co.ixtelor.app.service.ServiceData;
import kr.co.ixtelor.app.service.model.Heart;
import kr.co.ixtelor.app.service.model.MyPage;
import kr.co.ixtelor.app.service.request.RequestMyPage;
import kr.co.ixtelor.app.util.CommonTask;
import kr.co.ixtelor.app.util.CommonUtils;
import kr.co.ixtelor.app.view.CircleBarIndicator;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 나의 하트 내역 전체. 마이페이지의 하트 내역(MyFragment 의 HeartHistoryViewHolder)과 같은 줄로 보인다.
 */
public class MyHeartHistoryActivity extends BaseActivity {
    public static final String TAG = "하트 내역";

    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;
    /**
     * Created once in setHearts; null until a non-empty list arrives.
     */
    private BaseAdapter<Heart> heartBaseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.log(getClass());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_heart_history);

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
        getBaseTitleView().setText(R.string.하트_내역);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void initData() {
        // Sends the login email and the current nation code; the response carries the full heart
        // list.
        loadMyPage(new RequestMyPage(getBaseApplication().getLoginUser().getUserProfile().getEmail(), CommonTask.getNationCode()));
    }

    /**
     * 하트 내역은 마이페이지 정보에 모두 들어 있다
     */
    private void loadMyPage(RequestMyPage requestMyPage) {
        IApiService apiService = new BaseRetrofitClient<IApiService>(this).getClient(ServiceData.BASE_URL, IApiService.class);
        if (apiService == null) {
            return;
        }

        apiService.loadMyPage(requestMyPage).enqueue(new MyCallback<ResponseDefaultObject<MyPage>>(this) {
            @Override
            public void onResponse(Call<ResponseDefaultObject<MyPage>> call, Response<ResponseDefaultObject<MyPage>> response) {
                super.onResponse(call, response);
                // Only a successful response with a record updates the screen; otherwise both
                // views keep their state.
                if (response.isSuccessful() && response.body().getRecord() != null) {
                    setHearts(response.body().getRecord().getHeartList());
                }
            }
        });
    }

    private void setHearts(ArrayList<Heart> hearts) {
        // Null and empty lists both show the empty text and hide the list.
        if (hearts == null || hearts.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }
        empty.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        if (heartBaseAdapter != null) {
            heartBaseAdapter.setItems(hearts);
            return;
        }
        heartBaseAdapter = new BaseAdapter<Heart>(this, hearts, recyclerView, layoutManager) {
            @Override
            public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(MyHeartHistoryActivity.this).inflate(R.layout.item_heart_history, parent, false);
                return new HeartHistoryViewHolder(itemView);
            }

            @Override
            public void onBindData(RecyclerView.ViewHolder holder, Heart heart, int position) {
                HeartHistoryViewHolder heartHistoryViewHolder = (HeartHistoryViewHolder) holder;
                heartHistoryViewHolder.viewContent.setText(getMessage(heart));
                // The indicator receives the row's adapter position.
                heartHistoryViewHolder.indicator.setPosition(position);
            }

            @Override
            public void onLoadMore() {
            }
        };
        recyclerView.setAdapter(heartBaseAdapter);
    }

    /**
     * 내역 한 줄의 문구: 종류의 문구에 하트 종류, 개수, 아티스트와 친구 이름을 넣는다.
     * 하트 변환은 바꾼 하트와 받은 하트를, 아이템 선물은 아이템 이름을 넣는다. 모르는 종류는 빈 문구.
     */
    private String getMessage(Heart heart) {
        // Both lookups must succeed; an unknown kind or type gives an empty line rather than a
        // half-filled template.
        BaseType.MyActivityKind kind = BaseType.MyActivityKind.findType(heart.getKind());
        MyFragment.HeartType type = MyFragment.HeartType.findType(heart.getType());
        if (kind == null || type == null) {
            return "";
        }
        // Item gifts use their own strings: type presentS picks the sent text, any other type
        // starting with present picks the received text, and both fill _ITEM and _FRIENDNAME.
        if (kind == BaseType.MyActivityKind.아이템 && heart.getType().startsWith("present")) {
            int presentMessage = heart.getType().equals("presentS") ? R.string.HeartType_아이템선물보냄 : R.string.HeartType_아이템선물받음;
            return getString(presentMessage).replace("_ITEM", heart.getItemName()).replace("_FRIENDNAME", heart.getUserName());
        }
        // Other entries start from the type's template, with _HEART set to the kind's text and
        // _COUNT set to the amount as received.
        String message = type.getMessage(this).replace("_HEART", kind.getMessage(this)).replace("_COUNT", heart.getAmount());
        // Heart conversions also name the target heart: red converts to pink at ten times the
        // count, and pink converts to red at one tenth with integer division, so 3 red gives 30
        // pink and 25 pink gives 2 red.
        if (heart.getType().equals("changeUse") && kind != BaseType.MyActivityKind.아이템) {
            boolean red = kind == BaseType.MyActivityKind.레드하트;
            // The amount must parse as an integer here, since Integer.valueOf throws otherwise.
            int count = Integer.valueOf(heart.getAmount());
            message = message.replace("_TOHEART", getString(red ? R.string.핑크하트 : R.string.레드하트))
                    .replace("_TOCOUNT", String.valueOf(red ? count * 10 : count / 10));
        }
        // Names are filled only when present, so the same path serves entries with or without an
        // artist or friend.
        if (!TextUtils.isEmpty(heart.getName())) {
            message = message.replace("_ARTISTNAME", heart.getName());
        }
        if (!TextUtils.isEmpty(heart.getUserName())) {
            message = message.replace("_FRIENDNAME", heart.getUserName());
        }
        return message;
    }

    /**
     * Row holder for item_heart_history; its fields are bound by
     * MyHeartHistoryActivity$HeartHistoryViewHolder_ViewBinding.
     */
    class HeartHistoryViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.root_layout)
        ViewGroup root;
        @BindView(R.id.circleBarIndicator)
        CircleBarIndicator indicator;
        @BindView(R.id.view_content)
        TextView viewContent;

        HeartHistoryViewHolder(View itemView) {
            super(itemView);
        }
    }
}
