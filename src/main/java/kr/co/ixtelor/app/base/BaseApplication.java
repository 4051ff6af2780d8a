package kr.co.ixtelor.app.base;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.messaging.FirebaseMessaging;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.kakao.auth.ApprovalType;
import com.kakao.auth.AuthType;
import com.kakao.auth.IApplicationConfig;
import com.kakao.auth.ISessionConfig;
import com.kakao.auth.KakaoAdapter;
import com.kakao.auth.KakaoSDK;

import kr.co.ixtelor.app.notification.BCFirebaseInstanceIDService;
import kr.co.ixtelor.app.service.model.LoginUser;
import kr.co.ixtelor.app.util.CommonTask;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * The type Base application.
 */
public class BaseApplication extends Application implements IBaseUserSession {

    /**
     * Set in onCreate and null before it, so callers must not use it until the Application has
     * been created.
     */
    private static BaseApplication instance;

    private String nationCode;

    private boolean appSystemUsable = true;

    private int badgeCount;

    private double longitude;
    private double latitude;

    /**
     * 로그인한 사용자에 대한 정보가 있는 변수
     */
    private LoginUser loginUser;

    public BCFirebaseInstanceIDService firebaseInstanceIDService;

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * Gets nation code.
     *
     * @return the nation code
     */
    public String getNationCode() {
        return nationCode;
    }

    /**
     * Sets nation code.
     *
     * @param nationCode the nation code
     */
    public void setNationCode(String nationCode) {
        this.nationCode = nationCode;
    }

    /**
     * Is app system usable boolean.
     *
     * @return the boolean
     */
    public boolean isAppSystemUsable() {
        return appSystemUsable;
    }

    /**
     * Sets app system usable.
     *
     * @param appSystemUsable the app system usable
     */
    public void setAppSystemUsable(boolean appSystemUsable) {
        this.appSystemUsable = appSystemUsable;
    }

    /**
     * Gets badge count.
     *
     * @return the badge count
     */
    public int getBadgeCount() {
        return badgeCount;
    }

    /**
     * Sets badge count.
     *
     * @param badgeCount the badge count
     */
    public void setBadgeCount(int badgeCount) {
        // Stores the count and pushes it to the launcher icon, so every change persists across
        // restarts.
        this.badgeCount = badgeCount;

        CommonTask.saveValue(getApplicationContext(), BaseFileKey.BadgeCount, String.valueOf(badgeCount));

        ShortcutBadger.applyCount(getApplicationContext(), badgeCount);
    }

    /**
     * Gets longitude.
     *
     * @return the longitude
     */
    public double getLongitude() {
        return longitude;
    }

    /**
     * Sets longitude.
     *
     * @param longitude the longitude
     */
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Gets latitude.
     *
     * @return the latitude
     */
    public double getLatitude() {
        return latitude;
    }

    /**
     * Sets latitude.
     *
     * @param latitude the latitude
     */
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * Order matters: instance is assigned before KakaoSDK.init because the Kakao adapter's
     * application config returns getInstance().
     */
    @Override
    public void onCreate() {
        super.onCreate();

        String keyHash = CommonTask.getKeyHash(this);
        Log.d("KEY_HASH", keyHash);

        // Assigned after the key hash is logged but before any SDK setup that calls back into
        // getInstance().
        instance = this;

        AndroidThreeTen.init(this);
        KakaoSDK.init(new KakaoSDKAdapter());
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);


        firebaseInstanceIDService = new BCFirebaseInstanceIDService();
        FirebaseMessaging.getInstance().subscribeToTopic("notice");

        // Reloads the stored badge count and reapplies it, since the launcher badge is otherwise
        // only set through setBadgeCount.
        String badgeCount = CommonTask.loadValue(getApplicationContext(), BaseFileKey.BadgeCount);

        // A missing or empty value becomes 0; a stored value that is not an integer makes
        // Integer.valueOf throw NumberFormatException here.
        setBadgeCount(Integer.valueOf(TextUtils.isEmpty(badgeCount)?"0":badgeCount));
    }


    /**
     * 유저 세션의 종류를 얻기
     *
     * @return 유저 세션의 종류 얻기 user session type
     */
    @Override
    public BaseType.SignIn getUserSessionType() {
        // An unknown or missing stored code maps to NoSessions rather than failing.
        String type = CommonTask.loadValue(getApplicationContext(), BaseFileKey.SignInType);

        if (TextUtils.equals(type, BaseType.SignIn.일반.getCode())) {
            return BaseType.SignIn.일반;
        } else if (TextUtils.equals(type, BaseType.SignIn.카카오톡.getCode())) {
            return BaseType.SignIn.카카오톡;
        } else if (TextUtils.equals(type, BaseType.SignIn.페이스북.getCode())) {
            return BaseType.SignIn.페이스북;
        } else {
            return BaseType.SignIn.NoSessions;
        }
    }

    /**
     * 유저 세션 존재 확인
     *
     * @return the exist user session
     */
    @Override
    public boolean existUserSession() {
        String type = CommonTask.loadValue(getApplicationContext(), BaseFileKey.SignInType);

        // NoSessions has a null code, so this is false only when the stored value is null; any
        // other string, even one getUserSessionType does not recognise, counts as a session.
        return !TextUtils.equals(type, BaseType.SignIn.NoSessions.getCode());
    }

    /**
     * 효과음 설정 여부 확인 (저장된 값이 없으면 켜짐)
     */
    public boolean isOnSoundSetting() {
        // With no stored value the sound is on; otherwise only a case-insensitive "true" turns it
        // on, and any other text turns it off.
        String sound = CommonTask.loadValue(getApplicationContext(), BaseFileKey.SoundSetting);

        return !TextUtils.isEmpty(sound) ? TextUtils.equals(sound.toLowerCase(), "true") : true;
    }

    /**
     * Gets login user.
     *
     * @return the login user
     */
    public LoginUser getLoginUser() {
        return loginUser;
    }

    /**
     * Sets login user.
     *
     * @param loginUser the login user
     */
    public void setLoginUser(LoginUser loginUser) {
        // Passing null signs the user out by removing the stored sign-in type; a non-null user
        // must have a non-null sign-in type or getCode() throws.
        if (loginUser == null) {
            CommonTask.deleteValue(getApplicationContext(), BaseFileKey.SignInType);
        } else {
            CommonTask.saveValue(getApplicationContext(), BaseFileKey.SignInType, loginUser.getSignInType().getCode());
        }

        this.loginUser = loginUser;
    }

    private static class KakaoSDKAdapter extends KakaoAdapter {
        @Override
        public ISessionConfig getSessionConfig() {
            return new ISessionConfig() {
                @Override
                public AuthType[] getAuthTypes() {
                    // Offers every Kakao login method the SDK supports.
                    return new AuthType[]{AuthType.KAKAO_LOGIN_ALL};
                }

                @Override
                public boolean isUsingWebviewTimer() {
                    return false;
                }

                @Override
                public boolean isSecureMode() {
                    return false;
                }

                @Override
                public ApprovalType getApprovalType() {
                    return ApprovalType.INDIVIDUAL;
                }

                @Override
                public boolean isSaveFormData() {
                    return true;
                }
            };
        }

        @Override
        public IApplicationConfig getApplicationConfig() {
            // Depends on instance having been set before KakaoSDK.init in onCreate.
            return () -> BaseApplication.getInstance();
        }
    }
}
