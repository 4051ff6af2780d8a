/*
 * Builds a sign-up body that uses snsType and snsToken in place of a password. It also carries a
 * name, an image URL sent as imgUrl, and the push_yn, email_yn and sms_yn flags. All eight fields
 * start as "" and each has one setter, so any field not set is still sent as an empty string.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestSignUpSns {
    /**
     * Here the id field is named email, while RequestSignUp names it identity; both go out as mId.
     */
    @SerializedName("mId")
    private String email;

    @SerializedName("name")
    private String name;

    @SerializedName("snsType")
    private String snsType;

    @SerializedName("snsToken")
    private String snsToken;

    @SerializedName("imgUrl")
    private String imageUrl;

    @SerializedName("push_yn")
    private String pushYn;

    @SerializedName("email_yn")
    private String emailYn;

    @SerializedName("sms_yn")
    private String smsYn;

    public RequestSignUpSns() {
        this.email = "";
        this.name = "";
        this.snsType = "";
        this.snsToken = "";
        this.imageUrl = "";
        this.pushYn = "";
        this.emailYn = "";
        this.smsYn = "";
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSnsType(String snsType) {
        this.snsType = snsType;
    }

    public void setSnsToken(String snsToken) {
        this.snsToken = snsToken;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPushYn(String pushYn) {
        this.pushYn = pushYn;
    }

    public void setEmailYn(String emailYn) {
        this.emailYn = emailYn;
    }

    public void setSmsYn(String smsYn) {
        this.smsYn = smsYn;
    }
}
