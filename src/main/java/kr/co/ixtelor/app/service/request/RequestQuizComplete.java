/*
 * Sends only the member id as mId, set by the constructor.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestQuizComplete {
    @SerializedName("mId")
    private String identity;

    public RequestQuizComplete(String identity) {
        this.identity = identity;
    }
}
