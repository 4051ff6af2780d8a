/*
 * Pairs the member id (key mId) with an artist index sent under artist_idx, both given to the
 * constructor.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestSelectFavoriteArtist {
    @SerializedName("mId")
    private String identity;

    @SerializedName("artist_idx")
    private String artistIdx;

    public RequestSelectFavoriteArtist(String identity, String artistIdx) {
        this.identity = identity;
        this.artistIdx = artistIdx;
    }
}
