package kr.co.ixtelor.app.base;

/**
 * 주로 Activity 결과 받기에 필요한 요청 코드를 정의한 파일
 */
public class BaseRequestCode {

    /**
     * 시스템 카메라 사용 요청
     */
    public static int RequestCamera = 1;

    /**
     * 시스템 갤러리 사용 요청
     */
    public static int RequestGallery = 2;

    /**
     * 비밀 번호 찾기 요청
     */
    public static int FindPassword = 3;

    /**
     * 이메일 가입을 통한 회원가입 요청
     */
    public static int Email = 10;

    /**
     * 카카오톡 가입을 통한 회원가입 요청
     */
    public static int Kakao = 11;

    /**
     * 페이스북 가입을 통한 회원가입 요청
     */
    public static int Facebook = 12;

    /**
     * 튜토리얼
     */
    public static final int Tutorial = 0;

    /**
     * 퀴즈 정답 확인
     */
    public static int Quiz = 20;

    /**
     * 설정 화면 이동
     */
    public static final int Setting = 30;

    /**
     * 게시글 작성 화면 이동
     */
    public static final int Write = 40;

    /**
     * 카드 색상
     */
    public static int StarCardColor = 50;

    /**
     * 휴대폰 번호 인증 화면 이동
     */
    public static final int UpdatePhone = 60;

    /**
     * 연락처 요청
     */
    public static int RequestContracts = 70;

    /**
     * Qna 질문 작성
     */
    public static int InsertQna = 80;

    /**
     * Faq 질문 작성
     */
    public static int InsertFaq = 90;

    /**
     * AR 시작하기
     */
    public static int ArCore = 100;

    /**
     * AR 미지원
     */
    public static int ArCoreNotSupport = 101;
}
