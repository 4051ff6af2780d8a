/*
 * Holds the member id under mId and a nation string, both given to the constructor.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestQuizList {
    @SerializedName("mId")
    private String identity;

    @SerializedName("nation")
    private String nation;

    public RequestQuizList(String identity, String nation) {
        this.identity = identity;
        this.nation = nation;
    }
}
