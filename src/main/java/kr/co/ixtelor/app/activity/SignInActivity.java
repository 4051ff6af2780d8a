/*
 * Runs the sign-in screen: the email form, the Kakao and Facebook entry points, runtime permission
 * requests, and an automatic sign-in chosen from the session type the application reports. The
 * server sign-in is IApiService.signIn for email or signInSns with a provider user id. An Ok
 * result stores a LoginUser on the application, then loadMyPage attaches MyPage data and
 * startNextActivity picks the next screen. A provider NoSignUp result opens SignUpStepActivity,
 * whose result returns through onActivityResult to be signed in again. SDK, permission and server
 * callbacks run asynchronously and share signInType, pendingClassName and signUpKakaoAccount.
 */
package kr.co.ixtelor.app.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.kakao.auth.ApiResponseCallback;
import com.kakao.auth.ErrorCode;
import com.kakao.auth.ISessionCallback;
import com.kakao.auth.Session;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.kakao.usermgmt.callback.MeResponseCallback;
import com.kakao.util.exception.KakaoException;
import com.kakao.util.helper.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.base.BaseFileKey;
import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.base.BaseRequestCode;
import kr.co.ixtelor.app.base.BaseType;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.base.service.BaseResultCode;
import kr.co.ixtelor.app.base.service.BaseRetrofitClient;
import kr.co.ixtelor.app.base.service.MyCallback;
import kr.co.ixtelor.app.base.service.response.ResponseDefaultObject;
import kr.co.ixtelor.app.dialog.MessageOkDialog;
import kr.co.ixtelor.app.dialog.TopSnackBarDialog;
import kr.co.ixtelor.app.service.IApiService;
import kr.co.ixtelor.app.service.ServiceData;
import kr.co.ixtelor.app.service.model.LoginUser;
import kr.co.ixtelor.app.service.model.MyPage;
import kr.co.ixtelor.app.service.request.RequestMyPage;
import kr.co.ixtelor.app.service.request.RequestSignIn;
import kr.co.ixtelor.app.service.request.RequestSignInSns;
import kr.co.ixtelor.app.service.response.ResponseLoginProfile;
import kr.co.ixtelor.app.util.CommonTask;
import kr.co.ixtelor.app.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 로그인
 *
 */
