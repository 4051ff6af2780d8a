/*
 * Sends the member id as mId with a name. getName returns the name that was given to the
 * constructor.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestUpdateNickName {
    @SerializedName("mId")
    private String identity;

    @SerializedName("name")
    private String name;

    public RequestUpdateNickName(String identity, String name) {
        this.identity = identity;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
