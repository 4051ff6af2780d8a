/*
 * Read-only Gson model for one country entry from loadCountryCodes; the dial_code key maps to
 * dialCode, and every field stays "" when its key is missing.
 */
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

    public String getDialCode() {
        return dialCode;
    }

    public String getCode() {
        return code;
    }
}
