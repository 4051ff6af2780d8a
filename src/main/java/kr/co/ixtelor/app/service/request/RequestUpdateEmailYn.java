/*
 * Pairs the user identity, sent as "mId", with the email flag, sent as "email_yn", for a settings
 * update.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestUpdateEmailYn {
    @SerializedName("mId")
    private String identity;

    @SerializedName("email_yn")
    private String emailYn;

    /**
     * Only the identity gets a default, an empty string. The email flag stays null until
     * setEmailYn is called.
     */
    public RequestUpdateEmailYn() {
        this.identity = "";
    }

    public RequestUpdateEmailYn(String identity, String emailYn) {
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
