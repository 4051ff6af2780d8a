package kr.co.ixtelor.app.base;

/**
 * The type Base file key.
 */
public class BaseFileKey {

    /**
     * 사용자 아이디
     */
    public static String Identity = "identity";

    /**
     * 사용자 비밀번호
     */
    public static String Password = "password";

    /**
     * 사용자 로그인 유형
     */
    public static String SignInType = "signIn_type";

    /**
     * 알림 배지 개수
     */
    public static String BadgeCount = "badge_count";

    /**
     * 효과음 설정 유무
     */
    public static String SoundSetting = "sound_setting";

    /**
     * 모든 권한 승인 유무
     */
    public static String CheckPermissionAll = "check_permission_all";

    /**
     * 앱 첫 실행 유무
     */
    public static String Tutorial = "tutorial";
}
