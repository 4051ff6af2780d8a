package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

/**
 * 팬덤 뉴스 전체 목록 API 를 위한 파라미터 전용 모델 클래스
 */
public class RequestFandomNewsList {
    /**
     * "home" (홈의 뉴스 전부), "artist" 또는 "group"
     */
    @SerializedName("type")
    private String type;

    /**
     * type 이 artist 나 group 일 때 그 idx
     */
    @SerializedName("idx")
    private String idx;

    /**
     * Both values are stored as passed. With type "home", a null idx drops that key from the JSON.
     */
    public RequestFandomNewsList(String type, String idx) {
        this.type = type;
        this.idx = idx;
    }
}
