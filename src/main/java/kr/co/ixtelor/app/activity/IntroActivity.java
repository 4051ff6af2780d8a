/*
 * Decides at launch whether the installed app must be updated, and where to go next if not. A
 * background thread reads the store's version string and the installed version name into two
 * activity fields, then posts an empty message to a handler bound to the main thread. The handler
 * compares the versions there. If the store version is newer, a non-cancelable dialog sends the
 * user to the store. Otherwise the background fades in and runtime permissions are requested.
 * Granting opens the tutorial on first run or sign-in after that, and denial lists the refused
 * permissions and closes the screen.
 */
package kr.co.ixtelor.app.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kr.co.ixtelor.app.R;
import kr.co.ixtelor.app.base.BaseFileKey;
import kr.co.ixtelor.app.base.BaseRequestCode;
import kr.co.ixtelor.app.dialog.MessageOkDialog;
import kr.co.ixtelor.app.dialog.TopSnackBarDialog;
import kr.co.ixtelor.app.util.CommonTask;
import kr.co.ixtelor.app.util.CommonUtils;
import kr.co.ixtelor.app.util.SharedPreferencesControl;

public class IntroActivity extends AppCompatActivity {

    public static final String TAG = "인트로";

    private BackgroundThread mBackgroundThread;
    /**
     * Both version fields are written only by BackgroundThread and read only in handleMessage,
     * which runs after that thread has posted its message.
     */
    private String storeVersion;
    private String deviceVersion;

    @BindView(R.id.view_bg)
    ImageView viewBackground;


    /**
     * Passes TedPermission's result to the two overridable methods below, so subclasses can change
     * what happens after the permission check.
     */
    protected PermissionListener permissionlistener = new PermissionListener() {
        @Override
        public void onPermissionGranted() {
            permissionGrantedListener();
        }

        @Override
        public void onPermissionDenied(ArrayList<String> deniedPermissions) {
            permissionDeniedListener(deniedPermissions);

        }
    };

    /**
     * An empty stored Tutorial value means the tutorial was never finished; onActivityResult
     * stores "true" once it returns RESULT_OK, so later launches go straight to sign-in.
     */
    protected void permissionGrantedListener(){
        if (TextUtils.isEmpty(CommonTask.loadValue(getApplicationContext(), BaseFileKey.Tutorial))) {
            startTutorial();
        } else {
            startLogin();
        }
    }

    protected void permissionDeniedListener(ArrayList<String> deniedPermissions){
        // The message is the list's toString, such as "[android.permission.CAMERA]"; the dialog
        // cannot be cancelled, so OK, which finishes the activity, is the only way out.
        MessageOkDialog dialog = new MessageOkDialog(this, null, deniedPermissions.toString(),
                () -> finish());
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonUtils.log(getClass());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        // The preferences helper is initialised here, before any later step reads saved values
        // through CommonTask.
        SharedPreferencesControl.shared().init(getApplicationContext());
        ButterKnife.bind(this);

        // The version lookup runs off the main thread; its only way back is the message it posts
        // to deviceVersionCheckHandler.
        mBackgroundThread = new BackgroundThread();
        mBackgroundThread.start();

        Glide.with(this).load(R.drawable.intro_background).apply(RequestOptions.centerCropTransform()).into(viewBackground);
    }


    /**
     * Holds the activity weakly so a pending message does not keep a destroyed activity alive; if
     * the activity has already been collected, the message is dropped.
     */
    private static class DeviceVersionCheckHandler extends Handler {
        private final WeakReference<IntroActivity> activityWeakReference;

