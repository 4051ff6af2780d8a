/*
 * Builds a sign-up body with mId, password, name and three flag strings sent as push_yn, email_yn
 * and sms_yn. The constructor sets all six fields to "", so a flag whose setter is never called
 * goes out empty rather than with a chosen value. The Java names use camelCase while the flag keys
 * use underscores, so a rename of a key must change the annotation, not the field.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestSignUp {
    @SerializedName("mId")
    private String identity;

    @SerializedName("password")
    private String password;

    @SerializedName("name")
    private String name;

    @SerializedName("push_yn")
    private String pushYn;

    @SerializedName("email_yn")
    private String emailYn;

    @SerializedName("sms_yn")
    private String smsYn;

    public RequestSignUp() {
        this.identity = "";
        this.password = "";
        this.name = "";
        this.pushYn = "";
        this.emailYn = "";
        this.smsYn = "";
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setName(String name) {
        this.name = name;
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
