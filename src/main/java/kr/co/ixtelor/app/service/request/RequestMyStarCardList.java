/*
 * The request body has a single field: the member id, sent as mId.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestMyStarCardList {
    @SerializedName("mId")
    private String identity;

    public RequestMyStarCardList(String identity) {
        this.identity = identity;
    }
}
