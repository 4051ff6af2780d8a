/*
 * Runs the AR heart-catching screen. An OpenGL ES 2 surface clears each frame, a close label ends
 * the screen, and tapping the heart image asks the server for a star card. A reply that carries a
 * card starts the congratulation frames and, after 100 ms, shows the card dialog. Dismissing that
 * dialog opens FandomGoCardActivity, sets RESULT_OK and finishes. A failed or empty reply makes
 * the heart tappable again.
 */
package kr.co.ixtelor.app.activity;

import android.content.Intent;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.base.SceneAnimation;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.base.service.BaseRetrofitClient;
import kr.co.ixtelor.app.base.service.MyCallback;
import kr.co.ixtelor.app.base.service.response.ResponseDefaultObject;
import kr.co.ixtelor.app.dialog.FandomGoGetCardDialog;
import kr.co.ixtelor.app.service.IApiService;
import kr.co.ixtelor.app.service.ServiceData;
import kr.co.ixtelor.app.service.model.StarCard;
import kr.co.ixtelor.app.service.request.RequestInsertFandomGo;
import kr.co.ixtelor.app.util.CommonUtils;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @desc 팬덤고 - AR 지원 기기: AR 화면의 하트를 잡으면 스타카드를 받고, 받은 카드를 AR 로 놓는 화면(FandomGoCardActivity)으로 간다
 */
public class FandomGoActivity extends BaseActivity {

    public static final String TAG = "팬덤고_AR";

    @BindView(R.id.root_layout)
    ViewGroup rootLayout;
    @BindView(R.id.view_heart)
    ImageView viewHeart;
    @BindView(R.id.view_close)
    TextView viewClose;
    @BindView(R.id.view_distance_message)
    TextView viewDistanceMessage;
    @BindView(R.id.view_congratulations)
    ImageView viewCongratulations;
    @BindView(R.id.surface_view)
    GLSurfaceView surfaceView;

    /**
     * Assigned in showCard, so it stays null until a card arrives.
     */
    SceneAnimation congratulationAnimation;
    /**
     * Holds 22 frame drawables, every other rani frame from 0 to 42, which showCard hands to
     * SceneAnimation.
     */
    int[] ImageCongratulations = new int[]{
            R.drawable.rani0, R.drawable.rani2, R.drawable.rani4, R.drawable.rani6, R.drawable.rani8,
            R.drawable.rani10, R.drawable.rani12, R.drawable.rani14, R.drawable.rani16, R.drawable.rani18,
            R.drawable.rani20, R.drawable.rani22, R.drawable.rani24, R.drawable.rani26, R.drawable.rani28,
            R.drawable.rani30, R.drawable.rani32, R.drawable.rani34, R.drawable.rani36, R.drawable.rani38,
            R.drawable.rani40, R.drawable.rani42
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.log(getClass());
        super.onCreate(savedInstanceState);
        // The layout must be set before initUi, which uses the bound views.
        setContentView(R.layout.activity_fandom_go);
        initIntent(getIntent());
        initUi();
        initData();
    }

    @Override
    public void initIntent(Intent intent) {

    }

    @Override
    public void initUi() {
        //AR 화면: 카메라 영상과 추적은 기기 몫이라 여기서는 OpenGL ES 2 로 매 프레임을 지우기만 한다
        surfaceView.setEGLContextClientVersion(2);
        // setRenderer may be called only once per GLSurfaceView and must come after
        // setEGLContextClientVersion. Its callbacks run on the GL rendering thread, not the UI
        // thread.
        surfaceView.setRenderer(new GLSurfaceView.Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                GLES20.glClearColor(0f, 0f, 0f, 1f);
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
                // Stretches drawing over the whole surface each time its size changes, for example
                // after a rotation.
                GLES20.glViewport(0, 0, width, height);
            }

            @Override
            public void onDrawFrame(GL10 gl) {
                // Clears color and depth to the opaque black set in onSurfaceCreated, and nothing
                // else is drawn.
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            }
        });
        viewClose.setOnClickListener(view -> finish());
        viewDistanceMessage.setText(R.string.하트가_가까이_있습니다_하트를_잡으세요);
        //하트를 잡으면 카드 획득
        viewHeart.setOnClickListener(view -> insertFandomGo(getRequestInsertFandomGo()));
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // GLSurfaceView must be told of resume so its rendering thread and EGL context can
        // restart.
        surfaceView.onResume();
    }

    @Override
    protected void onPause() {
        // Paused before super.onPause, the reverse of onResume, so rendering stops while the
        // activity is still active.
        surfaceView.onPause();
        super.onPause();
    }

    /**
     * Builds the request from the logged-in user's email. The call chain throws if no user or
     * profile is loaded.
     */
    private RequestInsertFandomGo getRequestInsertFandomGo() {
        //잡은 하트의 카드는 서버가 고른다
        return new RequestInsertFandomGo(getBaseApplication().getLoginUser().getUserProfile().getEmail(), null);
    }

    /**
     * 스타카드 획득
     */
    private void insertFandomGo(RequestInsertFandomGo requestInsertFandomGo) {
        // A null client ends the method before the heart is hidden, so the heart stays tappable.
        IApiService apiService = new BaseRetrofitClient<IApiService>(this).getClient(ServiceData.BASE_URL, IApiService.class);
        if (apiService == null) {
            return;
        }
        //두 번 잡지 않도록 하트를 숨긴다
        viewHeart.setVisibility(View.GONE);

        // The base MyCallback handling runs first in both branches. The heart reappears on an
        // unsuccessful status, a missing body or record, or a network failure.
        apiService.insertFandomGo(requestInsertFandomGo).enqueue(new MyCallback<ResponseDefaultObject<StarCard>>(this) {
            @Override
            public void onResponse(Call<ResponseDefaultObject<StarCard>> call, Response<ResponseDefaultObject<StarCard>> response) {
                super.onResponse(call, response);
                if (response.isSuccessful() && response.body() != null && response.body().getRecord() != null) {
                    showCard(response.body().getRecord());
                } else {
                    viewHeart.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<ResponseDefaultObject<StarCard>> call, Throwable t) {
                super.onFailure(call, t);
                viewHeart.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 축하 애니메이션 뒤에 받은 카드를 보여주고, 닫으면 그 카드를 AR 로 놓는 화면으로 간다
     */
    private void showCard(StarCard starCard) {
        viewDistanceMessage.setVisibility(View.GONE);

        viewCongratulations.setVisibility(View.VISIBLE);
        congratulationAnimation = new SceneAnimation(viewCongratulations, ImageCongratulations, 2, 2L, true);
        // After 100 ms on the UI thread the card dialog opens, and the activity closes only when
        // that dialog is dismissed.
        viewCongratulations.postDelayed(() -> {
            FandomGoGetCardDialog dialog = new FandomGoGetCardDialog(this, starCard.getImgUrl());
            dialog.setOnDismissListener(dialogInterface -> {
                // The next screen receives the card through FandomGoCardIdx and
                // FandomGoCardImgUrl. RESULT_OK is set before finish so the caller of this screen
                // receives it.
                Intent intent = new Intent(this, FandomGoCardActivity.class);
                intent.putExtra(BaseIntentKey.FandomGoCardIdx, starCard.getGroupImageIdx());
                intent.putExtra(BaseIntentKey.FandomGoCardImgUrl, starCard.getImgUrl());
                startActivity(intent);
                setResult(RESULT_OK);
                finish();
            });
            dialog.show();
        }, 100);
    }
}
