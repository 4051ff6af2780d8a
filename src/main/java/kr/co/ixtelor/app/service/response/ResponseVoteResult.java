/*
 * Adds a heartType string to ResponseDefault. With no initializer, the field is null when the key
 * is missing.
 */
package kr.co.ixtelor.app.service.response;

import com.google.gson.annotations.SerializedName;

import kr.co.ixtelor.app.base.service.response.ResponseDefault;

public class ResponseVoteResult extends ResponseDefault {

    @SerializedName("heartType")
    private String heartType;

    public String getHeartType() {
        return heartType;
    }
}
