/*
 * Collects the values for a social sign-in request: the token from the social provider, the device
 * push token, a profile image URL and the OS name. A fresh instance is filled in with setters
 * before it is serialized.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

/**
 * SNS 로그인 api에 필요한 파라미터
 */
public class RequestSignInSns {
    @SerializedName("snsToken")
    private String snsToken;

    @SerializedName("pushToken")
    private String pushToken;

    /**
     * The Java name imageUrl is written to JSON as "imgUrl".
     */
    @SerializedName("imgUrl")
    private String imageUrl;

    @SerializedName("os")
    private String os;

    /**
     * The OS defaults to "android", so callers never need to set it. The other three fields start
     * as empty strings, so an unset value goes out as "" rather than null.
     */
    public RequestSignInSns() {
        this.snsToken = "";
        this.pushToken = "";
        this.imageUrl = "";
        this.os = "android";
    }

    public String getSnsToken() {
        return snsToken;
    }

    public void setSnsToken(String snsToken) {
        this.snsToken = snsToken;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }
}
