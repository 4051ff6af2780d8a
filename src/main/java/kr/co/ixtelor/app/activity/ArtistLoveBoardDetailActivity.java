/*
 * Shows one board post as read-only text, with no network call. onCreate runs initIntent, initUi
 * and initData in that fixed order. The post is rebuilt from string extras, the toolbar title
 * shows the post title, and then the four text views are filled from the same object.
 */
package kr.co.ixtelor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.service.model.ArtistBoard;
import kr.co.ixtelor.app.util.CommonUtils;

public class ArtistLoveBoardDetailActivity extends BaseActivity {
    public static final String TAG = "최애상세게시판";

    private ToolbarType toolbarType;
    private ArtistBoard artistBoard;

    @BindView(R.id.root_layout)
    ViewGroup rootLayout;
    @BindView(R.id.view_title)
    TextView viewTitle;
    @BindView(R.id.view_content)
    TextView viewContent;
    @BindView(R.id.view_writer)
    TextView viewWriter;
    @BindView(R.id.view_insert_date)
    TextView viewInsertDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        CommonUtils.log(getClass());

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_artist_love_board_detail);

        initIntent(getIntent());
        initUi();
        initData();
    }

    @Override
    public void initIntent(@NonNull Intent intent) {
        // The list screen passes BACK_TITLE as the toolbar type when it opens this screen.
        toolbarType = (ToolbarType) intent.getSerializableExtra(BaseIntentKey.ToolbarType);
        setToolbar(R.id.toolbar, toolbarType);

        // Each extra key here must match the key the list screen used in startArtistBoardDetail; a
        // missing extra leaves that field null instead of failing.
        artistBoard = new ArtistBoard();
        artistBoard.setArtistIdx(intent.getStringExtra(BaseIntentKey.ArtistBoardArtistIdx));
        artistBoard.setIdx(intent.getStringExtra(BaseIntentKey.ArtistBoardIdx));
        artistBoard.setTitle(intent.getStringExtra(BaseIntentKey.ArtistBoardTitle));
        artistBoard.setContent(intent.getStringExtra(BaseIntentKey.ArtistBoardContent));
        artistBoard.setWriter(intent.getStringExtra(BaseIntentKey.ArtistBoardWriter));
        artistBoard.setUserIdentity(intent.getStringExtra(BaseIntentKey.ArtistBoardUserIdentity));
        artistBoard.setInsertDate(intent.getStringExtra(BaseIntentKey.ArtistBoardInsertDate));
    }

    @Override
    public void initUi() {

        // getBaseTitleView can return null, and then the header is simply left unset.
        if (getBaseTitleView() != null)
            getBaseTitleView().setText(artistBoard.getTitle());
    }

    @Override
    public void initData() {
        // This relies on initIntent having built artistBoard first, which the order of calls in
        // onCreate guarantees.
        viewTitle.setText(artistBoard.getTitle());
        viewWriter.setText(artistBoard.getWriter());
        viewInsertDate.setText(artistBoard.getInsertDate());
        viewContent.setText(artistBoard.getContent());
    }
}
