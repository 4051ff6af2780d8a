/*
 * Lists the board posts of one artist and links to the detail and write screens. onCreate reads
 * the artist index and name from the intent, then sets up the list and the floating write button,
 * then requests the posts from the server. The asynchronous response fills a BaseAdapter, or shows
 * an empty message instead of the list when there are no posts. Returning from the write screen
 * with RESULT_OK reloads the list from scratch and passes RESULT_OK on to this screen's own
 * caller.
 */
package kr.co.ixtelor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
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
import kr.co.ixtelor.app.service.model.ArtistBoard;
import kr.co.ixtelor.app.service.request.RequestArtistBoards;
import kr.co.ixtelor.app.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Response;

public class ArtistLoveBoardActivity extends BaseActivity {
    public static final String TAG = "최애게시판";

    private LinearLayoutManager layoutManager;

    /**
     * Created by setArtistBoards on the first non-empty response, and rebuilt whenever a load asks
     * to clear items.
     */
    private BaseAdapter<ArtistBoard> artistBoardBaseAdapter;
    /**
     * Starts as an empty list in initData and is the list handed to a newly built adapter; an
     * empty response replaces it with a fresh empty list.
     */
    private ArrayList<ArtistBoard> artistBoards;

    private ToolbarType toolbarType;
    private String artistIdx, artistName;

