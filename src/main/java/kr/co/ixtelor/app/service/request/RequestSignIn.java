/*
 * Carries mId, password and pushToken, all "" until set. identity and password have both getters
 * and setters, while pushToken can only be set. Leaving pushToken unset sends an empty string for
 * that key.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestSignIn {
    @SerializedName("mId")
    private String identity;

    @SerializedName("password")
    private String password;

    @SerializedName("pushToken")
    private String pushToken;

    public RequestSignIn() {
        this.identity = "";
        this.password = "";
        this.pushToken = "";
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }
}
