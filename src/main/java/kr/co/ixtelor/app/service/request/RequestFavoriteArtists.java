/*
 * The request body holds a name and an mId, both starting as "". setName and setmId replace them,
 * and any setter left uncalled sends "" for its key.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestFavoriteArtists {
    @SerializedName("name")
    private String name;

    @SerializedName("mId")
    private String mId;

    public RequestFavoriteArtists() {
        this.name = "";
        this.mId = "";
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }
}
