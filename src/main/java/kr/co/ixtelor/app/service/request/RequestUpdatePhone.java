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

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
