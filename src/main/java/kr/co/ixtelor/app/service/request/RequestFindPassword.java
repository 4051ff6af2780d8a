package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

/**
 * 비밀번호 찾기: 새 비밀번호를 받을 회원의 이메일
 */
public class RequestFindPassword {
    /**
     * The email travels under mId, the same key sign-in uses for the id.
     */
    @SerializedName("mId")
    private String email;

    public RequestFindPassword(String email) {
        this.email = email;
    }
}
