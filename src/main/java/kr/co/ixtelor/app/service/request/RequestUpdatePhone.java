/*
 * Pairs the member id under mId with a phone string, both set only through the constructor.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestUpdatePhone {
    @SerializedName("mId")
    private String identity;

    @SerializedName("phone")
    private String phone;

    public RequestUpdatePhone(String identity, String phone) {
        this.identity = identity;
        this.phone = phone;
    }
}
