package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestSignUpSns {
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSnsType() {
        return snsType;
    }

    public void setSnsType(String snsType) {
        this.snsType = snsType;
    }

    public String getSnsToken() {
        return snsToken;
    }

    public void setSnsToken(String snsToken) {
        this.snsToken = snsToken;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPushYn() {
        return pushYn;
    }

    public void setPushYn(String pushYn) {
        this.pushYn = pushYn;
    }

    public String getEmailYn() {
        return emailYn;
    }

    public void setEmailYn(String emailYn) {
        this.emailYn = emailYn;
    }

    public String getSmsYn() {
        return smsYn;
    }

    public void setSmsYn(String smsYn) {
        this.smsYn = smsYn;
    }
}
