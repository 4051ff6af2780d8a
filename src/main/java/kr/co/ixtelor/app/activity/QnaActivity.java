/*
 * Shows the signed-in user's Q&A questions as a list and reloads it on creation, on a
 * swipe-to-refresh pull and after a question is added. Each load builds a request from the login
 * user's email and fetches the list through the API service. The records go to setQna, which
 * switches between the empty message and the RecyclerView and stops the refresh spinner. Tapping
 * an item opens QnaDetailActivity with the item's fields as extras, and the add button opens
 * QnaAddActivity for a result.
 */
package kr.co.ixtelor.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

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
import kr.co.ixtelor.app.service.model.Qna;
import kr.co.ixtelor.app.service.request.RequestQnaList;
import kr.co.ixtelor.app.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Response;

public class QnaActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    public static final String TAG = "Q&A";

    @BindView(R.id.layout_swipe_refresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.add)
    ImageView viewAdd;
    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;
    private BaseAdapter<Qna> qnaBaseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.log(getClass());
        super.onCreate(savedInstanceState);
        // setContentView must come before the findViewById calls and before viewAdd is used below,
        // since those views only exist once the layout is inflated.
        setContentView(R.layout.activity_qna);

        title = findViewById(R.id.title);
        close = findViewById(R.id.close);

        close.setOnClickListener(view -> finish());
        // onActivityResult matches this InsertQna request code to know the add screen returned, so
        // both places must use the same constant.
        viewAdd.setOnClickListener(view -> startActivityForResult(new Intent(QnaActivity.this, QnaAddActivity.class), BaseRequestCode.InsertQna));

        // initUi sets the layout manager that setQna later hands to the adapter, so it runs before
        // initData starts the first load.
        initIntent(getIntent());
        initUi();
        initData();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == BaseRequestCode.InsertQna) {
                // QnaAddActivity sets RESULT_OK only after the server accepts the question, so the
                // list is reloaded in full here. RESULT_OK is then passed on so the screen that
                // opened this one also learns that a question was added.
                loadQnaList(getRequestQnaList(), true);
                setResult(Activity.RESULT_OK);
            }
        }
    }


    @Override
    public void initIntent(Intent intent) {
    }


    @Override
    public void initUi() {
        if (getBaseTitleView() != null) {
            getBaseTitleView().setText(R.string.QNA);
        }

        setGradientColor(title);


        swipeRefreshLayout.setOnRefreshListener(this);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void initData() {
        loadQnaList(getRequestQnaList(), true);
    }

    @Override
    public void onRefresh() {
        loadQnaList(getRequestQnaList(), true);
    }


    private void setGradientColor(TextView title) {
        // Measuring with a zero (unspecified) spec gives the text's natural width even before
        // layout, when getWidth would still be 0. A 200px-wide title gets a gradient from x=0 to
        // x=200, and CLAMP holds the end colour past that.
        title.measure(0, 0);
        Shader textShader = new LinearGradient(0, 0, title.getMeasuredWidth(), 0,
                colorGradientStart, colorGradientEnd, Shader.TileMode.CLAMP);
        title.getPaint().setShader(textShader);
    }

    private RequestQnaList getRequestQnaList() {
        // Built fresh on each load, so it uses the email of whoever is logged in at that moment.
        return new RequestQnaList(getBaseApplication().getLoginUser().getUserProfile().getEmail());
    }


    /**
     * Q&A 목록 조회
     */
    private void loadQnaList(final RequestQnaList requestQnaList, final boolean isClearItems) {
        if (requestQnaList == null) {
            return;
        }

        IApiService apiService = new BaseRetrofitClient<IApiService>(this).getClient(ServiceData.BASE_URL, IApiService.class);
        if (apiService == null) {
            return;
        }

        apiService.qnaList(requestQnaList).enqueue(new MyCallback<ResponseDefaultList<Qna>>(this) {
            @Override
            public void onResponse(Call<ResponseDefaultList<Qna>> call, Response<ResponseDefaultList<Qna>> response) {
                super.onResponse(call, response);

                // An unsuccessful response skips setQna, so the spinner is stopped here instead.
                if (response.isSuccessful()) {
                    // isClearItems is forwarded unchanged: true replaces the adapter's items,
                    // false appends to them.
                    setQna(response.body().getRecord(), isClearItems);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<ResponseDefaultList<Qna>> call, Throwable t) {
                super.onFailure(call, t);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }


    private void setQna(final ArrayList<Qna> qnaArrayList, boolean isClearItems) {
        // A null or empty record list hides the RecyclerView and shows the empty message. An
        // existing adapter keeps its old items but stays hidden until a non-empty result arrives.
        if (qnaArrayList == null || qnaArrayList.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // The first non-empty result creates and attaches the adapter with that list. Later
            // results reuse it, so the view holder and binding code are defined only once.
            if (qnaBaseAdapter == null) {
                qnaBaseAdapter = new BaseAdapter<Qna>(this, qnaArrayList, recyclerView, layoutManager) {
                    @Override
                    public void onLoadMore() {
                    }

                    @Override
                    public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
                        View itemView = LayoutInflater.from(QnaActivity.this).inflate(R.layout.item_qna, parent, false);
                        return new QnaViewHolder(itemView);
                    }

                    @Override
                    public void onBindData(RecyclerView.ViewHolder holder, final Qna qna, int position) {
                        QnaViewHolder qnaViewHolder = (QnaViewHolder) holder;
                        qnaViewHolder.viewTitle.setText(qna.getTitle());

                        qnaViewHolder.root.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // These four extras use the same BaseIntentKey names that
                                // QnaDetailActivity reads in initIntent, so a key changed here
                                // must change there too.
                                Intent intent = new Intent(QnaActivity.this, QnaDetailActivity.class);
                                intent.putExtra(BaseIntentKey.Title, qna.getTitle());
                                intent.putExtra(BaseIntentKey.Content, qna.getContent());
                                intent.putExtra(BaseIntentKey.ReplyYn, qna.getReplyYn());
                                intent.putExtra(BaseIntentKey.ReplyContent, qna.getReplyContent());

                                startActivity(intent);
                            }
                        });

                    }
                };
                recyclerView.setAdapter(qnaBaseAdapter);
            } else {
                if (isClearItems) {
                    qnaBaseAdapter.setItems(qnaArrayList);
                } else {
                    qnaBaseAdapter.addAll(qnaArrayList);
                }
            }
        }
        // Reached on both branches, so every successful response ends the pull-to-refresh spinner.
        swipeRefreshLayout.setRefreshing(false);
    }


    /**
     * Holds the views of one item_qna row: root receives the click listener and viewTitle shows
     * the question title.
     */
    class QnaViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.root_layout)
        ViewGroup root;
        @BindView(R.id.view_title)
        TextView viewTitle;

        QnaViewHolder(View itemView) {
            super(itemView);
        }
    }
}
