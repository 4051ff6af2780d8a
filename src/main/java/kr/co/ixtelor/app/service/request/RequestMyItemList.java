/*
 * Sends the member id under mId and nothing else.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestMyItemList {
    @SerializedName("mId")
    private String identity;

    public RequestMyItemList(String identity) {
        this.identity = identity;
    }
}
