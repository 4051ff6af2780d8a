/*
 * Runs the heart-catching screen for devices without AR. The back camera's preview fills a
 * TextureView, and tapping the heart image requests a star card from the server. The camera opens
 * once the texture surface is ready and camera permission is held, or later from the permission
 * result. It is released when the surface or the activity is destroyed. A reply with a card shows
 * the card image and congratulation frames, then after 100 ms a card dialog whose dismissal sets
 * RESULT_OK and finishes.
 */
package kr.co.ixtelor.app.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.base.BaseRequestCode;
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

import retrofit2.Call;
import retrofit2.Response;

/**
 * @desc 팬덤고 - AR 을 지원하지 않는 기기: 카메라 화면 위의 하트를 잡으면 스타카드를 받는다
 */
public class FandomGoNotSupportActivity extends BaseActivity implements TextureView.SurfaceTextureListener {

    public static final String TAG = "팬덤고_카메라";

    @BindView(R.id.camera_texture_view)
    TextureView mCameraTextureView;
    @BindView(R.id.root_layout)
    ViewGroup rootLayout;
    @BindView(R.id.view_image)
    ImageView viewImage;
    @BindView(R.id.view_heart)
    ImageView viewHeart;
    @BindView(R.id.view_close)
    TextView viewClose;
    @BindView(R.id.view_distance_message)
    TextView viewDistanceMessage;
    @BindView(R.id.view_congratulations)
    ImageView viewCongratulations;

    //카메라
    private Camera camera;

    /**
     * Assigned in showCard, so it stays null until a card arrives.
     */
    SceneAnimation congratulationAnimation;
    /**
     * Holds 22 frame drawables, every other rani frame from 0 to 42, which showCard passes to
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
        setContentView(R.layout.activity_fandom_go_not_support);
        initIntent(getIntent());
        initUi();
        initData();
    }

    @Override
    public void initIntent(Intent intent) {

    }

    @Override
    public void initUi() {
        // With this listener in place, startPreview runs from onSurfaceTextureAvailable once the
        // texture is ready, not from onCreate.
        mCameraTextureView.setSurfaceTextureListener(this);
        viewClose.setOnClickListener(view -> finish());
        viewDistanceMessage.setText(R.string.하트가_가까이_있습니다_하트를_잡으세요);
        //하트를 잡으면 카드 획득
        viewHeart.setOnClickListener(view -> insertFandomGo(getRequestInsertFandomGo()));
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        // Frees the camera if the surface callback has not already done so. releaseCamera does
        // nothing when camera is null.
        releaseCamera();
        super.onDestroy();
    }

    //=========================================================================|
    // 카메라 미리보기
    //=========================================================================|
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        startPreview();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // The camera must stop writing to the texture before the texture goes away.
        releaseCamera();
        // Returning true lets the TextureView release the SurfaceTexture itself after this
        // callback.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Restarts the preview only for the camera request code, only when the first result is
        // granted, and only if the surface already exists. Otherwise onSurfaceTextureAvailable
        // starts it later. After a denial, permission is asked again only when startPreview next
        // runs.
        if (requestCode == BaseRequestCode.RequestCamera && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED && mCameraTextureView.isAvailable()) {
            startPreview();
        }
    }

    private void startPreview() {
        //카메라 권한이 없으면 먼저 요청
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Returns right after asking, and the preview starts from onRequestPermissionsResult
            // once permission is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, BaseRequestCode.RequestCamera);
            return;
        }
        try {
            // Releases first because Camera.open throws while a handle to the same camera is still
            // held, for example when both the permission result and the surface callback call
            // startPreview.
            releaseCamera();
            // Camera.open opens the first back-facing camera and returns null if there is none.
            // The next line then throws, and the catch handles it.
            camera = Camera.open();
            camera.setPreviewTexture(mCameraTextureView.getSurfaceTexture());
            camera.startPreview();
        } catch (Exception e) {
            // Any open or preview error is logged and the camera released. The screen is left
            // without a preview, but the heart can still be tapped.
            Log.w(TAG, "카메라를 열 수 없습니다", e);
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // Preview stops before release, and the field is nulled so repeated calls from
            // onDestroy and the surface callback do nothing.
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    //=========================================================================|
    // Request
    //=========================================================================|
    private RequestInsertFandomGo getRequestInsertFandomGo() {
        //잡은 하트의 카드는 서버가 고른다
        return new RequestInsertFandomGo(getBaseApplication().getLoginUser().getUserProfile().getEmail(), null);
    }

    /**
     * 스타카드 획득
     */
    private void insertFandomGo(RequestInsertFandomGo requestInsertFandomGo) {
        // A null client returns before the heart is hidden, so the heart stays tappable.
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
     * 축하 애니메이션 뒤에 받은 카드를 보여주고, 닫으면 화면을 마친다
     */
    private void showCard(StarCard starCard) {
        viewDistanceMessage.setVisibility(View.GONE);
        // Glide loads the card image into viewImage, center-cropped.
        Glide.with(this).load(starCard.getImgUrl()).apply(RequestOptions.centerCropTransform()).into(viewImage);

        viewCongratulations.setVisibility(View.VISIBLE);
        congratulationAnimation = new SceneAnimation(viewCongratulations, ImageCongratulations, 2, 2L, true);
        // After 100 ms the card dialog opens. Dismissing it only sets RESULT_OK and closes, with
        // no follow-up screen as the AR screen has.
        viewCongratulations.postDelayed(() -> {
            FandomGoGetCardDialog dialog = new FandomGoGetCardDialog(this, starCard.getImgUrl());
            dialog.setOnDismissListener(dialogInterface -> {
                setResult(RESULT_OK);
                finish();
            });
            dialog.show();
        }, 100);
    }
}
