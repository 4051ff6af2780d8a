/*
 * Sends the member id as mId and a type string, both set once by the constructor.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestRouletteItemList {
    @SerializedName("mId")
    private String identity;

    @SerializedName("type")
    private String type;

    public RequestRouletteItemList(String identity, String type) {
        this.identity = identity;
        this.type = type;
    }
}
