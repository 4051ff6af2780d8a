/*
 * Holds gender, type, the member id (key mId) and nation, each "" until its setter is called.
 * Unlike RequestRankingDetail, the id field here is named identity and is set through setIdentity.
 * A field left unset still goes out as an empty string.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestRankingList {
    @SerializedName("gender")
    private String gender;

    @SerializedName("type")
    private String type;

    @SerializedName("mId")
    private String identity;

    @SerializedName("nation")
    private String nation;

    public RequestRankingList() {
        this.gender = "";
        this.type = "";
        this.identity = "";
        this.nation = "";
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }
}
