/*
 * Lets the logged-in user change their nickname. The Done key on the text field and the check
 * button both run the typed text through getRequestUpdateNickName. That method either writes a
 * warning into viewMessage and returns null, or builds a request carrying the user's email.
 * updateNickName sends a non-null request asynchronously. On an Ok result code it stores the new
 * name in the cached login profile, sets RESULT_OK, shows a top snack bar and closes the screen
 * one second later.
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
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.base.service.BaseResultCode;
import kr.co.ixtelor.app.base.service.BaseRetrofitClient;
import kr.co.ixtelor.app.base.service.MyCallback;
import kr.co.ixtelor.app.base.service.response.ResponseDefault;
import kr.co.ixtelor.app.dialog.TopSnackBarDialog;
import kr.co.ixtelor.app.service.IApiService;
import kr.co.ixtelor.app.service.ServiceData;
import kr.co.ixtelor.app.service.request.RequestUpdateNickName;
import kr.co.ixtelor.app.util.CommonTask;
import kr.co.ixtelor.app.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Response;

public class SettingNicknameActivity extends BaseActivity {

    public static final String TAG = "닉네임 변경";
    /**
     * Assigned by SettingNicknameActivity_ViewBinding from R.id.view_nickname and set back to null
     * by its unbind, as are the two fields below.
     */
    @BindView(R.id.view_nickname)
    EditText editText;
    @BindView(R.id.view_message)
    TextView viewMessage;
    @BindView(R.id.checkButton)
    LinearLayout checkButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.log(getClass());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_nickname);

        // title and back are inherited fields. They must be found after setContentView and before
        // initUi, because setGradientColor(title) reads title.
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

        // Returning true for IME_ACTION_DONE consumes the key. Any other action returns false, so
        // the editor's default handling still runs.
        editText.setOnEditorActionListener((v, actionId, event) -> {
            switch (actionId) {
                case EditorInfo.IME_ACTION_DONE:
                    updateNickName(getRequestUpdateNickName(editText.getText().toString()));
                    return true;
            }

            return false;
        });

        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateNickName(getRequestUpdateNickName(editText.getText().toString()));
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Measuring with UNSPECIFIED gives the text's natural width, so the gradient spans exactly the
     * title text. For a measured width of 300 px, colors run from x=0 to x=300, and CLAMP repeats
     * the end colors past that.
     */
    private void setGradientColor(TextView textView) {
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Shader textShader = new LinearGradient(0, 0, textView.getMeasuredWidth(), 0,
                colorGradientStart, colorGradientEnd, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(textShader);
    }

    /**
     * Checks run in order and the first failure wins: empty text, then CommonTask.checkNameFormat,
     * then any space character. A whitespace-only entry is not empty to TextUtils.isEmpty, so it
     * reaches the format check first.
     */
    private RequestUpdateNickName getRequestUpdateNickName(String nickName) {

        if (TextUtils.isEmpty(nickName)) {
            viewMessage.setText(new StringBuilder(getString(R.string.닉네임을_입력해주세요)));

            return null;
        } else if (!CommonTask.checkNameFormat(nickName)) {
            viewMessage.setText(new StringBuilder(getString(R.string.닉네임_자음_모음_경고문구)));

            return null;
        } else if (nickName.contains(" ")) {
            viewMessage.setText(new StringBuilder(getString(R.string.닉네임_공백_경고문구)));

            return null;
        }

        // Clears any warning left by an earlier failed attempt before the request is built.
        viewMessage.setText("");

        // Relies on the application holding a logged-in user with a profile; the email identifies
        // whose nickname changes.
        return new RequestUpdateNickName(getBaseApplication().getLoginUser().getUserProfile().getEmail(), nickName);
    }

    private void updateNickName(RequestUpdateNickName data) {
        // A null request means validation failed and its warning is already shown, so nothing is
        // sent.
        if (data == null) return;

        BaseRetrofitClient<IApiService> retrofitClient = new BaseRetrofitClient<>(SettingNicknameActivity.this);
        IApiService service = retrofitClient.getClient(ServiceData.BASE_URL, IApiService.class);
        if (service == null) return;

        Call<ResponseDefault> call = service.updateNickName(data);
        call.enqueue(new MyCallback<ResponseDefault>(this) {
            @Override
            public void onResponse(Call<ResponseDefault> call, Response<ResponseDefault> response) {
                // The MyCallback handling runs before the success check.
                super.onResponse(call, response);
                // Needs both an HTTP 2xx status and a body result equal to BaseResultCode.Ok. Any
                // other response gets only what the super call does.
                if (response.isSuccessful() && response.body().getResult().equals(BaseResultCode.Ok.getCode())) {
                    viewMessage.setText("");

                    // Updates the in-memory profile so the cached login user reflects the new
                    // name.
                    getBaseApplication().getLoginUser().getUserProfile().setName(data.getName());
                    setResult(RESULT_OK);

                    TopSnackBarDialog dialog = new TopSnackBarDialog(SettingNicknameActivity.this, null, getString(R.string.닉네임_변경_완료));
                    dialog.setIcon(R.drawable.ic_alert_gradient);
                    dialog.show();

                    // The snack bar stays for 1000 ms. The dialog is dismissed before finish so it
                    // is not left attached to a finishing activity.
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
