/*
 * Sends the member id under mId together with a nation string. Both are fixed by the constructor.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestHomePage {
    @SerializedName("mId")
    private String identity;

    @SerializedName("nation")
    private String nation;

    public RequestHomePage(String identity, String nation) {
        this.identity = identity;
        this.nation = nation;
    }
}
