/*
 * Sends only the member id, under the key mId, stored exactly as given to the constructor.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestAttendDuration {
    @SerializedName("mId")
    private String identity;

    public RequestAttendDuration(String identity) {
        this.identity = identity;
    }
}
