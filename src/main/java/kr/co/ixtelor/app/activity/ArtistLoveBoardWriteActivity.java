/*
 * Lets the user write a new post for one artist and send it to the server. The artist index
 * arrives as an extra. Tapping the write button checks the title and content fields, builds a
 * request that carries the logged-in user's email, and sends it asynchronously. Only a successful
 * HTTP response whose result code equals BaseResultCode.Ok shows a confirmation dialog. Confirming
 * that dialog returns RESULT_OK to the caller and closes the screen.
 */
package kr.co.ixtelor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.base.service.BaseResultCode;
import kr.co.ixtelor.app.base.service.BaseRetrofitClient;
import kr.co.ixtelor.app.base.service.MyCallback;
import kr.co.ixtelor.app.base.service.response.ResponseDefault;
import kr.co.ixtelor.app.dialog.MessageOkDialog;
import kr.co.ixtelor.app.service.IApiService;
import kr.co.ixtelor.app.service.ServiceData;
import kr.co.ixtelor.app.service.request.RequestInsertArtistBoard;
import kr.co.ixtelor.app.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Response;

public class ArtistLoveBoardWriteActivity extends BaseActivity {
    public static final String TAG = "최애게시판글쓰기";

    private ToolbarType toolbarType;

    private String artistIdx;

    @BindView(R.id.root_layout)
    ViewGroup rootLayout;
    @BindView(R.id.view_title)
    TextView viewTitle;
    @BindView(R.id.view_content)
    TextView viewContent;
    @BindView(R.id.view_write)
    TextView viewWrite;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        CommonUtils.log(getClass());

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_artist_love_board_write);

        initIntent(getIntent());
        initUi();
        initData();
    }

    @Override
    public void initIntent(@NonNull Intent intent) {

        toolbarType = (ToolbarType) intent.getSerializableExtra(BaseIntentKey.ToolbarType);
        setToolbar(R.id.toolbar, toolbarType);

        // artistIdx is kept only to be copied into the insert request; the list screen supplies it
        // when starting this activity.
        artistIdx = intent.getStringExtra(BaseIntentKey.ArtistIdx);
    }

    @Override
    public void initUi() {

        if (getBaseTitleView() != null)
            getBaseTitleView().setText(R.string.글작성);

        // view write
        viewWrite.setOnClickListener((view) -> insertArtistBoard(getRequestInsertArtistBoard()));
    }

    @Override
    public void initData() {
        // nothing
    }

    private RequestInsertArtistBoard getRequestInsertArtistBoard() {

        // Title is checked before content, so when both are empty only the title message appears.
        // TextUtils.isEmpty treats null and zero-length text alike, but whitespace-only text
        // passes.
        if (TextUtils.isEmpty(viewTitle.getText())) {
            new MessageOkDialog(this, TAG, getString(R.string.제목을_입력해주세요)).show();
            return null;
        }

        if (TextUtils.isEmpty(viewContent.getText())) {
            new MessageOkDialog(this, TAG, getString(R.string.내용을_입력해주세요)).show();
            return null;
        }

        RequestInsertArtistBoard requestInsertArtistBoard = new RequestInsertArtistBoard();
        requestInsertArtistBoard.setArtistIdx(artistIdx);
        // The user identity is the logged-in user's profile email, read through the application
        // object at the moment of sending.
        requestInsertArtistBoard.setUserIdentity(getBaseApplication().getLoginUser().getUserProfile().getEmail());
        requestInsertArtistBoard.setTitle(viewTitle.getText().toString());
        requestInsertArtistBoard.setContent(viewContent.getText().toString());
        return requestInsertArtistBoard;
    }

    private void insertArtistBoard(RequestInsertArtistBoard requestInsertArtistBoard) {

        if (requestInsertArtistBoard == null)
            return;

        // A new Retrofit client is built for each send; if none can be created, the tap silently
        // does nothing.
        IApiService service = (new BaseRetrofitClient<IApiService>(this)).getClient(ServiceData.BASE_URL, IApiService.class);

        if (service == null)
            return;

        service.insertArtistBoard(requestInsertArtistBoard).enqueue(new MyCallback<ResponseDefault>(this) {
            @Override
            public void onResponse(@NonNull Call<ResponseDefault> call, @NonNull Response<ResponseDefault> response) {
                super.onResponse(call, response);

                // A successful HTTP status with any other result code, or a network failure, gets
                // no handling here beyond what MyCallback's own methods do.
                if (response.isSuccessful())
                    if (response.body().getResult().equals(BaseResultCode.Ok.getCode())) {
                        MessageOkDialog messageOkDialog = new MessageOkDialog(ArtistLoveBoardWriteActivity.this, TAG, "게시글이 작성되었습니다.", () -> {
                            setResult(RESULT_OK);
                            finish();
                        });
                        // The dialog cannot be cancelled, so the user must confirm it. Confirming
                        // is the only path that sets RESULT_OK and finishes, and the list screen
                        // reloads when it receives that result.
                        messageOkDialog.setCancelable(false);
                        messageOkDialog.show();
                    }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseDefault> call, @NonNull Throwable t) {
                super.onFailure(call, t);
            }
        });
    }
}
