package kr.co.ixtelor.app.service.model;

import com.google.gson.annotations.SerializedName;

/**
 * IP-to-country lookup answer; countryCode is the ISO 3166 alpha-2 code, e.g. KR.
 */
public class Whois {

    /**
     * Unlike the other models this field has no default, so it is null when the reply lacks
     * countryCode.
     */
    @SerializedName("countryCode")
    private String countryCode;

    public String getCountryCode() {
        return countryCode;
    }
}
