/*
 * Shows one star card and lets the user apply coloring to it through a server call. initIntent
 * reads the card's group image idx, image URL, color flag and card idx from the extras set by the
 * star card list. initUi paints the button label with a gradient and wires the button to send the
 * update request. initData loads the image and shows the button only when the color flag is "N".
 * On the Ok code the screen returns RESULT_OK with the new image URL, shows a notice and closes
 * after one second; the two failure codes show their message for one second and leave the screen
 * open.
 */
package kr.co.ixtelor.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.base.service.BaseResultCode;
import kr.co.ixtelor.app.base.service.BaseRetrofitClient;
import kr.co.ixtelor.app.base.service.MyCallback;
import kr.co.ixtelor.app.dialog.TopSnackBarDialog;
import kr.co.ixtelor.app.service.IApiService;
import kr.co.ixtelor.app.service.ServiceData;
import kr.co.ixtelor.app.service.request.RequestUpdateColoringYn;
import kr.co.ixtelor.app.service.response.ResponseColoringResult;
import kr.co.ixtelor.app.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Response;

public class MyStarCardColorActivity extends BaseActivity {
    public static final String TAG = "컬러링";

    @BindView(R.id.view_bg)
    ImageView viewBackground;

    @BindView(R.id.card)
    ImageView card;

    @BindView(R.id.view_change_color)
    TextView viewChangeColor;

    @BindView(R.id.layout_view_change_color)
    LinearLayout layoutViewChangeColor;

    /**
     * Each of these is null when its extra was not supplied, since getStringExtra returns null for
     * a missing key.
     */
    private String groupImageIdx;
    private String imgUrl;
    private String colorYn;
    /**
     * Read from the "imagePosition" key and sent as the third value of the update request.
     */
    private String idx;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        CommonUtils.log(getClass());

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_star_card_color);

        initIntent(getIntent());

        initUi();

        initData();
    }

    @Override
    public void initIntent(Intent intent) {
        groupImageIdx = intent.getStringExtra(BaseIntentKey.FandomGoCardIdx);
        imgUrl = intent.getStringExtra(BaseIntentKey.FandomGoCardImgUrl);
        colorYn = intent.getStringExtra(BaseIntentKey.FandomGoCardColorYn);
        idx = intent.getStringExtra("imagePosition");
    }

    @Override
    public void initUi() {
        // back is an inherited field, found by hand.
        back = (ImageView) findViewById(R.id.back);

        // Called before layout, so the width comes from an explicit measure inside the method.
        setGradientColor(viewChangeColor);

        Glide.with(MyStarCardColorActivity.this)
                .load(R.drawable.bg_android)
                .apply(RequestOptions.centerCropTransform())
                .into(viewBackground);

        back.setOnClickListener(v -> finish());

        // groupImageIdx is read at tap time, and each tap sends a new request.
        layoutViewChangeColor.setOnClickListener(view -> updateColoringYn(getRequestUpdateColoringYn(groupImageIdx)));
    }

    @Override
    public void initData() {
        Glide.with(MyStarCardColorActivity.this)
                .load(imgUrl)
                .apply(RequestOptions.fitCenterTransform())
                .into(card);

        // Decided 200 ms later. A null colorYn does not equal "N", so the button becomes
        // INVISIBLE, which keeps its space in the layout.
        viewBackground.postDelayed(() ->
                        layoutViewChangeColor.setVisibility(TextUtils.equals(colorYn, "N") ? View.VISIBLE : View.INVISIBLE),
                200);
    }

    private void setGradientColor(TextView textView) {

        // A spec of 0 is UNSPECIFIED with size 0, so the measured width is the label's natural
        // width.
        textView.measure(0, 0);

        Paint paint = textView.getPaint();
        // The gradient runs horizontally from x = 0 to that width between two inherited colors;
        // CLAMP holds the end colors beyond it.
        Shader shader = new LinearGradient(0, 0, textView.getMeasuredWidth(), 0,
                colorGradientStart, colorGradientEnd,
                Shader.TileMode.CLAMP);

        paint.setShader(shader);
    }

    private RequestUpdateColoringYn getRequestUpdateColoringYn(String groupImageIdx) {
        // Sends the user's email, the group image idx and the card idx read from the extras.
        return new RequestUpdateColoringYn(getBaseApplication().getLoginUser().getUserProfile().getEmail(), groupImageIdx, idx);
    }

    private void updateColoringYn(RequestUpdateColoringYn requestUpdateColoringYn) {
        if (requestUpdateColoringYn == null)
            return;

        IApiService iApiService = new BaseRetrofitClient<IApiService>(MyStarCardColorActivity.this)
                .getClient(ServiceData.BASE_URL, IApiService.class);

        if (iApiService == null)
            return;

        iApiService.updateColoringYn(requestUpdateColoringYn).enqueue(new MyCallback<ResponseColoringResult>(MyStarCardColorActivity.this) {
            @Override
            public void onResponse(Call<ResponseColoringResult> call, Response<ResponseColoringResult> response) {
                super.onResponse(call, response);

                if (response.isSuccessful()) {

                    // 성공
                    if (response.body().getResult().equals(BaseResultCode.Ok.getCode())) {
                        Intent intent = new Intent();
                        intent.putExtra(BaseIntentKey.ImageUrl, response.body().getImgUrl());
                        // The star card list checks only the result code; the image URL extra is
                        // there for any caller that reads it.
                        setResult(Activity.RESULT_OK, intent);

                        String message = getString(R.string.컬러링_사용_알림);
                        TopSnackBarDialog topSnackBarDialog = new TopSnackBarDialog(MyStarCardColorActivity.this, null, message);
                        topSnackBarDialog.setIcon(R.drawable.ok);
                        topSnackBarDialog.show();

                        // A Handler on the calling thread's looper dismisses the notice and closes
                        // the screen 1000 ms later.
                        new Handler().postDelayed(() -> {
                            topSnackBarDialog.dismiss();

                            finish();
                        }, 1000);

                    }

                    // 일주일이 안지나서 실패
                    else if (TextUtils.equals(response.body().getResult(), BaseResultCode.LackWeek.getCode())) {

                        String message = BaseResultCode.LackWeek.getMessage(MyStarCardColorActivity.this);
                        TopSnackBarDialog topSnackBarDialog = new TopSnackBarDialog(MyStarCardColorActivity.this, null, message);
                        topSnackBarDialog.setIcon(R.drawable.ic_alert_gradient);
                        topSnackBarDialog.show();

                        // Only the notice goes away; the screen stays open.
                        viewBackground.postDelayed(() -> topSnackBarDialog.dismiss(), 1000);
                    }

                    // 컬러링이 부족해서 실패
                    else if (TextUtils.equals(response.body().getResult(), BaseResultCode.LackColoring.getCode())) {

                        String message = BaseResultCode.LackColoring.getMessage(MyStarCardColorActivity.this);
                        TopSnackBarDialog topSnackBarDialog = new TopSnackBarDialog(MyStarCardColorActivity.this, null, message);
                        topSnackBarDialog.setIcon(R.drawable.ic_alert_gradient);
                        topSnackBarDialog.show();

                        viewBackground.postDelayed(() -> topSnackBarDialog.dismiss(), 1000);

                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseColoringResult> call, Throwable t) {
                super.onFailure(call, t);

                // String.valueOf turns a null message into "null" for the log.
                Log.e(TAG, String.valueOf(t.getMessage()));
            }
        });
    }

}
