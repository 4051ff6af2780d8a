/*
 * Extends ResponseDefault with one imgUrl string. Unlike the model classes, the field has no
 * default, so a missing key leaves it null.
 */
package kr.co.ixtelor.app.service.response;

import com.google.gson.annotations.SerializedName;

import kr.co.ixtelor.app.base.service.response.ResponseDefault;

public class ResponseColoringResult extends ResponseDefault {

    @SerializedName("imgUrl")
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
