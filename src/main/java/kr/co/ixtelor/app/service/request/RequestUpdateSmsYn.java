/*
 * Pairs the user identity, sent as "mId", with the SMS flag, sent as "sms_yn", for a settings
 * update.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestUpdateSmsYn {
    @SerializedName("mId")
    private String identity;

    @SerializedName("sms_yn")
    private String smsYn;

    /**
     * The identity starts as an empty string. The SMS flag stays null until setSmsYn is called.
     */
    public RequestUpdateSmsYn() {
        this.identity = "";
    }

    public RequestUpdateSmsYn(String identity, String smsYn) {
        this.identity = identity;
        this.smsYn = smsYn;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getSmsYn() {
        return smsYn;
    }

    public void setSmsYn(String smsYn) {
        this.smsYn = smsYn;
    }
}
