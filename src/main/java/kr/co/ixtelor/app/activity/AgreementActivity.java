/*
 * Screen that shows one policy text fetched from the server. onCreate wires the back button, then
 * runs initIntent, initUi and initData in that order. The type read from the intent picks the
 * title string and supplies the one-letter code sent in a RequestReadPolicy. On a successful
 * response the returned record is kept in agreementContent, and its content is shown in
 * viewMessage.
 */
package kr.co.ixtelor.app.activity;

import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.base.service.BaseRetrofitClient;
import kr.co.ixtelor.app.base.service.MyCallback;
import kr.co.ixtelor.app.base.service.response.ResponseDefaultObject;
import kr.co.ixtelor.app.service.IApiService;
import kr.co.ixtelor.app.service.ServiceData;
import kr.co.ixtelor.app.service.model.AgreementContent;
import kr.co.ixtelor.app.service.request.RequestReadPolicy;
import kr.co.ixtelor.app.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Response;

public class AgreementActivity extends BaseActivity {
    public static final String TAG = "동의서";

    @BindView(R.id.view_message)
    TextView viewMessage;

    private AgreementType agreementType = AgreementType.개인정보취급방침;
    private AgreementContent agreementContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.log(getClass());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);

        // title and back are not declared here, so they come from BaseActivity; back only finishes
        // this screen.
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
        back.setOnClickListener(v -> {
            finish();
        });

        initIntent(getIntent());
        initUi();
        initData();
    }

    @Override
    public void initIntent(Intent intent) {
        // The extra replaces the default unconditionally, so the launching intent must carry an
        // AgreementType under this key; initData reads its code.
        agreementType = (AgreementType) intent.getSerializableExtra(BaseIntentKey.AgreementType);
    }

    @Override
    public void initUi() {
        if (getBaseTitleView() != null) {
            if (agreementType == AgreementType.개인정보취급방침) {
                getBaseTitleView().setText(getString(R.string.개인정보_취급방침));
            } else if (agreementType == AgreementType.이용약관) {
                getBaseTitleView().setText(getString(R.string.이용약관));
            }
        }

        setGradientColor(title);
    }

    @Override
    public void initData() {
        readPolicy(getRequestReadPolicy(agreementType.getCode()));
    }

    private void setGradientColor(TextView v) {
        // measure(0, 0) passes UNSPECIFIED specs, so the text reports its natural width before
        // layout; a 300 px title gets a gradient from x=0 to x=300, and CLAMP repeats the end
        // colors beyond it.
        v.measure(0, 0);
        Shader shader = new LinearGradient(0, 0, v.getMeasuredWidth(), 0, colorGradientStart, colorGradientEnd, Shader.TileMode.CLAMP);
        v.getPaint().setShader(shader);
    }

    private RequestReadPolicy getRequestReadPolicy(String opt) {
        return new RequestReadPolicy(opt);
    }

    private void readPolicy(RequestReadPolicy request) {
        if (request == null)
            return;

        // A new client is built for every call; if it yields no service, the request is dropped
        // without notice.
        BaseRetrofitClient<IApiService> retrofitClient = new BaseRetrofitClient<>(this);
        IApiService apiService = retrofitClient.getClient(ServiceData.BASE_URL, IApiService.class);
        if (apiService == null)
            return;

        // enqueue sends the request asynchronously and returns at once; results arrive only
        // through this callback.
        apiService.readPolicy(request).enqueue(new MyCallback<ResponseDefaultObject<AgreementContent>>(this) {
            @Override
            public void onResponse(Call<ResponseDefaultObject<AgreementContent>> call, Response<ResponseDefaultObject<AgreementContent>> response) {
                // MyCallback's shared handling runs first, for every response, before this screen
                // touches its views.
                super.onResponse(call, response);

                // Non-2xx responses get only MyCallback's handling, and the text stays as it was.
                if (response.isSuccessful()) {
                    agreementContent = response.body().getRecord();
                    viewMessage.setText(agreementContent.getContent());
                }
            }

            @Override
            public void onFailure(Call<ResponseDefaultObject<AgreementContent>> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    public enum AgreementType {
        /**
         * The codes "p" and "t" are what the server receives in the request, so they must match
         * its values.
         */
        개인정보취급방침("p"),
        이용약관("t");

        private String code;

        AgreementType(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }
}
