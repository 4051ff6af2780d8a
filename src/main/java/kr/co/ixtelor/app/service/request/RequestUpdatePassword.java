/*
 * Pairs the member id (key mId) with a password string. Both are fixed by the constructor and have
 * no getters.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestUpdatePassword {
    @SerializedName("mId")
    private String identity;

    @SerializedName("password")
    private String password;

    public RequestUpdatePassword(String identity, String password) {
        this.identity = identity;
        this.password = password;
    }
}
