package kr.co.ixtelor.app.service;

/**
 * 서버 주소 설정. 모든 주소는 이 기기(localhost)의 서버를 가리키며, 시스템 속성 server.url 로 바꿀 수 있다.
 */
public class ServiceData {

    /**
     * 서버 주소 (끝이 "/" 로 끝나야 한다)
     */
    public static String SERVER_URL = System.getProperty("server.url", "http://localhost:8089/");

    /**
     * API 서버
     */
    public static String BASE_URL = SERVER_URL + "api/";

    /**
     * 국가 코드 목록
     */
    public static String COUNTRY_CODE_URL = SERVER_URL + "country/";

    /**
     * 아이템 신청 페이지
     */
    public static String ITEM_APPLY_URL = SERVER_URL + "item/apply";

    /**
     * 스토어의 앱 정보 페이지
     */
    public static String MARKET_URL = SERVER_URL + "store/apps/details?id=";

    /**
     * 접속 IP 의 국가 조회
     */
    public static String IP_ADDRESS_URL = SERVER_URL + "ip/";
}
