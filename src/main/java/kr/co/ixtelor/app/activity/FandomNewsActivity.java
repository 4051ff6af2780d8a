/*
 * Fetches fan news once, in initData, using the intent's type and idx, and shows them through a
 * BaseAdapter whose rows are NewsViewHolder instances. A null or empty result shows the empty text
 * instead of the list. A non-empty result builds the adapter on the first call and replaces its
 * items on later ones. Each row binds a Glide thumbnail, an optional colored type tag, a title and
 * a date, and a tap on the row goes through startNewsDetail.
 */
package kr.co.ixtelor.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.base.adapter.BaseAdapter;
import kr.co.ixtelor.app.base.adapter.viewholder.BaseRecyclerViewHolder;
import kr.co.ixtelor.app.base.service.BaseRetrofitClient;
import kr.co.ixtelor.app.base.service.MyCallback;
import kr.co.ixtelor.app.base.service.response.ResponseDefaultList;
import kr.co.ixtelor.app.service.IApiService;
import kr.co.ixtelor.app.service.ServiceData;
import kr.co.ixtelor.app.service.model.FandomNews;
import kr.co.ixtelor.app.service.request.RequestFandomNewsList;
import kr.co.ixtelor.app.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 뉴스 전체 목록. 홈의 전체보기는 "type" = "home" 으로 홈의 뉴스 전부를, 아티스트 상세의 전체보기는
 * "type" = "artist" 또는 "group" 과 "idx" 로 그 아티스트나 그룹의 팬덤 뉴스를 연다.
 * 뉴스를 누르면 기사를 WebViewActivity 로 연다.
 */
public class FandomNewsActivity extends BaseActivity {
    public static final String TAG = "팬덤뉴스";

    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Both may be null when the caller leaves an extra out, and they are passed to the request as
     * they are.
     */
    private String type, idx;

    /**
     * Kept so the same manager given to the RecyclerView can also be handed to the adapter.
     */
    private LinearLayoutManager layoutManager;
    private BaseAdapter<FandomNews> newsBaseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.log(getClass());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fandom_news);

        initIntent(getIntent());
        initUi();
        initData();
    }

    /**
     * 부르는 화면들이 BaseIntentKey 가 아닌 "type", "idx" 를 쓴다
     */
    @Override
    public void initIntent(Intent intent) {
        type = intent.getStringExtra("type");
        idx = intent.getStringExtra("idx");
    }

    @Override
    public void initUi() {
        setToolbar(R.id.toolbar, ToolbarType.BACK_TITLE);

        // The toolbar title view can be missing, so the title text is set only when it exists.
        if (getBaseTitleView() != null)
            getBaseTitleView().setText(R.string.팬덤_뉴스);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void initData() {
        loadFandomNews(new RequestFandomNewsList(type, idx));
    }

    /**
     * 팬덤 뉴스 목록 조회
     */
    private void loadFandomNews(RequestFandomNewsList request) {
        IApiService service = new BaseRetrofitClient<IApiService>(this).getClient(ServiceData.BASE_URL, IApiService.class);
        // A null client returns with nothing loaded, leaving both the list and the empty text
        // unchanged.
        if (service == null)
            return;

        service.getFandomNewsList(request).enqueue(new MyCallback<ResponseDefaultList<FandomNews>>(this) {
            @Override
            public void onResponse(Call<ResponseDefaultList<FandomNews>> call, Response<ResponseDefaultList<FandomNews>> response) {
                super.onResponse(call, response);

                // An unsuccessful status or a missing body leaves the screen as it is. A body with
                // a null record still reaches setFandomNews, which then shows the empty text.
                if (response.isSuccessful() && response.body() != null)
                    setFandomNews(response.body().getRecord());
            }
        });
    }

    private void setFandomNews(ArrayList<FandomNews> fandomNews) {
        // Null and zero items are treated the same way: the empty text replaces the list.
        if (fandomNews == null || fandomNews.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            return;
        }

        empty.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        // Reuses the existing adapter so a later load swaps items instead of attaching a new
        // adapter.
        if (newsBaseAdapter != null) {
            newsBaseAdapter.setItems(fandomNews);
            return;
        }

        newsBaseAdapter = new BaseAdapter<FandomNews>(this, fandomNews, recyclerView, layoutManager) {
            @Override
            public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
                // Rows are inflated from item_news against the parent without attaching, because
                // RecyclerView attaches them itself.
                return new NewsViewHolder(LayoutInflater.from(FandomNewsActivity.this).inflate(R.layout.item_news, parent, false));
            }

            @Override
            public void onBindData(RecyclerView.ViewHolder holder, FandomNews item, int position) {
                NewsViewHolder newsViewHolder = (NewsViewHolder) holder;

                Glide.with(FandomNewsActivity.this).load(item.getThumbnail()).into(newsViewHolder.viewCard);

                // 모르는 종류는 표시 없이 둔다
                ArtistDetailActivity.NewsType newsType = ArtistDetailActivity.NewsType.findType(item.getType());
                // Visibility is set in both branches because a recycled row may still carry the
                // tag state of the item it showed before.
                if (newsType != null) {
                    newsViewHolder.viewNewsType.setVisibility(View.VISIBLE);
                    newsViewHolder.viewNewsType.setText(newsType.display);
                    newsViewHolder.viewNewsType.setBackgroundColor(newsType.color);
                } else {
                    newsViewHolder.viewNewsType.setVisibility(View.GONE);
                }

                newsViewHolder.viewNewsTitle.setText(item.getTitle());
                newsViewHolder.viewNewsDate.setText(item.getDate());

                // The listener is replaced on each bind so a recycled row opens the item it now
                // shows.
                newsViewHolder.root.setOnClickListener(view -> startNewsDetail(item));
            }

            // Loads nothing more, so the list holds only what the single request returned.
            @Override
            public void onLoadMore() {
                // nothing
            }
        };
        recyclerView.setAdapter(newsBaseAdapter);
    }

    /**
     * 기사 주소가 올바를 때만 웹뷰로 연다
     */
    final void startNewsDetail(FandomNews fandomNews) {
        // URLUtil.isValidUrl rejects null, empty and malformed links, so tapping such a row does
        // nothing.
        if (URLUtil.isValidUrl(fandomNews.getDetailLink())) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra(BaseIntentKey.Title, fandomNews.getTitle());
            // The article screen receives the news title, a white title background and the link.
            intent.putExtra(BaseIntentKey.TitleBackColor, Color.WHITE);
            intent.putExtra(BaseIntentKey.Url, fandomNews.getDetailLink());
            startActivity(intent);
        }
    }

    /**
     * Declared as an inner, non-static class, so each holder keeps a reference to the activity.
     * FandomNewsActivity$NewsViewHolder_ViewBinding fills its fields from a row view.
     */
    class NewsViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.root_layout)
        ViewGroup root;
        @BindView(R.id.card)
        ImageView viewCard;
        @BindView(R.id.view_news_type)
        TextView viewNewsType;
        @BindView(R.id.view_news_title)
        TextView viewNewsTitle;
        @BindView(R.id.view_news_date)
        TextView viewNewsDate;

        NewsViewHolder(View itemView) {
            super(itemView);
        }
    }
}
