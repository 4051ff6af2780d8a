package kr.co.ixtelor.app.base;

/**
 * The type Base intent key.
 */
public class BaseIntentKey {

    // 모든 화면에 쓰일 수 있는 인자값 정리 -------------------------------------------------------------------
    /**
     * 분기 코드
     */
    public static String Code = "code";

    /**
     * 제목
     */
    public static String Title = "title";

    /**
     * 설명글
     */
    public static String Message = "message";

    /**
     * 제목 영역 배경색
     */
    public static String TitleBackColor = "title_back_color";
    //----------------------------------------------------------------------------------------------------

    /**
     * The Duration.
     */
    public static String Duration = "duration";

    /**
     * 이동될 activity 클래스 이름
     */
    public static String PendingClassName = "pending_class_name";

    /**
     * 네비게이션 뷰에서 클릭된 메뉴 아이디
     */
    public static String MainNavigationType = "main_navigation_type";

    /**
     * 휴대폰 인증에 대한 난수값
     */
    public static String PhoneCertificationCode = "phone_certification_code";

    /**
     * 모드 취득: 로그인, 회원가입
     */
    public static String ToolbarType = "toolbar_type";

    /**
     * 약관 상세보기
     */
    public static String AgreementType = "agreement_type";

    /**
     * The Email.
     */
    public static String Email = "email";

    /**
     * The Sns token.
     */
    public static String SnsToken = "sns_token";

    /**
     * The Gender.
     */
    public static String Gender = "gender";

    /**
     * 웹 컨텐츠 타입
     */
    public static String WebContentType = "web_content_type";

    /**
     * 컨텐츠
     */
    public static String Content = "content";

    /**
     * 주소
     */
    public static String Url = "url";

    /**
     * 카드 컬러 여부
     */
    public static String FandomGoCardColorYn = "fandom_go_card_color_yn";

    /**
     * 카드 이미지 URL
     */
    public static String FandomGoCardImgUrl = "fandom_go_card_img_url";

    /**
     * 카드 인덱스
     */
    public static String FandomGoCardIdx = "fandom_go_card_idx";

    /**
     * 퀴즈 타입
     */
    public static String QuizType = "quiz_type";

    /**
     * 퀴즈 타이틀
     */
    public static String QuizTitle = "quiz_title";

    /**
     * 퀴즈 이미지 url
     */
    public static String QuizImgUrl = "quiz_ima_url";

    /**
     * 퀴즈 제한 시간
     */
    public static String QuizSecond = "quiz_second";

    /**
     * 퀴즈 1번 보기내용
     */
    public static String QuizQuestion1 = "quiz_question1";

    /**
     * 퀴즈 2번 보기내용
     */
    public static String QuizQuestion2 = "quiz_question2";

    /**
     * 퀴즈 3번 보기내용
     */
    public static String QuizQuestion3 = "quiz_question3";

    /**
     * 퀴즈 정답번호
     */
    public static String QuizAnswer = "quiz_answer";

    /**
     * 퀴즈 내가 고른 정답번호
     */
    public static String QuizMyAnswer = "quiz_my_answer";

    /**
     * 퀴즈 인덱스값
     */
    public static String QuizIdx = "quiz_idx";

    /**
     * The Quiz current idx.
     */
    public static String QuizCurrentIdx = "quiz_current_idx";

    /**
     * The Quiz list size.
     */
    public static String QuizListSize = "quiz_list_size";

    /**
     * The Index.
     */
    public static String Index = "Index";

    /**
     * 룰렛의 타입
     */
    public static String RouletteType = "roulette_type";

    /**
     * 아티스트 게시판 내용
     */
    public static String ArtistBoardContent = "artist_board_content";

    /**
     * 아티스트 게시판 제목
     */
    public static String ArtistBoardTitle = "artist_board_title";

    /**
     * 아티스트 게시판 등록한 아티스트 값
     */
    public static String ArtistBoardArtistIdx = "artist_board_artist_idx";

    /**
     * 아티스트 게시판 인덱스값
     */
    public static String ArtistBoardIdx = "artist_board_idx";

    /**
     * 아티스트 게시판 등록된 날짜값
     */
    public static String ArtistBoardInsertDate = "artist_board_insert_date";

    /**
     * 아티스트 게시판 등록자 본인이 쓴 글인지 값
     */
    public static String ArtistBoardUserIdentity = "artist_board_user_identity";

    /**
     * 아티스트 게시판 등록자 값
     */
    public static String ArtistBoardWriter = "artist_board_writer";

    /**
     * 아티스트 IDX
     */
    public static String ArtistIdx = "artist_idx";

    /**
     * 아티스트 NAME
     */
    public static String ArtistName = "artist_name";

    /**
     * 아티스트 TYPE
     */
    public static String ArtistType = "artist_type";

    /**
     * 그룹 IDX
     */
    public static String GroupIdx = "group_idx";

    /**
     * 학교 IDX
     */
    public static String SchoolIdx = "school_idx";

    /**
     * 학교 NAME
     */
    public static String SchoolName = "school_name";

    /**
     * 페이지 번호
     */
    public static String PageNo = "page_no";

    /**
     * 회원가입타입
     */
    public static String SignUpType = "sign_up_type";

    /**
     * 로그인타입 {일반, 카카오톡, 페이스북}
     */
    public static String SignInType = "sign_in_type";

    /**
     * 이미지 URL
     */
    public static String ImageUrl = "image_url";

    /**
     * 댓글내용
     */
    public static String ReplyContent = "reply_content";

    /**
     * 댓글여부
     */
    public static String ReplyYn = "reply_yn";

    /**
     * The Phone.
     */
    public static String Phone = "phone";

    /**
     * The Latitude.
     */
    public static String Latitude = "latitude";

    /**
     * The Longitude.
     */
    public static String Longitude = "longitude";

    /**
     * The Friend identity.
     */
    public static String FriendIdentity = "friend_identity";

    /**
     * The Friend name.
     */
    public static String FriendName = "friend_name";

    /**
     * The When playing position.
     */
    public static String WhenPlayingPosition = "when_playing_position";
}
