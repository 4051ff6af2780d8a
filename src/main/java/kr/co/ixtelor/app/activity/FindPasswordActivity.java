/*
 * Reads an email from the text field, checks it locally and sends it in a password-reset request;
 * the keyboard's done action and the check button take the same path. A rejected email shows a
 * message under the field, and nothing is sent. On an Ok reply the screen sets RESULT_OK, shows a
 * snack bar and closes after one second. A NotEmail reply shows that code's message, and other
 * codes change nothing here.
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
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.base.service.BaseResultCode;
import kr.co.ixtelor.app.base.service.BaseRetrofitClient;
import kr.co.ixtelor.app.base.service.MyCallback;
import kr.co.ixtelor.app.base.service.response.ResponseDefault;
import kr.co.ixtelor.app.dialog.TopSnackBarDialog;
import kr.co.ixtelor.app.service.IApiService;
import kr.co.ixtelor.app.service.ServiceData;
import kr.co.ixtelor.app.service.request.RequestFindPassword;
import kr.co.ixtelor.app.util.CommonTask;
import kr.co.ixtelor.app.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 비밀번호 찾기<br>
 * 가입한 이메일을 받아 서버에 새 비밀번호를 그 이메일로 보내 달라고 한다.
 * 로그인 화면과 회원가입의 이메일 단계(이미 가입된 이메일, BaseIntentKey.Email 로 전달)에서 연다.
 */
public class FindPasswordActivity extends BaseActivity {

    public static final String TAG = "비밀번호 찾기";
    @BindView(R.id.view_identity)
    EditText editText;
    @BindView(R.id.view_message)
    TextView viewMessage;
    @BindView(R.id.checkButton)
    LinearLayout checkButton;

    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.log(getClass());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);

        // title and back are looked up by hand here, after setContentView and before initUi, which
        // paints title with the gradient.
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
        back.setOnClickListener(v -> finish());

        initIntent(getIntent());
        initUi();
        initData();
    }

    @Override
    public void initIntent(Intent intent) {
        // This is null when no email extra is passed, and initUi then leaves the field empty.
        email = intent.getStringExtra(BaseIntentKey.Email);
    }

    @Override
    public void initUi() {
        setGradientColor(title);

        // 회원가입에서 넘어온 이메일을 미리 채운다
        if (!TextUtils.isEmpty(email)) {
            editText.setText(email);
        }

        editText.setOnEditorActionListener((v, actionId, event) -> {
            // Only the done action is consumed; other actions return false so the editor handles
            // them normally.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                findPassword(getRequestFindPassword(editText.getText().toString()));
                return true;
            }
            return false;
        });

        checkButton.setOnClickListener(v -> findPassword(getRequestFindPassword(editText.getText().toString())));
    }

    @Override
    public void initData() {

    }

    private void setGradientColor(TextView textView) {
        // Measuring with UNSPECIFIED gives the text's natural width even before layout. For a
        // width of 300 px the gradient runs from x 0 to 300, and CLAMP holds the end color past
        // that point.
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Shader textShader = new LinearGradient(0, 0, textView.getMeasuredWidth(), 0,
                colorGradientStart, colorGradientEnd, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(textShader);
    }

    /**
     * 비어 있거나 이메일 형식이 아니면 안내를 보이고 null 을 돌려준다.
     */
    private RequestFindPassword getRequestFindPassword(String email) {
        // Emptiness is checked before format, so an empty field gets only the enter-email message.
        if (TextUtils.isEmpty(email)) {
            viewMessage.setText(getString(R.string.이메일을_입력해주세요));
            return null;
        } else if (!CommonTask.checkEmailFormat(email)) {
            viewMessage.setText(getString(R.string.이메일_형식이_올바르지_않습니다));
            return null;
        }

        // A valid email clears any earlier message.
        viewMessage.setText("");

        return new RequestFindPassword(email);
    }

    /**
     * Ok 이면 RESULT_OK 로 알리고 1초 뒤 닫는다. 가입되지 않은 이메일이면 그 안내를 보인다.
     */
    private void findPassword(RequestFindPassword data) {
        // A null request means validation already failed and has shown its message.
        if (data == null) return;

        IApiService service = new BaseRetrofitClient<IApiService>(this).getClient(ServiceData.BASE_URL, IApiService.class);
        if (service == null) return;

        service.findPassword(data).enqueue(new MyCallback<ResponseDefault>(this) {
            @Override
            public void onResponse(Call<ResponseDefault> call, Response<ResponseDefault> response) {
                super.onResponse(call, response);
                // An unsuccessful status or a missing body ends here with no message.
                if (!response.isSuccessful() || response.body() == null) return;

                if (BaseResultCode.Ok.getCode().equals(response.body().getResult())) {
                    // Set at once so the caller gets RESULT_OK even though finish comes a second
                    // later.
                    setResult(RESULT_OK);

                    TopSnackBarDialog dialog = new TopSnackBarDialog(FindPasswordActivity.this, null, getString(R.string.새_비밀번호를_이메일로_보냈습니다));
                    dialog.setIcon(R.drawable.ok);
                    dialog.show();

                    // Runs on the UI thread, where the callback arrives. The dialog is dismissed
                    // before finish so it is not left on the closing window.
                    new Handler().postDelayed(() -> {
                        dialog.dismiss();
                        finish();
                    }, 1000);
                } else if (BaseResultCode.NotEmail.getCode().equals(response.body().getResult())) {
                    viewMessage.setText(BaseResultCode.NotEmail.getMessage(FindPasswordActivity.this));
                }
            }
        });
    }
}
