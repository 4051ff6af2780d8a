/*
 * Runs the multi-page sign-up wizard. The intent supplies the sign-up type and any email, SNS
 * token and image URL, and these are handed to SignUpPagerAdapter to build the pages shown in the
 * SignUpViewPager. The adapter reports finished and back steps through the three listener
 * interfaces this class implements. The activity answers by moving the pager to another page or by
 * finishing. Whenever a page becomes selected, the matching input field is focused and the soft
 * keyboard is shown for it, or hidden on the first page. onCreate must run initIntent before
 * initUi, because the adapter is built from the fields initIntent fills.
 */
package kr.co.ixtelor.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.adapter.SignUpPagerAdapter;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.base.BaseRequestCode;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.util.CommonUtils;
import kr.co.ixtelor.app.view.SignUpViewPager;

/**
 * 회원가입
 */

public class SignUpStepActivity extends BaseActivity implements SignUpPagerAdapter.OnStepCompleteListener, SignUpPagerAdapter.OnSnsStepCompleteListener, SignUpPagerAdapter.OnBackListener {

    /**
     * Starts as 일반, but initIntent overwrites it. If the intent carries no SignUpType extra it
     * becomes null, and the page listener then takes its non-일반 branch.
     */
    SignUpType signUpType = SignUpType.일반;
    private String email;
    private String snsToken;
    private String imageUrl;
    public static final String TAG = "회원가입";
    /**
     * ui
     */
    @BindView(R.id.view_pager)
    SignUpViewPager viewPager;
    /**
     * adapter
     */
    private SignUpPagerAdapter signUpPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.log(getClass());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_step);
        initIntent(getIntent());
        initUi();
        initData();
    }

    @Override
    public void initIntent(Intent intent) {
        signUpType = (SignUpType) intent.getSerializableExtra(BaseIntentKey.SignUpType);
        email = intent.getStringExtra(BaseIntentKey.Email);
        snsToken = intent.getStringExtra(BaseIntentKey.SnsToken);
        imageUrl = intent.getStringExtra(BaseIntentKey.ImageUrl);
    }

    @Override
    public void initUi() {
        /**
         * adapter init
         */
        signUpPagerAdapter = new SignUpPagerAdapter(this, signUpType, email, snsToken, imageUrl);
        // The adapter's step and back events are routed to this activity's onStepComplete,
        // onSnsStepComplete and the two onBack overloads.
        signUpPagerAdapter.setOnStepCompleteListener(this);
        signUpPagerAdapter.setOnSnsStepCompleteListener(this);
        signUpPagerAdapter.setOnBackListener(this);
        viewPager.setAdapter(signUpPagerAdapter);
        /**
         * auto show keyboard
         */
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With no adapter attached, a selection event focuses nothing and leaves the
                // keyboard as it is.
                if (viewPager.getAdapter() == null) {
                    return;
                }
                // The two flows number their pages differently. For 일반, pages 1 to 4 are email,
                // password, password again and nickname, while the other types have only email at
                // 1 and nickname at 2. Page 0 in both flows only hides the keyboard.
                if (signUpType == SignUpType.일반) {
                    switch (position) {
                        case 0:
                            // Hiding is posted 50 ms later on the pager's queue rather than done
                            // inside the selection callback. The window token identifies which
                            // window's keyboard to close.
                            viewPager.postDelayed(() -> {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(viewPager.getWindowToken(), 0);
                            }, 50);
                            break;
                        /**
                         * email
                         */
                        case 1:
                            // Focus is requested first, so the field that showSoftInput targets
                            // (looked up again by id inside the delayed task) is already the
                            // focused view when the keyboard is asked for. findViewById searches
                            // the page views the pager currently holds.
                            viewPager.findViewById(R.id.view_identity).requestFocus();
                            viewPager.postDelayed(() -> {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.showSoftInput(viewPager.findViewById(R.id.view_identity), 0);
                            }, 50);
                            break;
                        /**
                         * password
                         */
                        case 2:
                            viewPager.findViewById(R.id.view_password).requestFocus();
                            viewPager.postDelayed(() -> {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.showSoftInput(viewPager.findViewById(R.id.view_password), 0);
                            }, 50);
                            break;
                        /**
                         * password again
                         */
                        case 3:
                            viewPager.findViewById(R.id.view_password_again).requestFocus();
                            viewPager.postDelayed(() -> {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.showSoftInput(viewPager.findViewById(R.id.view_password_again), 0);
                            }, 50);
                            break;
                        /**
                         * nickname
                         */
                        case 4:
                            viewPager.findViewById(R.id.view_nickname).requestFocus();
                            viewPager.postDelayed(() -> {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.showSoftInput(viewPager.findViewById(R.id.view_nickname), 0);
                            }, 50);
                            break;
                        // Positions beyond the known pages leave focus and keyboard untouched.
                        default:
                            break;
                    }
                } else {
                    switch (position) {
                        case 0:
                            viewPager.postDelayed(() -> {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(viewPager.getWindowToken(), 0);
                            }, 50);
                            break;
                        /**
                         * email
                         */
                        case 1:
                            viewPager.findViewById(R.id.view_identity).requestFocus();
                            viewPager.postDelayed(() -> {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.showSoftInput(viewPager.findViewById(R.id.view_identity), 0);
                            }, 50);
                            break;
                        /**
                         * nickname
                         */
                        case 2:
                            viewPager.findViewById(R.id.view_nickname).requestFocus();
                            viewPager.postDelayed(() -> {
                                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                imm.showSoftInput(viewPager.findViewById(R.id.view_nickname), 0);
                            }, 50);
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return from the request made with BaseRequestCode.FindPassword closes
        // the wizard. Every other result is ignored and the current page stays.
        if (requestCode == BaseRequestCode.FindPassword && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onStepComplete(SignUpPagerAdapter.SignUpStep step) {
        // Each finished step moves the pager to the position the enum reports for the next step.
        // The nickname step is the last one and ends the flow with RESULT_OK and no data, e.g.
        // Step2_비밀번호 done goes to Step3_비밀번호확인's position.
        switch (step) {
            case Step0_약관동의:
                viewPager.setCurrentItem(SignUpPagerAdapter.SignUpStep.Step1_이메일.getPosition());
                break;
            case Step1_이메일:
                viewPager.setCurrentItem(SignUpPagerAdapter.SignUpStep.Step2_비밀번호.getPosition());
                break;
            case Step2_비밀번호:
                viewPager.setCurrentItem(SignUpPagerAdapter.SignUpStep.Step3_비밀번호확인.getPosition());
                break;
            case Step3_비밀번호확인:
                viewPager.setCurrentItem(SignUpPagerAdapter.SignUpStep.Step4_닉네임.getPosition());
                break;
            case Step4_닉네임:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onSnsStepComplete(SignUpPagerAdapter.SignUpSnsStep step) {
        // The SNS flow has no password steps. When its nickname step finishes, the SNS token from
        // the launching intent is handed back in the result intent under BaseIntentKey.SnsToken.
        switch (step) {
            case Step0_약관동의:
                viewPager.setCurrentItem(SignUpPagerAdapter.SignUpSnsStep.Step1_이메일.getPosition());
                break;
            case Step1_이메일:
                viewPager.setCurrentItem(SignUpPagerAdapter.SignUpSnsStep.Step2_닉네임.getPosition());
                break;
            case Step2_닉네임:
                Intent intent = new Intent();
                intent.putExtra(BaseIntentKey.SnsToken, snsToken);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onBack(SignUpPagerAdapter.SignUpStep step) {
        // Back from the terms step leaves the wizard with no result set here. From any later step,
        // the pager moves to the previous step's position.
        switch (step) {
            case Step0_약관동의:
                finish();
                break;
            case Step1_이메일:
                viewPager.setCurrentItem(SignUpPagerAdapter.SignUpStep.Step0_약관동의.getPosition());
                break;
            case Step2_비밀번호:
                viewPager.setCurrentItem(SignUpPagerAdapter.SignUpStep.Step1_이메일.getPosition());
                break;
            case Step3_비밀번호확인:
                viewPager.setCurrentItem(SignUpPagerAdapter.SignUpStep.Step2_비밀번호.getPosition());
                break;
            case Step4_닉네임:
                viewPager.setCurrentItem(SignUpPagerAdapter.SignUpStep.Step3_비밀번호확인.getPosition());
                break;
        }
    }

    @Override
    public void onBack(SignUpPagerAdapter.SignUpSnsStep step) {
        // Back in the SNS flow targets the positions of the general-flow enum's Step0 and Step1
        // constants. From the terms step it finishes the activity.
        switch (step) {
            case Step0_약관동의:
                finish();
                break;
            case Step1_이메일:
                viewPager.setCurrentItem(SignUpPagerAdapter.SignUpStep.Step0_약관동의.getPosition());
                break;
            case Step2_닉네임:
                viewPager.setCurrentItem(SignUpPagerAdapter.SignUpStep.Step1_이메일.getPosition());
                break;
        }
    }

    /**
     * Sign-up origin passed in by the caller. Each constant carries a one-letter code that getCode
     * returns.
     */
    public enum SignUpType {
        일반("g"),
        카카오톡("k"),
        페이스북("f");

        private String code;

        SignUpType(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }
}