@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class SignInActivity extends BaseActivity {

    // Used as the tag for the error and debug logs of this class.
    public static final String TAG = "로그인";

    // Background and logo are filled by Glide in initUi.
    @BindView(R.id.view_bg)
    ImageView viewBackground;
    @BindView(R.id.logo)
    ImageView viewLogo;

    // Holds the email inputs; initUi hides it and shows progressView when a 일반 session already has
    // both fields filled.
    @BindView(R.id.login_form)
    View signInForm;
    @BindView(R.id.view_identity)
    AppCompatEditText viewIdentity;
    @BindView(R.id.view_password)
    AppCompatEditText viewPassword;
    @BindView(R.id.layout_email_sign_in_button)
    ViewGroup signInEmailButtonLayout;
    @BindView(R.id.email_sign_in_button)
    TextView signInEmailButton;

    @BindView(R.id.find_password)
    TextView findPasswordView;

    @BindView(R.id.email_sign_up_button)
    TextView signUpEmailButton;

    // The labels are only styled text: a tap on the kakaoSignUp or facebookSignUp container calls
    // callOnClick on the matching SDK LoginButton, so the SDK login flow runs behind a custom
    // look.
    @BindView(R.id.view_login_kakao)
    TextView viewLoginKakao;
    @BindView(R.id.kakao_sign_up_real)
    com.kakao.usermgmt.LoginButton signInKakaoButton;
    @BindView(R.id.kakao_sign_up)
    ViewGroup kakaoSignUp;

    @BindView(R.id.view_login_facebook)
    TextView viewLoginFacebook;
    // checkSessionLogin sets its read permissions; its login result reaches the callback
    // registered on LoginManager there.
    @BindView(R.id.facebook_sign_up_real)
    LoginButton signInFacebookButton;
    @BindView(R.id.facebook_sign_up)
    ViewGroup facebookSignUp;

    // Shown in place of signInForm while an automatic 일반 sign-in is expected.
    @BindView(R.id.login_progress)
    View progressView;

    // Read from the application in initIntent; checkSessionLogin switches on it, and NoSessions
    // falls to the default branch, so no automatic sign-in is tried.
    private BaseType.SignIn signInType;
    // Optional class name from the launching intent; when present, startNextActivity forwards it
    // to NotificationSwitchActivity instead of the usual next screen.
    private String pendingClassName;

    // Set only after a Kakao requestSignup succeeds, so the next requestMeKakao opens sign-up
    // rather than server sign-in; nothing in this class resets it.
    private boolean signUpKakaoAccount;
    // Replaced on every checkSessionLogin call after the session's earlier callbacks are cleared,
    // so one SessionCallback listens at a time.
    private SessionCallback kakaoCallback;
    // Stays null until checkSessionLogin creates it, which is why onActivityResult checks it
    // before forwarding results.
    private CallbackManager facebookCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.log(getClass());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);

        // Order matters: initUi tests signInType, which initIntent sets, and initData starts the
        // delayed session step only after the views have their handlers.
        initIntent(getIntent());
        initUi();
        initData();
    }

    @Override
    public void initIntent(Intent intent) {
        // The session type comes from the application, not from the intent; only the pending class
        // name is read from the intent.
        signInType = getBaseApplication().getUserSessionType();
        pendingClassName = intent.getStringExtra(BaseIntentKey.PendingClassName);
    }

    // Glide loads both images with memory and disk caching turned off, so every screen start
    // decodes them again; the background is center-cropped.
    @Override
    public void initUi() {
        /** 배경 */
        Glide.with(this)
                .load(R.drawable.bg_android)
                .apply(RequestOptions.skipMemoryCacheOf(true))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .apply(RequestOptions.centerCropTransform())
                .into(viewBackground);
        // The logo is fit-centered, so the whole image stays visible inside the view.
        Glide.with(this)
                .load(R.drawable.fandom_logo)
                .apply(RequestOptions.skipMemoryCacheOf(true))
                .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                .apply(RequestOptions.fitCenterTransform())
                .into(viewLogo);

        /*
            '일반-이메일'인 경우, 아이디와 패스워드가 입력되어 있으면
            1. 입력 폼 보여주지 않음
            2. 진행 표시 보여줌
         */
        if (signInType != BaseType.SignIn.NoSessions) {
            // Only a 일반 session with text already in both fields swaps the form for the progress
            // view; 카카오톡 and 페이스북 sessions keep the form visible.
            if (signInType == BaseType.SignIn.일반) {
                if (!TextUtils.isEmpty(viewIdentity.getText())
                        && !TextUtils.isEmpty(viewPassword.getText())) {
                    signInForm.setVisibility(View.GONE);
                    progressView.setVisibility(View.VISIBLE);
                }
            }
        }

        /*
        Set gradient text color for default buttons
         */
        setGradientColor(signInEmailButton);
        // Each label gets the same horizontal gradient as the email button text.
        setGradientColor(viewLoginKakao);
        setGradientColor(viewLoginFacebook);

        /* Register callbacks */
        signInEmailButtonLayout.setOnClickListener(v -> {
            // A missing storage permission starts a permission request and returns false, so this
            // tap is dropped and the user taps again once it is granted; getRequestSignIn may also
            // return null, which signInAccount ignores.
            if (checkStoragePermissions())
                signInAccount(getRequestSignIn());
        });
        // Email sign-up passes empty email, token and image, which startSignUpActivity maps to
        // BaseRequestCode.Email.
        signUpEmailButton.setOnClickListener(v -> {
            if (checkStoragePermissions())
                startSignUpActivity(SignUpStepActivity.SignUpType.일반, "", "", "");
        });
        // Unlike the other handlers, finding a password needs no storage permission.
        findPasswordView.setOnClickListener(v -> startActivity(new Intent(this, FindPasswordActivity.class)));
        // Forwards the tap to the hidden SDK button; the outcome arrives through the Kakao
        // SessionCallback or the Facebook callback registered in checkSessionLogin.
        kakaoSignUp.setOnClickListener(v -> {
            if (checkStoragePermissions())
                signInKakaoButton.callOnClick();
        });
        // checkSessionLogin also clicks this container itself when a 페이스북 session has no current
        // access token.
        facebookSignUp.setOnClickListener(v -> {
            if (checkStoragePermissions())
                signInFacebookButton.callOnClick();
        });
    }

    /**
     * 초기화
     */
    @Override
    public void initData() {

        checkIpAddress();

        /*
            퍼미션
            1. 한번도 퍼미션을 수행하지 않았다면 : 전체 퍼미션 요청
            2. 그 외 : 세션 로그인 처리
         */
        signInFacebookButton.postDelayed(() -> {
            // The CheckPermissionAll value stays empty until a permission grant writes it, so the
            // full request repeats on each start until granted; otherwise only checkSessionLogin
            // runs. postDelayed runs this on the UI thread one second after initData.
            if (TextUtils.isEmpty(CommonTask.loadValue(getApplicationContext(), BaseFileKey.CheckPermissionAll)))
                checkPermissionAll();
            else
                checkSessionLogin();
        }, 1000);
    }

    /*
        초기 접속 시점에 모든 permission을 획득합니다.
        이후부터는 각각 처리합니다.
     */
    private void checkPermissionAll() {
        // Both outcomes continue to checkSessionLogin, so denying permissions never blocks
        // sign-in; only a full grant writes the "checked" marker.
        final PermissionListener permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                CommonTask.saveValue(getApplicationContext(), BaseFileKey.CheckPermissionAll, "checked");
                checkSessionLogin();
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                // Each denied permission name is logged on its own line.
                for (String permission : deniedPermissions)
                    Log.e(TAG, permission);
                checkSessionLogin();
            }
        };

        // Location, camera, storage and contacts are asked in one request; TedPermission reports
        // granted only when every listed permission is granted, otherwise it passes the denied
        // ones.
        TedPermission.with(this)
                .setPermissionListener(permissionListener)
                .setPermissions(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_CONTACTS
                )
                .check();
    }

    private void checkPermissionStorage() {
        // Reached from checkStoragePermissions for the two storage permissions only. A grant also
        // writes the CheckPermissionAll marker and runs checkSessionLogin again, which
        // re-registers both SDK callbacks; a denial only logs.
        final PermissionListener permissionListener = new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                CommonTask.saveValue(getApplicationContext(), BaseFileKey.CheckPermissionAll, "checked");
                checkSessionLogin();
            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {
                for (String permission : deniedPermissions)
                    Log.e(TAG, permission);
            }
        };

        // When TedPermission reports that the system dialog can no longer be shown for these
        // permissions, the app settings screen is opened instead.
        if (TedPermission.canRequestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            TedPermission.with(this)
                    .setPermissionListener(permissionListener)
                    .setPermissions(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                    .check();
        } else {
            TedPermission.startSettingActivityForResult(this);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean checkStoragePermissions() {

        // Both storage permissions must be held; either one denied counts as missing. Example:
        // read granted and write denied returns false and starts checkPermissionStorage.
        final int permissionRead = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        final int permissionWrite = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permissionRead == PackageManager.PERMISSION_DENIED || permissionWrite == PackageManager.PERMISSION_DENIED) {
            checkPermissionStorage();
            return false;
        } else {
            Log.d(TAG, "checkPermissions : 퍼미션 가지고 있음");
            return true;
        }
    }

    /**
     * 로그인 처리
     * - 세션 등록
     * - 정보 가져오기
     */
    private void checkSessionLogin() {

        /*
            Kakao
            - 콜백 설정
         */
        Session.getCurrentSession().clearCallbacks();
        // A fresh SessionCallback replaces those removed by clearCallbacks above, so repeat calls
        // do not stack callbacks and run requestMeKakao more than once per opened session.
        kakaoCallback = new SessionCallback();
        Session.getCurrentSession().addCallback(kakaoCallback);

        /*
            Facebook - 콜백 설정
         */
        facebookCallback = CallbackManager.Factory.create();
        // Asks for the public profile and email, which startSignInFacebook later reads from the
        // Graph response.
        signInFacebookButton.setReadPermissions(Arrays.asList("public_profile", "email"));
        // Registered again on every call with the newly created facebookCallback, which
        // onActivityResult feeds with the login activity result.
        LoginManager.getInstance().registerCallback(facebookCallback, new FacebookCallback<LoginResult>() {
            private ProfileTracker mProfileTracker;

            @Override
            public void onSuccess(final LoginResult loginResult) {
                // Right after login the current profile can still be null; a ProfileTracker, which
                // starts tracking when constructed, waits for the first profile change, stops
                // itself, then continues with the new profile's 160x160 picture URL.
                if (Profile.getCurrentProfile() == null) {
                    mProfileTracker = new ProfileTracker() {

                        @Override
                        protected void onCurrentProfileChanged(Profile oldProfile, Profile newProfile) {
                            Log.v("facebook - profile", newProfile.getFirstName());
                            mProfileTracker.stopTracking();
                            startSignInFacebook(loginResult.getAccessToken(), newProfile.getProfilePictureUri(160, 160).toString());
                        }
                    };
                } else {
                    // With a profile already present, sign-in proceeds at once with the same
                    // 160x160 picture size.
                    Profile profile = Profile.getCurrentProfile();
                    Log.v("facebook - profile", profile.getFirstName());
                    startSignInFacebook(loginResult.getAccessToken(), profile.getProfilePictureUri(160, 160).toString());
                }
            }

            // Cancel and error only log; the form stays available for another try.
            @Override
            public void onCancel() {
                Log.e(TAG, "onCancel");
            }

            @Override
            public void onError(FacebookException error) {
                Log.e(TAG, "onError");
            }
        });

        /*
            로그인 타입별 처리
            - 일반
            - 카카오톡
            - 페이스북
         */
        switch (signInType) {
            // Stored credentials fill the form, and 50 ms later the email button layout is
            // clicked, so the usual click path, storage check included, performs the sign-in.
            case 일반: {
                final String identity = CommonTask.loadValue(getApplicationContext(), BaseFileKey.Identity);
                final String password = CommonTask.loadValue(getApplicationContext(), BaseFileKey.Password);
                if (!TextUtils.isEmpty(identity) && !TextUtils.isEmpty(password)) {
                    viewIdentity.setText(identity);
                    viewPassword.setText(password);

                    // Nothing happens when either stored value is empty; the form waits for input.
                    signInEmailButton.postDelayed(signInEmailButtonLayout::callOnClick, 50);
                }
                break;
            }
            case 카카오톡:
                // Tries to reopen a stored Kakao session; when it opens,
                // SessionCallback.onSessionOpened runs requestMeKakao, which carries on the
                // sign-in.
                Session.getCurrentSession().checkAndImplicitOpen();
                break;
            case 페이스북:
                // With no current access token the Facebook button flow starts as though tapped;
                // with one, the current profile's id and picture go straight to signInSnsAccount
                // with an empty email.
                if (AccessToken.getCurrentAccessToken() == null) {
                    facebookSignUp.callOnClick();
                } else {
                    final RequestSignInSns requestSignInSns = new RequestSignInSns();
                    requestSignInSns.setSnsToken(Profile.getCurrentProfile().getId());
                    requestSignInSns.setPushToken(getBaseApplication().firebaseInstanceIDService.getToken());
                    requestSignInSns.setImageUrl(Profile.getCurrentProfile().getProfilePictureUri(160, 160).toString());

                    signInSnsAccount(requestSignInSns, BaseType.SignIn.페이스북, "");
                }
                break;
            default:
                break;
        }
    }

    // Fetches the Graph "me" object asynchronously; its id becomes the snsToken and profileUrl
    // becomes the image sent to signInSnsAccount.
    private void startSignInFacebook(@NonNull final AccessToken accessToken, final String profileUrl) {
        final GraphRequest request = GraphRequest.newMeRequest(
                accessToken,
                new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {

                        Log.v("result", object.toString());

                        // Both start empty and a missing field throws JSONException, skipping any
                        // later read. Example: id present and email absent leaves snsToken set and
                        // email "", and sign-in still goes ahead.
                        String snsToken = "", email = "";
                        try {
                            snsToken = object.getString("id");
                            email = object.getString("email");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        final RequestSignInSns requestSignInSns = new RequestSignInSns();
                        requestSignInSns.setSnsToken(snsToken);
                        requestSignInSns.setPushToken(getBaseApplication().firebaseInstanceIDService.getToken());
                        requestSignInSns.setImageUrl(profileUrl);

                        signInSnsAccount(requestSignInSns, BaseType.SignIn.페이스북, email);
                    }
                });

        // 여기서 request할 data들을 fields에 추가하여 준다.
        final Bundle parameters = new Bundle();
        // Only the listed fields come back from the Graph API, so email must be named here for the
        // callback to read it.
        parameters.putString("fields", "id,name,email,gender,birthday");
        request.setParameters(parameters);
        // Returns at once; the callback above runs when the response arrives.
        request.executeAsync();
    }

    // Facebook results go to facebookCallback first once it exists. Returns from
    // SignUpStepActivity are told apart by request code: on RESULT_OK an email sign-up clears the
    // form and a provider sign-up with an SnsToken extra signs in with it; on RESULT_CANCELED the
    // provider is logged out and the login user cleared. The Kakao session sees every result last.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        /* Facebook */
        if (facebookCallback != null)
            facebookCallback.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            // After email sign-up the fields are emptied rather than signed in; the user enters
            // the new credentials.
            if (requestCode == BaseRequestCode.Email) {
                // 입력값 초기화
                viewIdentity.setText("");
                viewPassword.setText("");
            } else if (requestCode == BaseRequestCode.Kakao) {
                // The token comes from the returned intent's SnsToken extra; an empty or absent
                // token skips sign-in, and getRequestSignInSns sends no image URL.
                final String snsToken = data.getStringExtra(BaseIntentKey.SnsToken);
                if (!TextUtils.isEmpty(snsToken))
                    signInSnsAccount(getRequestSignInSns(snsToken), BaseType.SignIn.카카오톡, "");
            } else if (requestCode == BaseRequestCode.Facebook) {
                final String snsToken = data.getStringExtra(BaseIntentKey.SnsToken);
                if (!TextUtils.isEmpty(snsToken))
                    signInSnsAccount(getRequestSignInSns(snsToken), BaseType.SignIn.페이스북, "");
            }
        } else if (resultCode == RESULT_CANCELED) {
            // Cancelling provider sign-up ends that provider's login and clears the application's
            // login user.
            if (requestCode == BaseRequestCode.Kakao) {
                // 로그아웃 처리
                com.kakao.usermgmt.UserManagement.requestLogout(new LogoutResponseCallback() {
                    @Override
                    public void onCompleteLogout() {
                        getBaseApplication().setLoginUser(null);
                    }
                });
            } else if (requestCode == BaseRequestCode.Facebook) {
                // 로그아웃 처리
                LoginManager.getInstance().logOut();
                getBaseApplication().setLoginUser(null);
            }
        }

        // Lets the Kakao session finish a login activity it started, which in turn fires
        // SessionCallback.
        if (Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data))
            return;
    }

    /**
     * Set gradient text color for default button
     *
     * @param textView view
     */
    private void setGradientColor(TextView textView) {
        // measure(0, 0) passes UNSPECIFIED specs, giving the width the text wants before layout;
        // the gradient runs horizontally from x 0 to that width, and CLAMP extends the end colors
        // past it.
        textView.measure(0, 0);
        textView.getPaint().setShader(new LinearGradient(0, 0, textView.getMeasuredWidth(), 0, colorGradientStart, colorGradientEnd, Shader.TileMode.CLAMP));
    }

    /**
     * 일반 계정 입력
     *
     * @return 계정 입력 모델
     */
    private RequestSignIn getRequestSignIn() {
        // Returns null after a one-second alert when a field is empty, email checked first;
        // signInAccount treats null as nothing to send.
        if (TextUtils.isEmpty(viewIdentity.getText())) {
            final TopSnackBarDialog topSnackBarDialog = new TopSnackBarDialog(this, null, getString(R.string.이메일을_입력해주세요));
            topSnackBarDialog.setIcon(R.drawable.ic_alert_gradient);
            topSnackBarDialog.show();
            // Any view works as the handler for the delayed dismiss; this one is at hand.
            viewPassword.postDelayed(topSnackBarDialog::dismiss, 1000);
            return null;
        } else if (TextUtils.isEmpty(viewPassword.getText())) {
            final TopSnackBarDialog topSnackBarDialog = new TopSnackBarDialog(this, null, getString(R.string.패스워드를_입력해주세요));
            topSnackBarDialog.setIcon(R.drawable.ic_alert_gradient);
            topSnackBarDialog.show();
            viewPassword.postDelayed(topSnackBarDialog::dismiss, 1000);
            return null;
        }

        // The push token from the application's Firebase service is sent along with the
        // credentials.
        final RequestSignIn requestSignIn = new RequestSignIn();
        requestSignIn.setIdentity(viewIdentity.getText().toString());
        requestSignIn.setPassword(viewPassword.getText().toString());
        requestSignIn.setPushToken(getBaseApplication().firebaseInstanceIDService.getToken());

        return requestSignIn;
    }

    /**
     * 일반 계정 로그인
     *
     * @param requestSignIn 계정 모델
     */
    private void signInAccount(RequestSignIn requestSignIn) {

        if (requestSignIn == null)
            return;

        // A Retrofit client is built on each call; a null client ends the sign-in without a
        // message.
        final IApiService iApiService = new BaseRetrofitClient<IApiService>(this).getClient(ServiceData.BASE_URL, IApiService.class);
        if (iApiService == null) return;

        // The request is queued; onResponse and onFailure run later through MyCallback.
        iApiService.signIn(requestSignIn).enqueue(new MyCallback<ResponseLoginProfile>(this) {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void onResponse(Call<ResponseLoginProfile> call, Response<ResponseLoginProfile> response) {
                super.onResponse(call, response);

                // A non-successful HTTP status gets no handling here beyond MyCallback's; inside a
                // success, the body's result code picks the branch.
                if (response.isSuccessful()) {

                    // Ok
                    if (response.body().getResult().equals(BaseResultCode.Ok.getCode())) {

                        // 로컬 저장 - 아이디, 패스워드
                        CommonTask.saveValue(getApplicationContext(), BaseFileKey.Identity, requestSignIn.getIdentity());
                        // Saved only on Ok; these are the values checkSessionLogin reads back for
                        // a 일반 session to sign in automatically.
                        CommonTask.saveValue(getApplicationContext(), BaseFileKey.Password, requestSignIn.getPassword());

                        // 로그인 유저 정보 설정
                        getBaseApplication().setLoginUser(new LoginUser(requestSignIn.getIdentity(), BaseType.SignIn.일반, response.body().getUserProfile()));

                        // 추가 정보 가져오기 후 - 다음 화면으로 이동
                        loadMyPage(getRequestMyPage());
                    }

                    // NoSignUp
                    else if (response.body().getResult().equals(BaseResultCode.NoSignUp.getCode())) {
                        // Each known failure code shows its own message in a top snackbar that
                        // closes itself after one second.
                        final TopSnackBarDialog topSnackBarDialog = new TopSnackBarDialog(SignInActivity.this, null, BaseResultCode.NoSignUp.getMessage(SignInActivity.this));
                        topSnackBarDialog.setIcon(R.drawable.ic_alert_gradient);
                        topSnackBarDialog.show();
                        viewBackground.postDelayed(topSnackBarDialog::dismiss, 1000);
                    }

                    // IncorrectPassword
                    else if (response.body().getResult().equals(BaseResultCode.IncorrectPassword.getCode())) {
                        final TopSnackBarDialog topSnackBarDialog = new TopSnackBarDialog(SignInActivity.this, null, BaseResultCode.IncorrectPassword.getMessage(SignInActivity.this));
                        topSnackBarDialog.setIcon(R.drawable.ic_alert_gradient);
                        topSnackBarDialog.show();
                        viewBackground.postDelayed(topSnackBarDialog::dismiss, 1000);
                    }

                    // DropMember
                    else if (response.body().getResult().equals(BaseResultCode.DropMember.getCode())) {
                        final TopSnackBarDialog topSnackBarDialog = new TopSnackBarDialog(SignInActivity.this, null, BaseResultCode.DropMember.getMessage(SignInActivity.this));
                        topSnackBarDialog.setIcon(R.drawable.ic_alert_gradient);
                        topSnackBarDialog.show();
                        viewBackground.postDelayed(topSnackBarDialog::dismiss, 1000);
                    } else {
                        // An unknown code shows the 기타_오류 text with the raw result code appended.
                        final MessageOkDialog messageOkDialog = new MessageOkDialog(SignInActivity.this, null, getString(R.string.기타_오류) + response.body().getResult());
                        messageOkDialog.show();
                        viewBackground.postDelayed(messageOkDialog::dismiss, 1000);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseLoginProfile> call, Throwable t) {
                super.onFailure(call, t);
                // String.valueOf turns a null message into "null", so the log call always gets
                // text.
                Log.e(TAG, String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * sns 계정 입력
     *
     * @param snsToken sns 토큰
     * @return 계정 입력 모델
     */
    private RequestSignInSns getRequestSignInSns(String snsToken) {

        // Carries only the token and push token; the Facebook and Kakao profile paths also set an
        // image URL.
        final RequestSignInSns requestSignInSns = new RequestSignInSns();
        requestSignInSns.setSnsToken(snsToken);
        requestSignInSns.setPushToken(getBaseApplication().firebaseInstanceIDService.getToken());

        return requestSignInSns;
    }

    /**
     * sns 계정 로그인
     *
     * @param requestSignInSns sns 계정 모델
     * @param signIn           계정 타입
     * @param email            사용자 이메일
     */
    private void signInSnsAccount(RequestSignInSns requestSignInSns, BaseType.SignIn signIn, String email) {

        if (requestSignInSns == null)
            return;

        // Same client setup and null check as signInAccount.
        final IApiService iApiService = new BaseRetrofitClient<IApiService>(this).getClient(ServiceData.BASE_URL, IApiService.class);
        if (iApiService == null) return;

        // Same flow as signInAccount, except Ok keys the LoginUser by the SNS token with the given
        // type and stores no credentials, and NoSignUp opens sign-up instead of an alert.
        iApiService.signInSns(requestSignInSns).enqueue(new MyCallback<ResponseLoginProfile>(SignInActivity.this) {
            @SuppressWarnings("ConstantConditions")
            @Override
            public void onResponse(Call<ResponseLoginProfile> call, Response<ResponseLoginProfile> response) {
                super.onResponse(call, response);

                if (response.isSuccessful()) {

                    // Ok
                    if (response.body().getResult().equals(BaseResultCode.Ok.getCode())) {

                        // 로그인 유저 정보 설정
                        getBaseApplication().setLoginUser(new LoginUser(requestSignInSns.getSnsToken(), signIn, response.body().getUserProfile()));

                        // 추가 정보 가져오기 후 - 다음 화면으로 이동
                        loadMyPage(getRequestMyPage());
                    }

                    // NoSignUp
                    else if (response.body().getResult().equals(BaseResultCode.NoSignUp.getCode())) {
                        // An unregistered provider user gets SignUpStepActivity prefilled with the
                        // email, token and image gathered from the SDK; any other type does
                        // nothing.
                        switch (signIn) {
                            case 카카오톡:
                                startSignUpActivity(SignUpStepActivity.SignUpType.카카오톡, email, requestSignInSns.getSnsToken(), requestSignInSns.getImageUrl());
                                break;
                            case 페이스북:
                                startSignUpActivity(SignUpStepActivity.SignUpType.페이스북, email, requestSignInSns.getSnsToken(), requestSignInSns.getImageUrl());
                                break;
                            default:
                                break;
                        }
                    }

                    // IncorrectPassword
                    else if (response.body().getResult().equals(BaseResultCode.IncorrectPassword.getCode())) {
                        final TopSnackBarDialog topSnackBarDialog = new TopSnackBarDialog(SignInActivity.this, null, BaseResultCode.IncorrectPassword.getMessage(SignInActivity.this));
                        topSnackBarDialog.setIcon(R.drawable.ic_alert_gradient);
                        topSnackBarDialog.show();
                        viewBackground.postDelayed(topSnackBarDialog::dismiss, 1000);
                    }

                    // DropMember
                    else if (response.body().getResult().equals(BaseResultCode.DropMember.getCode())) {
                        final TopSnackBarDialog topSnackBarDialog = new TopSnackBarDialog(SignInActivity.this, null, BaseResultCode.DropMember.getMessage(SignInActivity.this));
                        topSnackBarDialog.setIcon(R.drawable.ic_alert_gradient);
                        // The provider logout runs when the snackbar is dismissed, which the
                        // one-second postDelayed below triggers, so the message shows before the
                        // session ends.
                        topSnackBarDialog.setOnDismissListener(dialog -> {
                            switch (signIn) {
                                case 카카오톡:
                                    // 로그아웃 처리
                                    com.kakao.usermgmt.UserManagement.requestLogout(new LogoutResponseCallback() {
                                        @Override
                                        public void onCompleteLogout() {
                                            getBaseApplication().setLoginUser(null);
                                        }
                                    });
                                    break;
                                case 페이스북:
                                    // 로그아웃 처리
                                    LoginManager.getInstance().logOut();
                                    getBaseApplication().setLoginUser(null);
                                    break;
                                default:
                                    break;
                            }
                        });
                        topSnackBarDialog.show();
                        viewBackground.postDelayed(topSnackBarDialog::dismiss, 1000);
                    } else {
                        final MessageOkDialog messageOkDialog = new MessageOkDialog(SignInActivity.this, null, getString(R.string.기타_오류) + response.body().getResult());
                        messageOkDialog.show();
                        viewBackground.postDelayed(messageOkDialog::dismiss, 1000);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseLoginProfile> call, Throwable t) {
                super.onFailure(call, t);
                Log.e(TAG, String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * 마이페이지 요청 데이터
     *
     * @return 값
     */
    @NonNull
    final RequestMyPage getRequestMyPage() {
        // Reads the email from the login user set just before by a successful sign-in, and sends
        // the nation code with it.
        return new RequestMyPage(
                getBaseApplication().getLoginUser().getUserProfile().getEmail(),
                CommonTask.getNationCode()
        );
    }

    /**
     * 마이페이지 정보 불러오기
     *
     * @param requestMyPage 정보
     */
    final void loadMyPage(RequestMyPage requestMyPage) {

        if (requestMyPage == null)
            return;

        final IApiService iApiService = new BaseRetrofitClient<IApiService>(this).getClient(ServiceData.BASE_URL, IApiService.class);
        if (iApiService == null) return;

        // Only a successful HTTP response continues; failures are logged and the screen stays
        // open.
        iApiService.loadMyPage(requestMyPage).enqueue(new MyCallback<ResponseDefaultObject<MyPage>>(this) {

            @Override
            public void onResponse(Call<ResponseDefaultObject<MyPage>> call, Response<ResponseDefaultObject<MyPage>> response) {
                super.onResponse(call, response);

                // The MyPage record is attached to the current login user before navigation, so
                // the next screen can read it.
                if (response.isSuccessful()) {
                    // 호출 결과를 로그인 유저 정보에 추가
                    getBaseApplication().getLoginUser().setMyPage(response.body().getRecord());
                    startNextActivity();
                    // startMainActivity and startArtistLoveSetting finish on their own; this call
                    // also closes the screen after the pending branch, which does not.
                    finish();
                }
            }

            @Override
            public void onFailure(Call<ResponseDefaultObject<MyPage>> call, Throwable t) {
                super.onFailure(call, t);
                Log.e(TAG, String.valueOf(t.getMessage()));
            }
        });
    }

    /**
     * 회원 가입 화면 시작
     *
     * @param signUpType 가입 타입
     * @param email      이메일
     * @param snsToken   IdToken
     * @param imageUrl   이미지
     */
    final void startSignUpActivity(@NonNull final SignUpStepActivity.SignUpType signUpType, String email, String snsToken, String imageUrl) {

        // Defaults to BaseRequestCode.Email; 카카오톡 and 페이스북 map to their own codes, which
        // onActivityResult uses to pick the sign-in type for the returned token.
        int requestCode = BaseRequestCode.Email;
        switch (signUpType) {
            case 카카오톡:
                requestCode = BaseRequestCode.Kakao;
                break;
            case 페이스북:
                requestCode = BaseRequestCode.Facebook;
                break;
            default:
                break;
        }

        Intent intent = new Intent(SignInActivity.this, SignUpStepActivity.class);
        intent.putExtra(BaseIntentKey.SignUpType, signUpType);
        intent.putExtra(BaseIntentKey.Email, email);
        intent.putExtra(BaseIntentKey.SnsToken, snsToken);
        intent.putExtra(BaseIntentKey.ImageUrl, imageUrl);
        // Started for a result so the outcome comes back through onActivityResult.
        startActivityForResult(intent, requestCode);
    }

    /**
     * 화면 이동
     * - Pending 처리 필요한지 확인
     * - 좋아하는 아티스트 미설정 시 설정 화면
     * - 메인
     */
    private void startNextActivity() {
        // Checked in order: a pending class name wins, then an empty getLoveMost value opens
        // ArtistLoveSettingActivity, otherwise MainActivity. Example: no pending name and an empty
        // getLoveMost value opens the artist setting screen.
        if (!TextUtils.isEmpty(pendingClassName)) {
            Intent intent = new Intent(SignInActivity.this, NotificationSwitchActivity.class);
            intent.putExtra(BaseIntentKey.PendingClassName, pendingClassName);
            startActivity(intent);
        } else if (TextUtils.isEmpty(getBaseApplication().getLoginUser().getUserProfile().getLoveMost())) {
            startArtistLoveSetting();
        } else {
            startMainActivity();
        }
    }

    /**
     * 메인 화면
     */
    private void startMainActivity() {
        startActivity(new Intent(SignInActivity.this, MainActivity.class));
        finish();
    }

    /**
     * 좋아하는 아티스트 설정 화면
     */
    private void startArtistLoveSetting() {
        Intent intent = new Intent(SignInActivity.this, ArtistLoveSettingActivity.class);
        // Asks the setting screen for the TITLE toolbar.
        intent.putExtra(BaseIntentKey.ToolbarType, BaseActivity.ToolbarType.TITLE);
        startActivity(intent);
        finish();
    }

    /*
    Kakao
     */

    /**
     * 카카오
     * - 세션 콜백
     */
    private class SessionCallback implements ISessionCallback {
        /**
         * 세션이 열렸을때 불려지는 콜백함수
         */
        @Override
        public void onSessionOpened() {
            // Runs when a Kakao session opens, whether from checkAndImplicitOpen or after the SDK
            // button login.
            requestMeKakao();
        }

        /**
         * 세션 연결이 실패했을때 불려지는 콜백함수
         *
         * @param exception 예외
         */
        @Override
        public void onSessionOpenFailed(KakaoException exception) {
            // Any failure to open logs out, clears the login user and restarts this activity, so
            // the screen starts over from onCreate.
            if (exception != null) {
                Logger.e(exception);
            }
            // 로그아웃 처리
            com.kakao.usermgmt.UserManagement.requestLogout(new LogoutResponseCallback() {
                @Override
                public void onCompleteLogout() {
                    getBaseApplication().setLoginUser(null);
                    Intent activityIntent = new Intent(SignInActivity.this, SignInActivity.class);
                    // NEW_TASK with CLEAR_TASK removes every activity in the task, leaving the
                    // fresh SignInActivity alone; finish ends this instance too.
                    activityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(activityIntent);
                    finish();
                }
            });
        }
    }

    /**
     * 사용자의 상태를 알아 보기 위해 me API 호출을 한다.
     */
    private void requestMeKakao() {

        // Reads the Kakao user: a registered user signs in by id through signInSnsAccount, or
        // opens sign-up when signUpKakaoAccount is set; an unregistered one goes to requestSignUp;
        // a closed session or failure logs out and restarts this screen.
        com.kakao.usermgmt.UserManagement.requestMe(new MeResponseCallback() {

            @Override
            public void onSessionClosed(ErrorResult errorResult) {
                // 로그아웃 처리
                com.kakao.usermgmt.UserManagement.requestLogout(new LogoutResponseCallback() {
                    @Override
                    public void onCompleteLogout() {
                        getBaseApplication().setLoginUser(null);
                        Intent intent = new Intent(SignInActivity.this, SignInActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                });
            }

            @Override
            public void onNotSignedUp() {
                // Not yet registered with the app, so the Kakao sign-up request runs first.
                showSignUpKakao();
            }

            @Override
            public void onSuccess(com.kakao.usermgmt.response.model.UserProfile userProfile) {
                Logger.d("UserProfile : " + userProfile);

                if (signUpKakaoAccount) {
                    // The numeric Kakao user id, as text, becomes the snsToken; email and
                    // thumbnail prefill the sign-up form.
                    startSignUpActivity(SignUpStepActivity.SignUpType.카카오톡, userProfile.getEmail(), String.valueOf(userProfile.getId()), userProfile.getThumbnailImagePath());
                } else {
                    final RequestSignInSns requestSignInSns = new RequestSignInSns();
                    requestSignInSns.setSnsToken(String.valueOf(userProfile.getId()));
                    requestSignInSns.setPushToken(getBaseApplication().firebaseInstanceIDService.getToken());
                    requestSignInSns.setImageUrl(userProfile.getThumbnailImagePath());

                    signInSnsAccount(requestSignInSns, BaseType.SignIn.카카오톡, userProfile.getEmail());
                }
            }

            @Override
            public void onFailure(ErrorResult errorResult) {
                Logger.d("failed to get user info. msg=" + errorResult);

                // Only the client error code gets a toast; every failure then logs out and
                // restarts this screen.
                ErrorCode result = ErrorCode.valueOf(errorResult.getErrorCode());
                if (result == ErrorCode.CLIENT_ERROR_CODE)
                    Toast.makeText(getApplicationContext(), "서비스 연결상태가 좋지 않습니다. 잠시 후 다시 시도해 주세요.", Toast.LENGTH_SHORT).show();

                // 로그아웃 처리
                com.kakao.usermgmt.UserManagement.requestLogout(new LogoutResponseCallback() {
                    @Override
                    public void onCompleteLogout() {
                        getBaseApplication().setLoginUser(null);
                        Intent intent = new Intent(SignInActivity.this, SignInActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                });
            }
        });
    }

    private void showSignUpKakao() {
        // Passes null for the properties map.
        requestSignUp(null);
    }

    private void requestSignUp(final Map<String, String> properties) {
        // Registers the current Kakao user with the app; on success the flag is set and
        // requestMeKakao runs again, now ending in sign-up. Each other outcome logs out and
        // restarts this screen.
        com.kakao.usermgmt.UserManagement.requestSignup(new ApiResponseCallback<Long>() {

            @Override
            public void onSessionClosed(ErrorResult errorResult) {
                // 로그아웃 처리
                com.kakao.usermgmt.UserManagement.requestLogout(new LogoutResponseCallback() {
                    @Override
                    public void onCompleteLogout() {
                        getBaseApplication().setLoginUser(null);
                        Intent intent = new Intent(SignInActivity.this, SignInActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                });
            }

            @Override
            public void onNotSignedUp() {
                // 로그아웃 처리
                com.kakao.usermgmt.UserManagement.requestLogout(new LogoutResponseCallback() {
                    @Override
                    public void onCompleteLogout() {
                        getBaseApplication().setLoginUser(null);
                        Intent intent = new Intent(SignInActivity.this, SignInActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                });
            }

            @Override
            public void onSuccess(Long result) {
                // Must be set before requestMeKakao so its onSuccess takes the sign-up branch.
                signUpKakaoAccount = true;
                requestMeKakao();
            }

            @Override
            public void onFailure(ErrorResult errorResult) {
                // The toast shows the raw error result text to the user.
                String message = "UsermgmtResponseCallback : failure : " + errorResult;
                Logger.w(message);
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();

                // 로그아웃 처리
                com.kakao.usermgmt.UserManagement.requestLogout(new LogoutResponseCallback() {
                    @Override
                    public void onCompleteLogout() {
                        getBaseApplication().setLoginUser(null);
                        Intent intent = new Intent(SignInActivity.this, SignInActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                });

            }
        }, properties);
    }
}