    @BindView(R.id.empty)
    TextView empty;
    @BindView(R.id.root_layout)
    ViewGroup rootLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.fab_write)
    FloatingActionButton fabWrite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        CommonUtils.log(getClass());

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_artist_love_board);

        // The order matters: initUi uses artistName set by initIntent, and initData starts a load
        // whose response relies on the recycler view and layout manager that initUi prepared.
        initIntent(getIntent());
        initUi();
        initData();
    }

    @Override
    public void initIntent(@NonNull Intent intent) {
        toolbarType = (ToolbarType) intent.getSerializableExtra(BaseIntentKey.ToolbarType);
        setToolbar(R.id.toolbar, toolbarType);
        artistIdx = intent.getStringExtra(BaseIntentKey.ArtistIdx);
        artistName = intent.getStringExtra(BaseIntentKey.ArtistName);
    }

    @Override
    public void initUi() {

        // With a null title view the header is left unset; otherwise, for an artist name of A, the
        // text is the R.string.최애 text, then "(A) ", then the R.string.게시판 text.
        if (getBaseTitleView() != null)
            getBaseTitleView().setText(new StringBuilder(getString(R.string.최애)).append("(").append(artistName).append(")").append(" ").append(getString(R.string.게시판)));

        // recycler view
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // fab button
                if (dy > 0 && fabWrite.getVisibility() == View.VISIBLE)
                    fabWrite.hide();
                else if (dy < 0 && fabWrite.getVisibility() != View.VISIBLE)
                    fabWrite.show();
            }
        });

        // fabWrite
        fabWrite.setOnClickListener((view) -> startArtistBoardWrite());
    }

    @Override
    public void initData() {
        artistBoards = new ArrayList<>();

        // The first load clears items, so the adapter is built fresh for the initial data.
        loadArtistBoards(getRequestArtistBoards(artistIdx), true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed child results are ignored, whatever their request code.
        if (resultCode != RESULT_OK)
            return;

        switch (requestCode) {
            case BaseRequestCode.Write:
                loadArtistBoards(getRequestArtistBoards(artistIdx), true);
                // Passing RESULT_OK upward tells whichever screen opened this list that a post was
                // added.
                setResult(RESULT_OK);
                break;
        }
    }

    private RequestArtistBoards getRequestArtistBoards(String artistIdx) {
        RequestArtistBoards requestArtistBoards = new RequestArtistBoards();
        requestArtistBoards.setArtistIdx(artistIdx);
        return requestArtistBoards;
    }

    private void loadArtistBoards(RequestArtistBoards requestArtistBoards, boolean isClearItems) {
        // A null request, or a client that cannot be created, ends the load silently and leaves
        // the current list as it is.
        if (requestArtistBoards == null)
            return;

        IApiService service = (new BaseRetrofitClient<IApiService>(this)).getClient(ServiceData.BASE_URL, IApiService.class);

        if (service == null)
            return;

        service.getArtistBoardList(requestArtistBoards).enqueue(new MyCallback<ResponseDefaultList<ArtistBoard>>(this) {
            @Override
            public void onResponse(@NonNull Call<ResponseDefaultList<ArtistBoard>> call, @NonNull Response<ResponseDefaultList<ArtistBoard>> response) {
                super.onResponse(call, response);
                // Only successful HTTP responses update the list; the callback captures
                // isClearItems, so the reply is applied the way the caller asked.
                if (response.isSuccessful())
                    setArtistBoards(response.body().getRecord(), isClearItems);
            }

            @Override
            public void onFailure(@NonNull Call<ResponseDefaultList<ArtistBoard>> call, @NonNull Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    private void setArtistBoards(ArrayList<ArtistBoard> artistBoards, boolean isClearItems) {

        // A null or empty record list shows the empty message and hides the root layout, but the
        // existing adapter object is kept.
        if (artistBoards == null || artistBoards.size() == 0) {
            empty.setVisibility(View.VISIBLE);
            rootLayout.setVisibility(View.GONE);
            this.artistBoards = new ArrayList<>();
            return;
        }

        empty.setVisibility(View.GONE);
        rootLayout.setVisibility(View.VISIBLE);

        // A new adapter is built when none exists yet or a full reload was requested. It is
        // constructed over the field list, and the fetched rows are then applied below by setItems
        // or addAll.
        if (artistBoardBaseAdapter == null || isClearItems) {
            artistBoardBaseAdapter = new BaseAdapter<ArtistBoard>(this, this.artistBoards, recyclerView, layoutManager) {
                @Override
                public RecyclerView.ViewHolder setViewHolder(ViewGroup parent, int viewType) {
                    return new ArtistBoardViewHolder(LayoutInflater.from(ArtistLoveBoardActivity.this).inflate(R.layout.item_artist_board, parent, false));
                }

                @Override
                public void onBindData(RecyclerView.ViewHolder holder, ArtistBoard item, int position) {

                    ArtistBoardViewHolder artistBoardViewHolder = (ArtistBoardViewHolder) holder;
                    artistBoardViewHolder.viewTitle.setText(item.getTitle());
                    artistBoardViewHolder.viewWriter.setText(item.getWriter());
                    artistBoardViewHolder.viewInsertDate.setText(item.getInsertDate());

                    // viewMore
                    artistBoardViewHolder.viewMore.setOnClickListener((view) -> startArtistBoardDetail(item));

                    // item
                    artistBoardViewHolder.root.setOnClickListener((view) -> {
                        // nothing
                    });
                }

                @Override
                public void onLoadMore() {
                    // nothing
                }
            };

            recyclerView.setAdapter(artistBoardBaseAdapter);
        }

        // setItems replaces the adapter contents for a reload, while addAll appends to them; every
        // current caller passes true.
        if (isClearItems)
            artistBoardBaseAdapter.setItems(artistBoards);
        else
            artistBoardBaseAdapter.addAll(artistBoards);
    }

    /**
     * Copies each field of the post into its own string extra, because the detail screen rebuilds
     * its ArtistBoard from these same keys instead of fetching the post.
     */
    final void startArtistBoardDetail(ArtistBoard artistBoard) {
        Intent intent = new Intent(this, ArtistLoveBoardDetailActivity.class);
        intent.putExtra(BaseIntentKey.ToolbarType, ToolbarType.BACK_TITLE);
        intent.putExtra(BaseIntentKey.ArtistBoardIdx, artistBoard.getIdx());
        intent.putExtra(BaseIntentKey.ArtistBoardArtistIdx, artistBoard.getArtistIdx());
        intent.putExtra(BaseIntentKey.ArtistBoardTitle, artistBoard.getTitle());
        intent.putExtra(BaseIntentKey.ArtistBoardContent, artistBoard.getContent());
        intent.putExtra(BaseIntentKey.ArtistBoardWriter, artistBoard.getWriter());
        intent.putExtra(BaseIntentKey.ArtistBoardUserIdentity, artistBoard.getUserIdentity());
        intent.putExtra(BaseIntentKey.ArtistBoardInsertDate, artistBoard.getInsertDate());
        startActivity(intent);
    }

    private void startArtistBoardWrite() {
        Intent intent = new Intent(this, ArtistLoveBoardWriteActivity.class);
        intent.putExtra(BaseIntentKey.ToolbarType, ToolbarType.BACK_TITLE);
        intent.putExtra(BaseIntentKey.ArtistIdx, artistIdx);
        // Started for a result with BaseRequestCode.Write, which onActivityResult matches to
        // trigger the reload.
        startActivityForResult(intent, BaseRequestCode.Write);
    }

    /**
     * Holds one row's views; the fields are package-visible so the binding class in the same
     * package can assign them.
     */
    class ArtistBoardViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.root_layout)
        ViewGroup root;
        @BindView(R.id.view_title)
        TextView viewTitle;
        @BindView(R.id.view_writer)
        TextView viewWriter;
        @BindView(R.id.view_insert_date)
        TextView viewInsertDate;
        @BindView(R.id.view_more)
        ImageView viewMore;

        ArtistBoardViewHolder(View itemView) {
            super(itemView);
        }
    }
}
