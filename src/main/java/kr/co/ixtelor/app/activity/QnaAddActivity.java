/*
 * Lets the signed-in user write a new question with a subject and content and send it to the
 * server. The keyboard's Next action on the subject field moves focus to the content field. Its
 * Done action on the content field builds the request and submits it. A request is only built when
 * both fields are non-empty. The screen closes with RESULT_OK only when the server reports the Ok
 * result code, and that is what makes QnaActivity reload its list.
 */
package kr.co.ixtelor.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.base.service.BaseResultCode;
import kr.co.ixtelor.app.base.service.BaseRetrofitClient;
import kr.co.ixtelor.app.base.service.MyCallback;
import kr.co.ixtelor.app.base.service.response.ResponseDefault;
import kr.co.ixtelor.app.service.IApiService;
import kr.co.ixtelor.app.service.ServiceData;
import kr.co.ixtelor.app.service.request.RequestInsertQna;
import kr.co.ixtelor.app.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Response;

public class QnaAddActivity extends BaseActivity {
    public static final String TAG = "QNA-add";

    @BindView(R.id.view_subject)
    EditText viewSubject;
    @BindView(R.id.view_content)
    EditText viewContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.log(getClass());
        super.onCreate(savedInstanceState);
        // The layout is inflated first because the title and back views looked up next, and the
        // EditText fields used in initUi, only exist after this call.
        setContentView(R.layout.activity_qna_add);

        title = findViewById(R.id.title);
        back = findViewById(R.id.back);

        back.setOnClickListener(view -> finish());

        initIntent(getIntent());
        initUi();
        initData();
    }

    @Override
    public void initIntent(Intent intent) {
    }

    @Override
    public void initUi() {
        if (getBaseTitleView() != null) {
            getBaseTitleView().setText(R.string.QNA);
        }

        setGradientColor(title);


        viewSubject.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    viewContent.requestFocus();
                    // Returning true consumes the action, so the keyboard does not also apply its
                    // default handling.
                    return true;
                }

                return false;
            }
        });

        viewContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Both fields are read at the moment Done is pressed. If either is blank the
                    // request is null and insertQna returns without sending anything.
                    insertQna(getRequestInsertQna(viewSubject.getText().toString(), viewContent.getText().toString()));
                    return true;
                }

                return false;
            }
        });
    }

    @Override
    public void initData() {
    }


    private void setGradientColor(TextView title) {
        title.measure(0, 0);
        Shader textShader = new LinearGradient(0, 0, title.getMeasuredWidth(), 0,
                colorGradientStart, colorGradientEnd, Shader.TileMode.CLAMP);
        title.getPaint().setShader(textShader);
    }


    private RequestInsertQna getRequestInsertQna(String subject, String content) {
        // TextUtils.isEmpty treats null and "" alike. A subject made only of spaces still passes,
        // since it is not trimmed.
        if (TextUtils.isEmpty(subject) || TextUtils.isEmpty(content)) {
            return null;
        }

        return new RequestInsertQna(getBaseApplication().getLoginUser().getUserProfile().getEmail(), subject, content);
    }

    private void insertQna(final RequestInsertQna requestInsertQna) {
        if (requestInsertQna == null) {
            return;
        }

        IApiService apiService = new BaseRetrofitClient<IApiService>(this).getClient(ServiceData.BASE_URL, IApiService.class);
        if (apiService == null) {
            return;
        }

        apiService.insertQna(requestInsertQna).enqueue(new MyCallback<ResponseDefault>(this) {
            @Override
            public void onResponse(Call<ResponseDefault> call, Response<ResponseDefault> response) {
                super.onResponse(call, response);

                // The screen closes only when the HTTP call succeeds and the body's result equals
                // BaseResultCode.Ok's code. Any other outcome leaves the screen open with the
                // typed text intact.
                if (response.isSuccessful() && response.body().getResult().equals(BaseResultCode.Ok.getCode())) {
                    // The result is set before finish so QnaActivity's onActivityResult sees
                    // RESULT_OK together with the InsertQna request code.
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }


            @Override
            public void onFailure(Call<ResponseDefault> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }
}
