package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestUpdateSmsYn {
    @SerializedName("mId")
    private String identity;

    /**
     * The field and accessors are named emailYn, but the value is sent as "sms_yn".
     */
    @SerializedName("sms_yn")
    private String emailYn;

    /**
     * The flag stays null unless it is set.
     */
    public RequestUpdateSmsYn() {
        this.identity = "";
    }

    public RequestUpdateSmsYn(String identity, String emailYn) {
        this.identity = identity;
        this.emailYn = emailYn;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getEmailYn() {
        return emailYn;
    }

    public void setEmailYn(String emailYn) {
        this.emailYn = emailYn;
    }
}
