package kr.co.ixtelor.app.activity;

import static android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK;
import static android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP;
import static android.content.Intent.FLAG_ACTIVITY_NEW_TASK;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import kr.co.ixtelor.app.base.BaseIntentKey;
import kr.co.ixtelor.app.base.activity.BaseActivity;
import kr.co.ixtelor.app.util.CommonUtils;

/**
 * 푸시 알림이 왔을 때 해당 메시지에 맞는 화면으로 연결시켜주는 역할을 한다.<br>
 * 알림에 등록된 코드나 클래스 이름을 찾아 해당 액티비티를 열어준다.<br>
 */
public class NotificationSwitchActivity extends BaseActivity {

    /**
     * 로그에 찍힐 태그 명시를 위해 변수로 둔다.
     */
    public static final String TAG = "알림 연결 화면";

    /**
     * 클래스의 이름이 저장된다.
     * 알림에 설정해둔 클래스 이름을 저장한다.<br>
     * 클래스를 알림에 남겨두어 각 메시지로 연결하는 화면을 설정해준다.
     */
    private String pendingClassName;

    /**
     * 알림을 이용하여 맨 처음 처리되는 부분이다.<br>
     * 로그인한 사용자가 없으면 SignInActivity로 연결된다.<br>
     * 전달된 intent 정보에 대해 String target=extras.get("code").toString()으로 받아와 알림에서 전달하는 메시지에 따라 각 맞게 처리되록 한다.<br>
     *     ex)heart 메시지 경우 : startActivityForResult(new Intent(this, MyHeartHistoryActivity.class), 0);
     * @param savedInstanceState 이전 상태가 저장된 번들이다. 없으면 null이다.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.log(getClass());

        super.onCreate(savedInstanceState);
        // With no logged-in user, sign-in opens first and the notification extras are ignored.
        if (getBaseApplication().getLoginUser() == null) {
            startSignInActivity();
        } else if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            // A "code" extra takes precedence over a pending class name. "heart" and "item" open
            // their screens, and any other non-empty code opens the home tab.
            if (!(extras == null || extras.get("code") == null)) {
                String target = null;

                if (extras.get("code") != null)
                    target = extras.get("code").toString();

                // If the code's string form is empty, no screen is started at all.
                if (!TextUtils.isEmpty(target)) {
                    if (TextUtils.equals(target, "heart")) {
                        startActivityForResult(new Intent(this, MyHeartHistoryActivity.class), 0);
                    } else if (TextUtils.equals(target, "item")) {
                        startActivityForResult(new Intent(this, MyItemActivity.class), 0);
                    } else {
                        startMainActivity(MainActivity.MainNavigationType.홈);
                    }
                }
            } else {
                // With no code, the stored class name is used. It is resolved inside this app's
                // own package.
                pendingClassName = getIntent().getStringExtra(BaseIntentKey.PendingClassName);
                if (!TextUtils.isEmpty(pendingClassName)) {
                    startActivityForResult(new Intent().setClassName(this, pendingClassName), 0);
                } else {
                    startMainActivity(MainActivity.MainNavigationType.홈);
                }
            }
        } else {
            startMainActivity(MainActivity.MainNavigationType.홈);
        }
    }

    /**
     * 알림으로 연 화면에서 돌아왔을 때 호출된다.<br>
     * 메인 화면의 마이페이지로 이동하는 역할을 한다.
     * @param requestCode 기존에 얻은 요청 코드 값이 유지된다.
     * @param resultCode 응답 결과 값이 유지된다.
     * @param intent 다른 앱 컴포넌트로부터의 요청을 전달한다.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any returning result opens the My Page tab, whatever the request or result code.
        startMainActivity(MainActivity.MainNavigationType.마이페이지);
    }

    /**
     * 로그인 화면을 연다.
     * 기존 태스크를 비우고 새 태스크로 startActivityForResult에 의해 실행한다.
     */
    private void startSignInActivity() {
        Intent intent = new Intent(this, SignInActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the task before starting, so the opened screen
        // becomes its root.
        intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK);
        startActivityForResult(intent, 0);
    }

    /**
     * 메인 화면을 지정한 탭으로 연다.
     * putExtra()로 탭 종류를 넘겨 액티비티간 통신을 가능하게 한다.<br>
     * 기존 태스크를 비우고 새 태스크로 startActivityForResult에 의해 intent를 실행시킨다.
     * @param type 메인 화면에서 보여줄 탭 종류이다.
     */
    private void startMainActivity(MainActivity.MainNavigationType type) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(BaseIntentKey.MainNavigationType, type);
        // The same flags as for sign-in, so the chosen main tab opens in a fresh task.
        intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK);
        startActivityForResult(intent, 0);
    }

    @Override
    public void initUi() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initIntent(Intent intent) {

    }
}
