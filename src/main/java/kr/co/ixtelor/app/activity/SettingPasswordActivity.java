/*
 * Lets the logged-in user set a new password. The Done key and the check button both send the
 * typed text through getRequestUpdatePassword. That method either shows a hint and returns null,
 * or builds a request with the user's email. updatePassword posts a non-null request
 * asynchronously. On an Ok result code it sets RESULT_OK and saves the typed text under
 * BaseFileKey.Password, then shows a top snack bar and closes one second later.
 */
package kr.co.ixtelor.app.activity;

import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.base.BaseFileKey;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.base.service.BaseResultCode;
import kr.co.ixtelor.app.base.service.BaseRetrofitClient;
import kr.co.ixtelor.app.base.service.MyCallback;
import kr.co.ixtelor.app.base.service.response.ResponseDefault;
import kr.co.ixtelor.app.dialog.TopSnackBarDialog;
import kr.co.ixtelor.app.service.IApiService;
import kr.co.ixtelor.app.service.ServiceData;
import kr.co.ixtelor.app.service.request.RequestUpdatePassword;
import kr.co.ixtelor.app.util.CommonTask;
import kr.co.ixtelor.app.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Response;

public class SettingPasswordActivity extends BaseActivity {

    public static final String TAG = "비밀번호 변경";
    /**
     * Bound from R.id.view_password by SettingPasswordActivity_ViewBinding; it and the two fields
     * below are nulled by its unbind.
     */
    @BindView(R.id.view_password)
    EditText editText;
    @BindView(R.id.view_message)
    TextView viewMessage;
    @BindView(R.id.checkButton)
    LinearLayout checkButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.log(getClass());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_password);

        // title must be assigned here, before initUi, since setGradientColor(title) reads it.
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
        back.setOnClickListener(v -> finish());

        initIntent(getIntent());
        initUi();
        initData();
    }

    @Override
    public void initIntent(Intent intent) {

    }

    @Override
    public void initUi() {
        setGradientColor(title);

        // Only IME_ACTION_DONE is consumed by returning true. Other editor actions fall through to
        // the default handling.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            switch (actionId) {
                case EditorInfo.IME_ACTION_DONE:
                    updatePassword(getRequestUpdatePassword(editText.getText().toString()));
                    return true;
            }

            return false;
        });

        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePassword(getRequestUpdatePassword(editText.getText().toString()));
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * The gradient runs from x=0 to the title's natural measured width. With a 250 px measurement,
     * colorGradientStart sits at 0 and colorGradientEnd at 250, clamped beyond.
     */
    private void setGradientColor(TextView textView) {
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Shader textShader = new LinearGradient(0, 0, textView.getMeasuredWidth(), 0,
                colorGradientStart, colorGradientEnd, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(textShader);
    }

    /**
     * An empty entry shows the password prompt followed by the rule text in parentheses. Text
     * failing CommonTask.checkPasswordFormat shows the rule text alone. Either case returns null.
     */
    private RequestUpdatePassword getRequestUpdatePassword(String password) {

        if (TextUtils.isEmpty(password)) {
            viewMessage.setText(new StringBuilder(getString(R.string.패스워드를_입력해주세요)).append(" (").append(getString(R.string.영문_숫자_포함_8자_이상)).append(")"));

            return null;
        } else if (!CommonTask.checkPasswordFormat(password)) {

            viewMessage.setText(new StringBuilder(getString(R.string.영문_숫자_포함_8자_이상)));

            return null;
        }

        // On valid input the rule text is shown rather than cleared, so the message view keeps
        // showing the requirement.
        viewMessage.setText(new StringBuilder(getString(R.string.영문_숫자_포함_8자_이상)));

        // Uses the cached login profile's email to say whose password changes.
        return new RequestUpdatePassword(getBaseApplication().getLoginUser().getUserProfile().getEmail(), password);
    }

    private void updatePassword(RequestUpdatePassword data) {
        // Null means validation already rejected the text, so no request is made.
        if (data == null) return;

        BaseRetrofitClient<IApiService> retrofitClient = new BaseRetrofitClient<>(SettingPasswordActivity.this);
        IApiService service = retrofitClient.getClient(ServiceData.BASE_URL, IApiService.class);
        if (service == null) return;

        Call<ResponseDefault> call = service.updatePassword(data);
        call.enqueue(new MyCallback<ResponseDefault>(this) {
            @Override
            public void onResponse(Call<ResponseDefault> call, Response<ResponseDefault> response) {
                super.onResponse(call, response);
                // Success requires an HTTP 2xx status and a body result matching
                // BaseResultCode.Ok. Other outcomes get only MyCallback's handling.
                if (response.isSuccessful() && response.body().getResult().equals(BaseResultCode.Ok.getCode())) {
                    viewMessage.setText(new StringBuilder(getString(R.string.영문_숫자_포함_8자_이상)));
                    setResult(RESULT_OK);

                    // Stores the field's text as it reads when the response arrives, using the
                    // application context rather than the activity.
                    CommonTask.saveValue(SettingPasswordActivity.this.getApplicationContext(), BaseFileKey.Password, editText.getText().toString());

                    TopSnackBarDialog dialog = new TopSnackBarDialog(SettingPasswordActivity.this, null, getString(R.string.비밀번호_변경_완료));
                    dialog.setIcon(R.drawable.ic_alert_gradient);
                    dialog.show();

                    // After 1000 ms the dialog is dismissed and the activity finished, returning
                    // RESULT_OK to the caller.
                    new Handler().postDelayed(() -> {
                        dialog.dismiss();
                        finish();
                    }, 1000);
                }
            }

            @Override
            public void onFailure(Call<ResponseDefault> call, Throwable t) {
                super.onFailure(call, t);

            }
        });
    }
}
