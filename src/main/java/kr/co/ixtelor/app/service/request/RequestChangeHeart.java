/*
 * The request body holds the member id as mId, plus type and level strings. All three are fixed by
 * the constructor and have no getters.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestChangeHeart {
    @SerializedName("mId")
    private String identity;

    @SerializedName("type")
    private String type;

    @SerializedName("level")
    private String level;

    public RequestChangeHeart(String identity, String type, String level) {
        this.identity = identity;
        this.type = type;
        this.level = level;
    }
}
