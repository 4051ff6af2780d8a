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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
