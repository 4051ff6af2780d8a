/*
 * Sends the user identity as "mId" and the push flag as "push_yn" for a settings update. The two
 * constructors differ in what starts filled.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestUpdatePushYn {
    @SerializedName("mId")
    private String identity;

    @SerializedName("push_yn")
    private String pushYn;

    /**
     * The no-arg constructor leaves the flag null until setPushYn is called.
     */
    public RequestUpdatePushYn() {
        this.identity = "";
    }

    /**
     * Sets both values at once, unchecked, so the object is ready to send without calling any
     * setter.
     */
    public RequestUpdatePushYn(String identity, String pushYn) {
        this.identity = identity;
        this.pushYn = pushYn;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getPushYn() {
        return pushYn;
    }

    public void setPushYn(String pushYn) {
        this.pushYn = pushYn;
    }
}
