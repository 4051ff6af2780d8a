/*
 * Carries the member id under mId. It starts as "" and is replaced by setIdentity.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestDropMember {
    @SerializedName("mId")
    private String identity;

    public RequestDropMember() {
        this.identity = "";
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }
}
