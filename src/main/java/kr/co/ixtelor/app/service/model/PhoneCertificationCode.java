/*
 * Holds the verification code string from the server, left as "" when the key is missing.
 */
package kr.co.ixtelor.app.service.model;

import com.google.gson.annotations.SerializedName;

public class PhoneCertificationCode {

    @SerializedName("code")
    private String code = "";

    public String getCode() {
        return code;
    }
}
