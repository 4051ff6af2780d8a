package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestUpdatePushYn {
    @SerializedName("mId")
    private String identity;

    /**
     * The field and accessors are named emailYn, but the value is sent as "push_yn".
     */
    @SerializedName("push_yn")
    private String emailYn;

    /**
     * The no-arg constructor leaves the flag null until setEmailYn is called.
     */
    public RequestUpdatePushYn() {
        this.identity = "";
    }

    public RequestUpdatePushYn(String identity, String emailYn) {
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
