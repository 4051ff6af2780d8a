/*
 * Settings screen for the logged-in user. Its rows open the nickname, profile image and password
 * editors, the notification listener settings and the two agreement documents; they also toggle
 * the sound setting, log out, or delete the account. Logout depends on the session type: a Kakao
 * session waits for the SDK's logout callback, and a Facebook session is logged out through
 * LoginManager. Each path clears the stored login user and restarts at SignInActivity in a fresh
 * task. Account deletion asks for confirmation, sends the user's email to the dropMember API, and
 * on an Ok result reuses the logout row's click handler.
 */
package kr.co.ixtelor.app.activity;

import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.login.LoginManager;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.LogoutResponseCallback;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.base.BaseFileKey;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.base.BaseRequestCode;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.base.service.BaseResultCode;
import kr.co.ixtelor.app.base.service.BaseRetrofitClient;
import kr.co.ixtelor.app.base.service.MyCallback;
import kr.co.ixtelor.app.base.service.response.ResponseDefault;
import kr.co.ixtelor.app.dialog.MessageRoundOkCancelDialog;
import kr.co.ixtelor.app.dialog.TopSnackBarDialog;
import kr.co.ixtelor.app.service.IApiService;
import kr.co.ixtelor.app.service.NotificationService;
import kr.co.ixtelor.app.service.ServiceData;
import kr.co.ixtelor.app.service.request.RequestDropMember;
import kr.co.ixtelor.app.util.CommonTask;
import kr.co.ixtelor.app.util.CommonUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 설정
 */

public class UserSettingActivity extends BaseActivity {