        public DeviceVersionCheckHandler(IntroActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            IntroActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.handleMessage(msg);
            }
        }
    }

    public class BackgroundThread extends Thread {
        @Override
        public void run() {
            storeVersion = CommonTask.getMarketVersion(getPackageName());

            try {
                deviceVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // The message carries no data; the handler reads the versions from the outer
            // activity's fields.
            deviceVersionCheckHandler.sendMessage(deviceVersionCheckHandler.obtainMessage());
        }
    }

    /**
     * This field is set when the activity is constructed, so it exists before onCreate starts the
     * thread; the no-argument Handler binds to the constructing thread's looper, the main one.
     */
    private final DeviceVersionCheckHandler deviceVersionCheckHandler = new DeviceVersionCheckHandler(this);

    private void handleMessage(Message msg) {
        // The versions are compared number by number, the longer number being the larger, so
        // "1.10" beats "1.9"; with equal leading numbers the version with more numbers is newer.
        String[] store = storeVersion.split("\\."), device = deviceVersion.split("\\.");
        // Example: store "1.2.10" against device "1.2.9" ties on "1" and "2", then "10" is longer
        // than "9", so newer = 1. Store "2.0" against device "2.0.1" ties on both shared parts, so
        // newer = 2 - 3 = -1.
        int newer = 0;
        for (int i = 0; newer == 0 && i < Math.min(store.length, device.length); i++) {
            newer = store[i].length() != device[i].length() ? store[i].length() - device[i].length() : store[i].compareTo(device[i]);
        }
        if (newer == 0) newer = store.length - device.length;
        // A positive result means the store holds a newer version than the installed one.
        if (newer > 0) {//업데이트 해야 함.
            if (TextUtils.equals(storeVersion, "1.0")) {
                TopSnackBarDialog dialog = new TopSnackBarDialog(this, null, "GooglePlay 의 앱 제공 버전정보 양식이 변경되었습니다. 앱 최신버전체크 지원이 중단되었습니다.");
                dialog.setIcon(R.drawable.ic_alert_gradient);
                // Dismissing this notice finishes the activity.
                dialog.setOnDismissListener(d -> finish());
                dialog.show();
            }

            MessageOkDialog dialog = new MessageOkDialog(this, null, getString(R.string.업데이트안내), new MessageOkDialog.OnMessageOkEventListener() {
                @Override
                public void onOk() {
                    //업데이트 설정
                    final String appPackageName = getPackageName();
                    try {
                        // The market scheme opens the store app; if no app handles it, the catch
                        // opens the same listing in a browser instead. The activity finishes
                        // either way.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }

                    finish();
                }
            });
            dialog.setOkText("업데이트");
            dialog.setCancelable(false);
            dialog.show();
        } else {//업데이트 패스함
            startIntro();
        }
    }

    private void startIntro() {
        // The background fades in after a 500 ms delay over 1000 ms, and the permission request
        // starts only when the fade ends.
        viewBackground
                .animate()
                .setStartDelay(500)
                .alpha(1f)
                .setDuration(1000)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        // All six permissions are requested together, and the listener receives
                        // one combined grant or denial.
                        TedPermission.with(IntroActivity.this)
                                .setPermissionListener(permissionlistener)
                                .setDeniedMessage(getString(R.string.text_alert_1))
                                .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.ACCESS_COARSE_LOCATION,
                                        Manifest.permission.ACCESS_FINE_LOCATION,
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.READ_CONTACTS)
                                .check();
                    }
                });
    }

    private void startLogin() {
        Intent intent = new Intent(IntroActivity.this, SignInActivity.class);
        // NEW_TASK with CLEAR_TASK clears the current task, so this activity leaves the back stack
        // without calling finish.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void startTutorial() {
        Intent intent = new Intent(IntroActivity.this, TutorialActivity.class);
        // The result arrives in onActivityResult under the Tutorial request code.
        startActivityForResult(intent, BaseRequestCode.Tutorial);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK leaves the user on this screen with nothing stored, so
        // the tutorial is offered again on the next launch.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case BaseRequestCode.Tutorial:
                    CommonTask.saveValue(getApplicationContext(), BaseFileKey.Tutorial, "true");
                    startLogin();
                    break;
            }
        }
    }
}
