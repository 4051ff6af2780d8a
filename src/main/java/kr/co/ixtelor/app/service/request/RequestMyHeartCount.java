/*
 * Sends only the member id under the key mId, as handed to the constructor.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestMyHeartCount {
    @SerializedName("mId")
    private String identity;

    public RequestMyHeartCount(String identity) {
        this.identity = identity;
    }
}
