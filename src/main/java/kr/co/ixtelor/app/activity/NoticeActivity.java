package kr.co.ixtelor.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.base.BaseRequestCode;
import kr.co.ixtelor.app.base.BaseType;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.base.adapter.BaseAdapter;
import kr.co.ixtelor.app.base.adapter.viewholder.BaseRecyclerViewHolder;
import kr.co.ixtelor.app.base.service.BaseRetrofitClient;
import kr.co.ixtelor.app.base.service.MyCallback;
import kr.co.ixtelor.app.base.service.response.ResponseDefaultList;
import kr.co.ixtelor.app.service.IApiService;
import kr.co.ixtelor.app.service.ServiceData;
import kr.co.ixtelor.app.service.model.Faq;
import kr.co.ixtelor.app.service.request.RequestBoardList;
import kr.co.ixtelor.app.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 공지사항 화면<br>
 * 서버에서 공지사항 목록을 불러와서 화면에 보여준다.
 */
public class NoticeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * 화면 이름을 나타내는 태그이다.
     */
    public static final String TAG = "공지사항";

    private LinearLayoutManager layoutManager;
    private BaseAdapter<Faq> faqBaseAdapter;

    @BindView(R.id.layout_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * 공지사항 화면을 화면상에 구현하기 위한  정보를 담고 있다.<br>
     * R.layout.activity_notice를 화면 layout으로 사용하여 타이틀, 닫기를 구성한다.<br>
     * R.id.close를 눌러 finish()함수를 호출하여 공지사항 화면 종료의 기능을 담당한다. (이전 화면으로 돌아가는 역할)
     * @param savedInstanceState 이전 상태가 저장된 번들이다. 없으면 null이다.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.log(getClass());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        title = findViewById(R.id.title);
        close = findViewById(R.id.close);
        close.setOnClickListener(view -> finish());
        initIntent(getIntent());
        initUi();
        initData();
    }

    /**
     * 전달받은 인텐트를 처리한다. 이 화면에서는 처리할 내용이 없다.
     * @param intent 다른 앱 컴포넌트로부터의 요청을 전달한다.
     */
    @Override
    public void initIntent(Intent intent) {
    }

    /**
     * 그래디언트 효과를 준 타이틀 바를 보여준다.
     */
    @Override
    public void initUi() {
        if (getBaseTitleView() != null) {
            getBaseTitleView().setText(R.string.공지사항);
        }

        // The title gets its gradient from its own measured text width.
        setGradientColor(title);

        swipeRefreshLayout.setOnRefreshListener(this);

        // The layout manager is kept in a field because the adapter constructor receives it as
        // well.
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 보여질 데이터를 서버와 주고받는다.<br>
     * loadFaqList(getRequestBoardList(), true);의 parameter로 true값을 전달하여 서비스를 요청하는 api 호출 처리를 담당한다.
     */
    @Override
    public void initData() {
        // Every load path in this screen passes true, so the list is always replaced and never
        // appended to.
        loadFaqList(getRequestBoardList(), true);
    }

    /**
     * 다른 화면에서 돌아왔을 때 결과를 처리한다.<br>
     * 요청 코드가 InsertFaq이고 결과가 OK(-1)이면 loadFaqList(getRequestBoardList(), true);로 목록을 서버에서 다시 불러오며,<br>
     * setResult(RESULT_OK);로 이전 화면에 정상 처리 됐음을 알려준다.
     * @param requestCode 이미 얻었던 요청 코드 값을 유지한다.
     * @param resultCode 응답 결과 값을 유지한다.
     * @param intent 다른 앱 컴포넌트로부터의 요청을 전달한다.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a successful return from the insert screen reloads the list. OK is then passed on
        // to whoever opened this screen.
        if (resultCode == RESULT_OK && requestCode == BaseRequestCode.InsertFaq) {
            loadFaqList(getRequestBoardList(), true);
            setResult(RESULT_OK);
        }
    }

    /**
     * 서버에서 받은 데이터들을 swipe로 새로고침하는 기능을 담당한다.
     */
    @Override
    public void onRefresh() {
        loadFaqList(getRequestBoardList(), true);
    }

    /**
     * 그래디언트 효과를 구현한다.
     * @param view 그래디언트를 적용할 텍스트 뷰이다.
     */
    protected void setGradientColor(TextView view) {
        // measure(0, 0) passes UNSPECIFIED specs, so the measured width is the text's natural
        // width even before layout. The gradient spans exactly that width, and CLAMP holds the end
        // colour past it.
        view.measure(0, 0);
        view.getPaint().setShader(new LinearGradient(0, 0, view.getMeasuredWidth(), 0, colorGradientStart, colorGradientEnd, Shader.TileMode.CLAMP));
    }

    /**
     * 데이터를 담을 RequestBoardList 객체를 생성해서 반환한다.
     * @return 데이터를 담고 있는 RequestBoardList 객체이다.
     */
    protected RequestBoardList getRequestBoardList() {
        // A new request object is built for every load, so nothing carries over between refreshes.
        return new RequestBoardList("a");
    }

    /**
     * 공지사항의 목록과 관련된 정보를 서버에 보내 받아온 데이터가 적합한 데이터인지 처리한다.
     * @param requestBoardList 받아올 공지사항 목록 객체이다.
     * @param isClearItems true이면 기존 항목을 새 항목으로 교체하고, false이면 뒤에 추가한다.
     */
    private void loadFaqList(RequestBoardList requestBoardList, boolean isClearItems) {
        if (requestBoardList == null) {
            return;
        }

        IApiService service = new BaseRetrofitClient<IApiService>(this).
                getClient(ServiceData.BASE_URL, IApiService.class);

        if (service == null) {
            return;
        }

        service.boardList(requestBoardList).
                enqueue(new MyCallback<ResponseDefaultList<Faq>>(this) {
                    @Override
                    public void onResponse(Call<ResponseDefaultList<Faq>> call, Response<ResponseDefaultList<Faq>> response) {
                        // The base callback handling runs first, before this screen's own
                        // handling.
                        super.onResponse(call, response);

                        if (response.isSuccessful()) {
                            // On success, setFaqList also stops the refresh indicator.
                            setFaqList(response.body().getRecord(), isClearItems);
                        } else {
                            // An unsuccessful response stops the indicator so the user can swipe
                            // again.
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDefaultList<Faq>> call, Throwable t) {
                        super.onFailure(call, t);
                        // A network failure also stops the indicator, so the list stays swipeable.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * 공지사항에 대한 항목들(항목별 상세 페이지)을 세팅한다.
     * @param items 화면에 보여줄 공지사항 목록이다.
     * @param isClearItems true이면 기존 항목을 교체하고, false이면 뒤에 추가한다.
     */
    private void setFaqList(ArrayList<Faq> items, boolean isClearItems) {
        // A null or empty record shows the empty text and hides the list. The adapter's existing
        // items are left as they were, only hidden.
        if (items == null || items.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // The adapter is built only once, from the first non-empty list. For that first list,
            // isClearItems has no effect. Later calls either replace the items or append to them.
            if (faqBaseAdapter == null) {
                faqBaseAdapter = new BaseAdapter<Faq>(this, items, recyclerView, layoutManager) {
                    @Override
                    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
                        View view = LayoutInflater.from(NoticeActivity.this).inflate(R.layout.item_faq, parent, false);
                        return new FaqViewHolder(view);
                    }

                    @Override
                    public void onBindData(RecyclerView.ViewHolder holder, Faq item, int position) {
                        FaqViewHolder faqViewHolder = (FaqViewHolder) holder;

                        faqViewHolder.viewTitle.setText(item.getTitle());

                        faqViewHolder.root.setOnClickListener(view -> {
                            Intent intent = new Intent(NoticeActivity.this, WebViewActivity.class);
                            // Opens the web view screen with the notice title and its HTML
                            // content, on a white title bar.
                            intent.putExtra(BaseIntentKey.WebContentType, BaseType.WebContentType.HTML);
                            intent.putExtra(BaseIntentKey.Title, items.get(position).getTitle());
                            intent.putExtra(BaseIntentKey.TitleBackColor, Color.WHITE);
                            intent.putExtra(BaseIntentKey.Content, items.get(position).getContent());
                            startActivity(intent);
                        });
                    }

                    @Override
                    public void onLoadMore() {

                    }
                };
                recyclerView.setAdapter(faqBaseAdapter);
            } else if (isClearItems) {
                faqBaseAdapter.setItems(items);
            } else {
                faqBaseAdapter.addAll(items);
            }
        }

        // This runs in both branches, so every completed load stops the swipe indicator.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 공지사항 뷰홀더를 구성한다.
     */
    class FaqViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.root_layout)
        ViewGroup root;
        @BindView(R.id.view_title)
        TextView viewTitle;

        FaqViewHolder(View view) {
            super(view);
        }
    }
}
