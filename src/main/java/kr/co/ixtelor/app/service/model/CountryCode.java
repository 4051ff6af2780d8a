package kr.co.ixtelor.app.service.model;

import com.google.gson.annotations.SerializedName;

public class CountryCode {

    @SerializedName("name")
    private String name = "";

    @SerializedName("dial_code")
    private String dialCode = "";

    @SerializedName("code")
    private String code = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDialCode() {
        return dialCode;
    }

    public void setDialCode(String dialCode) {
        this.dialCode = dialCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
