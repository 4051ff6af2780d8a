/*
 * Holds only the user identity, serialized as "mId", used as the parameter of a list request.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

/**
 * Qna 목록 API 를 위한 파라미터 전용 모델 클래스
 */
public class RequestQnaList {
    @SerializedName("mId")
    private String userIdentity;

    /**
     * The identity is stored as given, with no check for null or empty.
     */
    public RequestQnaList(String userIdentity) {
        this.userIdentity = userIdentity;
    }

    public String getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
    }
}