    public static final String TAG = "설정";
    /**
     * ui
     */
    @BindView(R.id.view_profile_image)
    TextView viewProfileImage;
    @BindView(R.id.view_nickname)
    TextView viewNickname;
    @BindView(R.id.view_password)
    TextView viewPassword;
    @BindView(R.id.view_push)
    TextView viewPush;
    @BindView(R.id.view_sound)
    TextView viewSound;
    @BindView(R.id.view_privacy_policy)
    TextView viewPrivacyPolicy;
    @BindView(R.id.view_terms_of_conditions)
    TextView viewTermsOfConditions;
    @BindView(R.id.view_logout)
    TextView viewLogout;
    @BindView(R.id.view_member_drop)
    TextView viewMemberDrop;
    @BindView(R.id.layout_view_push)
    LinearLayout layoutViewPush;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.log(getClass());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);
        setToolbar(R.id.toolbar, ToolbarType.BACK_TITLE);
        // title must be assigned before initUi, which paints it with setGradientColor. close
        // simply finishes the screen.
        title = findViewById(R.id.title);
        close = findViewById(R.id.close);
        close.setOnClickListener(view -> finish());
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
        /**
         * sound setting
         */
        viewSound.setText(getString(getBaseApplication().isOnSoundSetting() ? R.string.켜짐 : R.string.꺼짐));
        /**
         * push setting
         */
        layoutViewPush.setVisibility(NotificationService.supportsNotificationListenerSettings() ? View.VISIBLE : View.GONE);
        /**
         * nickname edit
         */
        viewNickname.setOnClickListener(view -> startActivityForResult(new Intent(this, SettingNicknameActivity.class), BaseRequestCode.Setting));
        /**
         * profile edit
         */
        viewProfileImage.setOnClickListener(view -> startActivityForResult(new Intent(this, ProfileImageActivity.class), BaseRequestCode.Setting));
        /**
         * password edit
         */
        viewPassword.setOnClickListener(view -> startActivityForResult(new Intent(this, SettingPasswordActivity.class), BaseRequestCode.Setting));
        /**
         * push setting
         */
        viewPush.setOnClickListener(view -> startActivity(NotificationService.getIntentNotificationListenerSettings()));
        /**
         * sound setting
         */
        viewSound.setOnClickListener(view -> {
            // Reads the current value first and saves its negation as the string "true" or
            // "false". The label is set from the old value, so a setting that was on now reads 꺼짐.
            boolean isOnSoundSetting = getBaseApplication().isOnSoundSetting();
            CommonTask.saveValue(getApplicationContext(), BaseFileKey.SoundSetting, String.valueOf(!isOnSoundSetting));
            viewSound.setText(getString(isOnSoundSetting ? R.string.꺼짐 : R.string.켜짐));
        });
        /**
         * 개인정보 취급방침
         */
        viewPrivacyPolicy.setOnClickListener(view -> {
            Intent intent = new Intent(this, AgreementActivity.class);
            intent.putExtra(BaseIntentKey.AgreementType, AgreementActivity.AgreementType.개인정보취급방침);
            startActivity(intent);
        });
        /**
         * 이용약관
         */
        viewTermsOfConditions.setOnClickListener(view -> {
            Intent intent = new Intent(this, AgreementActivity.class);
            intent.putExtra(BaseIntentKey.AgreementType, AgreementActivity.AgreementType.이용약관);
            startActivity(intent);
        });
        /**
         * 탈퇴
         */
        viewMemberDrop.setOnClickListener(view -> {
            // Deletion runs only from the dialog's OK button; closing the dialog does nothing.
            MessageRoundOkCancelDialog messageOkCancelDialog = new MessageRoundOkCancelDialog(this, getString(R.string.회원_탈퇴), getString(R.string.탈퇴하시겠습니까_안내), null, R.drawable.ic_alert_gradient,
                    new MessageRoundOkCancelDialog.OnOkCloseEventListener() {
                        @Override
                        public void onOk() {
                            dropMember();
                        }

                        @Override
                        public void onClose() {

                        }
                    });
            messageOkCancelDialog.setOkText(getString(R.string.탈퇴));
            messageOkCancelDialog.show();
        });
        /**
         * 로그 아웃
         */
        viewLogout.setOnClickListener(view -> {
            // Each session type clears the login user and opens sign-in. For Kakao, both happen
            // only inside onCompleteLogout, so the screen stays until the SDK reports the logout
            // finished.
            switch (getBaseApplication().getUserSessionType()) {
                case 일반:
                    getBaseApplication().setLoginUser(null);
                    startSignInActivity();
                    break;
                case 카카오톡:
                    /**
                     * 카카오 로그 아웃
                     */
                    UserManagement.requestLogout(new LogoutResponseCallback() {
                        @Override
                        public void onCompleteLogout() {
                            getBaseApplication().setLoginUser(null);
                            startSignInActivity();
                        }
                    });
                    break;
                case 페이스북:
                    LoginManager.getInstance().logOut();
                    getBaseApplication().setLoginUser(null);
                    startSignInActivity();
                    break;
            }
        });
    }

    /**
     * The three flags start SignInActivity as the root of a new task, clearing the existing back
     * stack. finish then ends this screen as well.
     */
    final void startSignInActivity() {
        Intent intent = new Intent(this, SignInActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards each child editor's result code and data unchanged to this screen's own caller.
        // The screen is not finished, so the result left for the caller is the one from the last
        // child to return.
        setResult(resultCode, data);
    }

    private void setGradientColor(TextView tv) {
        // measure(0, 0) passes unspecified specs, so the measured width is the text's natural
        // width. The gradient runs horizontally from x 0 to that width, between colorGradientStart
        // and colorGradientEnd, and CLAMP repeats the end colors past it.
        tv.measure(0, 0);
        TextPaint tp = tv.getPaint();
        Shader shader = new LinearGradient(0, 0, tv.getMeasuredWidth(), 0, colorGradientStart, colorGradientEnd, Shader.TileMode.CLAMP);
        tp.setShader(shader);
    }

    /**
     * 유저 삭제
     */
    final void dropMember() {
        // The account is identified by the logged-in user's email, so a login user with a profile
        // must be present when this runs.
        RequestDropMember request = new RequestDropMember();
        request.setIdentity(getBaseApplication().getLoginUser().getUserProfile().getEmail());

        IApiService apiService = new BaseRetrofitClient<IApiService>(this).getClient(ServiceData.BASE_URL, IApiService.class);
        // If no client can be built, the method returns without sending a request or showing any
        // message.
        if (apiService == null) {
            return;
        }
        apiService.dropMember(request).enqueue(new MyCallback<ResponseDefault>(this) {
            @Override
            public void onResponse(Call<ResponseDefault> call, Response<ResponseDefault> response) {
                super.onResponse(call, response);
                // Only HTTP-successful responses are examined here; others get nothing beyond
                // MyCallback's onResponse. An Ok result code triggers the logout row's click, so
                // the session-specific logout and the move to sign-in follow account deletion.
                if (response.isSuccessful()) {
                    if (response.body().getResult().equals(BaseResultCode.Ok.getCode())) {
                        /**
                         * process logout for drop member
                         */
                        viewLogout.callOnClick();
                    } else {
                        TopSnackBarDialog customSnackbar = new TopSnackBarDialog(UserSettingActivity.this, null, getString(R.string.기타_오류) + response.body().getResult());
                        customSnackbar.setIcon(R.drawable.ic_alert_gradient);
                        customSnackbar.show();
                        // The error snackbar shows the 기타_오류 text followed by the returned result
                        // code and is dismissed after 1000 ms. viewLogout only supplies the queue
                        // for the delayed task.
                        viewLogout.postDelayed(() -> customSnackbar.dismiss(), 1000);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseDefault> call, Throwable t) {
                super.onFailure(call, t);
                // String.valueOf turns a null message into the text "null" instead of passing null
                // to Log.e.
                Log.e(TAG, String.valueOf(t.getMessage()));
            }
        });
    }
}
