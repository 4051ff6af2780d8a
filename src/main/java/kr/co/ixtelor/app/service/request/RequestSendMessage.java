/*
 * Sends a phone string and a country code under the keys phone and countryCode, both fixed by the
 * constructor.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestSendMessage {
    @SerializedName("phone")
    private String phone;

    @SerializedName("countryCode")
    private String countryCode;

    public RequestSendMessage(String phone, String countryCode) {
        this.phone = phone;
        this.countryCode = countryCode;
    }
}
