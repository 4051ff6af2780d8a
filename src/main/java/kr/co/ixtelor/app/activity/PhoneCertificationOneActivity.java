package kr.co.ixtelor.app.activity;

import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Locale;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.adapter.CountryCodeSpinnerAdapter;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.base.BaseRequestCode;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.base.service.BaseRetrofitClient;
import kr.co.ixtelor.app.base.service.MyCallback;
import kr.co.ixtelor.app.base.service.response.ResponseDefaultObject;
import kr.co.ixtelor.app.service.IApiService;
import kr.co.ixtelor.app.service.ServiceData;
import kr.co.ixtelor.app.service.model.CountryCode;
import kr.co.ixtelor.app.service.model.PhoneCertificationCode;
import kr.co.ixtelor.app.service.request.RequestSendMessage;
import kr.co.ixtelor.app.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 휴대폰 번호 등록 화면<br>
 * 서버에서 휴대폰 번호를 등록하기 위한 정보를 불러와서 화면에 보여준다.
 */
public class PhoneCertificationOneActivity extends BaseActivity {

    /**
     * 로그에 찍힐 태그 명시를 위해 변수로 둔다.
     */
    public static final String TAG = "휴대폰 번호 등록";

    private ArrayList<CountryCode> countryCodes;
    private CountryCodeSpinnerAdapter countryCodeSpinnerAdapter;
    private PhoneCertificationCode phoneCertificationCode;

    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.view_bg)
    ImageView viewBackground;
    @BindView(R.id.view_phone)
    EditText viewPhone;
    @BindView(R.id.view_request_no)
    TextView viewRequestNo;
    @BindView(R.id.layout_view_request_no)
    LinearLayout layoutViewRequestNo;

    /**
     * xml에서 레이아웃을 설계하고(setConentView 이용) 등록할 번호와 국가를 선택하게 한다. (spinner: 셀렉션 뷰) <br>
     *     - 요청 번호 글 누르면 인증번호(정보) 전송, 이후 액티비티(번호 등록2/인증번호 확인)와 작업을 넘겨받아 처리.
     * @param savedInstanceState 이전 상태가 저장된 번들이다. 없으면 null이다.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.log(getClass());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_certification_one);
        initIntent(getIntent());
        initUi();
        initData();
    }

    /**
     * 메뉴에서 뒤로 돌아가는 기능에 대한 표시를 심어둔다.<br>
     * onClick함수에 hideSoftKeyboard(getCurrentFocus()); 와 finish();로 뒤로가고자할 때 화면이 닫히고 이전 화면으로 돌아갈 수 있도록 하는 역할을 하고 있으며
     * setGradinentColor()함수를 부름으로써 그래디언트 쉐이드 효과를 주는 역할을 한다.
     */
    @Override
    public void initUi() {
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before finishing so that it does not stay open over the
                // previous screen.
                hideSoftKeyboard(getCurrentFocus());
                finish();
            }
        });

        // The gradient width comes from the request text's measured width.
        setGradientColor(viewRequestNo);

        // The background image is loaded and center-cropped to fill the view.
        Glide.with(this).
                load(R.drawable.bg_android).
                apply(RequestOptions.centerCropTransform()).
                into(viewBackground);

        layoutViewRequestNo.setOnClickListener(view -> {
            // The adapter exists only after country codes load successfully. Until then, a tap
            // does nothing.
            if (countryCodeSpinnerAdapter == null) return;
            // The phone text is sent exactly as typed. Every '+' is stripped from the dial code,
            // so "+82" becomes "82".
            sendMessage(getRequestSendMessage(viewPhone.getText().toString(), countryCodeSpinnerAdapter.getItem(spinner.getSelectedItemPosition()).getDialCode().replace("+", "")));
        });
    }

    /**
     * 국가 코드 목록을 만들고 서버에서 국가 코드를 불러온다.
     */
    @Override
    public void initData() {
        // The list starts empty and is replaced as a whole by the response body.
        countryCodes = new ArrayList<>();
        loadCountryCodes();
    }

    /**
     * 번호 인증 화면에서 돌아왔을 때 결과를 처리한다.<br>
     * startActivityForResult()의 요청코드가 UpdatePhone이고 OK값(-1)일 때 결과를 OK로 설정하고 finish()로 이전 화면으로 돌아가도록 한다.
     * @param requestCode 이미 얻었던 요청 코드 값을 유지한다.
     * @param resultCode 응답 결과 값을 유지한다.
     * @param intent 다른 앱 컴포넌트로부터의 요청을 전달한다.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only an OK return from the certification screen closes this one and passes OK back. Any
        // other result keeps this screen open so the user can retry.
        if (requestCode == BaseRequestCode.UpdatePhone) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * 그래디언트 효과를 구현한다.
     * @param view 그래디언트를 적용할 텍스트 뷰이다.
     */
    private void setGradientColor(TextView view) {
        view.measure(0, 0);
        view.getPaint().setShader(new LinearGradient(0, 0, view.getMeasuredWidth(), 0, colorGradientStart, colorGradientEnd, Shader.TileMode.CLAMP));
    }

    /**
     * 휴대폰 등록시 요청할 정보를 담은 객체 RequestSendMessage를 만들어 반환한다.
     * @param phone 요청 휴대폰 번호를 나타낸다.
     * @param countryCode 휴대폰 국가 코드(대한민국(대표): 82)이다.
     * @return 휴대폰 등록 정보가 담긴 전송 객체이다.
     */
    private RequestSendMessage getRequestSendMessage(String phone, String countryCode) {
        return new RequestSendMessage(phone, countryCode);
    }

    /**
     * 국가 코드를 읽어들여 국가 스피너에 세팅한다.<br>
     * ServiceData.COUNTRY_CODE_URL로 만든 IApiService의 loadCountryCodes()를 호출하고, 현재 로케일의 국가를 기본 선택값으로 한다.
     */
    private void loadCountryCodes() {
        // Country codes come from a client built on COUNTRY_CODE_URL, not on BASE_URL.
        IApiService service = new BaseRetrofitClient<IApiService>(this).
                getClient(ServiceData.COUNTRY_CODE_URL, IApiService.class);
        if (service == null) {
            return;
        }

        service.loadCountryCodes().
                enqueue(new MyCallback<ArrayList<CountryCode>>(this) {
                    @Override
                    public void onResponse(Call<ArrayList<CountryCode>> call, Response<ArrayList<CountryCode>> response) {
                        super.onResponse(call, response);

                        if (response.isSuccessful()) {
                            countryCodes = response.body();

                            countryCodeSpinnerAdapter = new CountryCodeSpinnerAdapter(PhoneCertificationOneActivity.this, countryCodes);
                            spinner.setAdapter(countryCodeSpinnerAdapter);

                            // The default selection follows the device locale's country, for
                            // example "KR". If it is not found, position 0 is selected.
                            CountryCode countryCode = countryCodeSpinnerAdapter.getItem(Locale.getDefault().getCountry());

                            int position = 0;

                            if (countryCode != null) {
                                position = countryCodeSpinnerAdapter.getItemPosition(countryCode);
                            }
                            spinner.setSelection(position);
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<CountryCode>> call, Throwable t) {
                        super.onFailure(call, t);

                        // A failure is only logged. The spinner stays empty, so tapping send does
                        // nothing.
                        Log.e(TAG, String.valueOf(t.getMessage()));
                    }
                });
    }

    /**
     * 메시지(국가, 번호)를 전송하는 기능을 담당한다.<br>
     * 파라미터로 받은 requestSendMessage가 null이면 아무것도 하지 않고, 아니면 서버로 sendMessage()를 요청한다.<br>
     * phoneCertificationCode 객체에 response.body().getRecord(); 으로 response응답으로 생성된 객체 정보를 받아오고 PhoneCertificationCode 유형의 정보를 넣기위한 인텐트 객체를 intent를 만든다.<br>
     * -> 이렇게 만들어진 intent에 phoneCertificationCode와 viewPhone값을 put해와 startActiviyForResult(intent, BaseRequestCode.UpdatePhone); 으로 결과를 돌려받을 수 있도록 다음 액티비티를 호출하여 이벤트를 연결한다. (번호 등록 확인 액티비티)
     * @param requestSendMessage 전송할 메시지 정보이다. 국가번호와 휴대폰 번호를 담고 있다.
     */
    private void sendMessage(RequestSendMessage requestSendMessage) {
        if (requestSendMessage == null) {
            return;
        }

        // 보낸다.
        IApiService service = new BaseRetrofitClient<IApiService>(this).
                getClient(ServiceData.BASE_URL, IApiService.class);
        if (service == null) {
            return;
        }

        service.sendMessage(requestSendMessage).
                enqueue(new MyCallback<ResponseDefaultObject<PhoneCertificationCode>>(this) {
                    @Override
                    public void onResponse(Call<ResponseDefaultObject<PhoneCertificationCode>> call, Response<ResponseDefaultObject<PhoneCertificationCode>> response) {
                        super.onResponse(call, response);

                        if (response.isSuccessful()) {
                            // The returned code is also stored in a field on this screen.
                            phoneCertificationCode = response.body().getRecord();

                            Intent intent = new Intent(PhoneCertificationOneActivity.this, PhoneCertificationTwoActivity.class);
                            // Only the code string is passed on. The phone number is read again
                            // here, so an edit made while waiting for the response is what gets
                            // sent.
                            intent.putExtra(BaseIntentKey.PhoneCertificationCode, phoneCertificationCode.getCode());
                            intent.putExtra(BaseIntentKey.Phone, viewPhone.getText().toString());
                            // The certification screen's result comes back through
                            // onActivityResult under UpdatePhone.
                            startActivityForResult(intent, BaseRequestCode.UpdatePhone);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseDefaultObject<PhoneCertificationCode>> call, Throwable t) {
                        super.onFailure(call, t);

                        // The send failure is only logged, and the user stays on this screen.
                        Log.e(TAG, String.valueOf(t.getMessage()));
                    }
                });
    }

    /**
     * 전달받은 인텐트를 처리한다. 이 화면에서는 처리할 내용이 없다.
     * @param intent 다른 앱 컴포넌트로부터의 요청을 전달한다.
     */
    @Override
    public void initIntent(Intent intent) {
    }
}
