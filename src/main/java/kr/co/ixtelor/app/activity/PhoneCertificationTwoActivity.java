/*
 * Checks a verification code typed into four fields against the code the caller passed in, and
 * registers the phone number on a match. Each field moves focus to the next once it holds text,
 * and filling the fourth field joins all four and compares the result with the expected code. On a
 * match, the phone number and the logged-in user's email go to the server through `updatePhone`,
 * and the activity finishes. On a mismatch, a snack bar shows for one second and all fields are
 * cleared for another try.
 */
package kr.co.ixtelor.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import kr.co.ixtelor.app.base.service.response.ResponseDefault;
import kr.co.ixtelor.app.dialog.TopSnackBarDialog;
import kr.co.ixtelor.app.service.IApiService;
import kr.co.ixtelor.app.service.ServiceData;
import kr.co.ixtelor.app.service.request.RequestUpdatePhone;
import kr.co.ixtelor.app.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Response;

public class PhoneCertificationTwoActivity extends BaseActivity {
    public static final String TAG = "휴대폰 번호 등록";

    @BindView(R.id.view_bg) ImageView viewBackground;
    @BindView(R.id.view_no1) EditText viewNo1;
    @BindView(R.id.view_no2) EditText viewNo2;
    @BindView(R.id.view_no3) EditText viewNo3;
    @BindView(R.id.view_no4) EditText viewNo4;

    /**
     * Expected code from the intent extras; if the extra is absent this stays null, and
     * `TextUtils.equals` then never matches the non-empty joined input.
     */
    private String phoneCertificationCode;
    /**
     * Phone number to register, taken from the intent and sent to the server only after the code
     * matches.
     */
    private String phone;

    /**
     * The layout must be set before `initUi`, which looks up and configures views from it;
     * `initIntent` fills the fields that the fourth field's watcher reads later.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.log(getClass());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_certification_two);
        initIntent(getIntent());
        initUi();
        initData();
    }

    @Override public void initIntent(Intent intent) {
        phoneCertificationCode = intent.getStringExtra(BaseIntentKey.PhoneCertificationCode);
        phone = intent.getStringExtra(BaseIntentKey.Phone);
    }

    @Override public void initUi() {
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Hides the keyboard from whichever view has focus before closing, so it does not
                // stay open over the previous screen.
                hideSoftKeyboard(getCurrentFocus());
                finish();
            }
        });

        // Each field's text gets the same horizontal gradient, sized from the field's own measured
        // width.
        setGradientColor(viewNo1);
        setGradientColor(viewNo2);
        setGradientColor(viewNo3);
        setGradientColor(viewNo4);

        Glide.with(this)
                .load(R.drawable.bg_android)
                .apply(RequestOptions.centerCropTransform())
                .into(viewBackground);

        // Entry starts in the first field, and each watcher below hands focus to the next field
        // once its field holds text.
        viewNo1.requestFocus();
        viewNo1.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The empty check keeps deletions and the programmatic clearing after a failed
                // attempt from moving focus forward.
                if (!TextUtils.isEmpty(s)) {
                    viewNo2.requestFocus();
                }
            }

            @Override public void afterTextChanged(Editable s) {

            }
        });
        viewNo2.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    viewNo3.requestFocus();
                }
            }

            @Override public void afterTextChanged(Editable s) {

            }
        });
        viewNo3.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    viewNo4.requestFocus();
                }
            }

            @Override public void afterTextChanged(Editable s) {

            }
        });
        viewNo4.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The comparison runs only when the fourth field gains text; for example, entries
                // 1, 2, 3 and 4 join to "1234", which must equal `phoneCertificationCode` exactly.
                if (!TextUtils.isEmpty(s)) {
                    String certificationCode = new StringBuilder(viewNo1.getText()).append(viewNo2.getText()).append(viewNo3.getText()).append(viewNo4.getText()).toString();
                    if (TextUtils.equals(certificationCode, phoneCertificationCode)) {
                        // The request pairs the logged-in user's email with the phone number from
                        // the intent.
                        updatePhone(getRequestUpdatePhone(phone));
                    } else {
                        TopSnackBarDialog dialog = new TopSnackBarDialog(PhoneCertificationTwoActivity.this, null, getString(R.string.휴대폰_인증_실패안내));
                        dialog.setIcon(R.drawable.ic_alert_gradient);
                        dialog.show();
                        // The snack bar is closed 1000 ms later through the view's message queue,
                        // so the failure notice disappears without user action.
                        viewNo1.postDelayed(() -> {
                            dialog.dismiss();
                        }, 1000);

                        // Each `setText("")` fires that field's watcher with empty text, which the
                        // empty checks ignore. Clearing `viewNo4` therefore does not re-run the
                        // comparison, and focus must be returned to the first field explicitly.
                        viewNo1.setText("");
                        viewNo2.setText("");
                        viewNo3.setText("");
                        viewNo4.setText("");
                        viewNo1.requestFocus();
                    }
                }
            }

            @Override public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Nothing to load here; all state comes from the intent extras.
     */
    @Override public void initData() {

    }

    /**
     * `measure(0, 0)` passes an unspecified size spec, so the view reports its natural width
     * before layout. The gradient then runs from x=0 to that width, and CLAMP repeats the edge
     * colours beyond it. For a width of 120 px, the start colour sits at x=0, the end colour at
     * x=120, and anything past 120 keeps the end colour.
     */
    private void setGradientColor(TextView view) {
        view.measure(0, 0);
        Shader shader = new LinearGradient(0, 0, view.getMeasuredWidth(), 0, colorGradientStart, colorGradientEnd, Shader.TileMode.CLAMP);
        view.getPaint().setShader(shader);
    }

    private RequestUpdatePhone getRequestUpdatePhone(String phone) {
        // Reads the email from the logged-in user's profile, so a logged-in user with a profile
        // must exist when the code matches.
        return new RequestUpdatePhone(getBaseApplication().getLoginUser().getUserProfile().getEmail(), phone);
    }

    private void updatePhone(RequestUpdatePhone requestUpdatePhone) {
        if (requestUpdatePhone == null) return;

        // A client is built per call; if `getClient` yields no service, nothing is sent and the
        // screen stays open.
        BaseRetrofitClient<IApiService> baseRetrofitClient = new BaseRetrofitClient<>(this);
        IApiService apiService = baseRetrofitClient.getClient(ServiceData.BASE_URL, IApiService.class);
        if (apiService == null) return;

        apiService.updatePhone(requestUpdatePhone).enqueue(new MyCallback<ResponseDefault>(this) {
            @Override public void onResponse(Call<ResponseDefault> call, Response<ResponseDefault> response) {
                // `MyCallback`'s own response handling runs first; a non-successful HTTP response
                // then returns here without closing the screen.
                super.onResponse(call, response);
                if (!response.isSuccessful()) return;

                // Only the OK result code reports `RESULT_OK` to the caller; any other code closes
                // the screen without setting a result, so the caller sees `RESULT_CANCELED`.
                if (response.body().getResult().equals(BaseResultCode.Ok.getCode())) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    finish();
                }
            }

            @Override public void onFailure(Call<ResponseDefault> call, Throwable t) {
                super.onFailure(call, t);
                // A network failure is only logged, leaving the user on this screen.
                Log.e(TAG, String.valueOf(t.getMessage()));
            }
        });
    }
}
