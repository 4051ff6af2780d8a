package kr.co.ixtelor.app.base;

/**
 * 로그인 또는 회원가입 응답 이후 자동로그인 또는 처음부터 로그인할 수 있도록 하는 저장 값과
 * 상호작용하기 위한 함수 작성을 보장하는 목적의 인터페이스
 */
public interface IBaseUserSession {

    /**
     * 유저 세션의 종류를 얻기
     *
     * @return 유저 세션의 종류 얻기 user session type
     */
    BaseType.SignIn getUserSessionType();

    /**
     * 유저 세션 존재 확인
     *
     * @return the exist user session
     */
    boolean existUserSession();

    /**
     * 효과음 설정 여부 확인
     */
    boolean isOnSoundSetting();
}
