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

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getArtistIdx() {
        return artistIdx;
    }

    public void setArtistIdx(String artistIdx) {
        this.artistIdx = artistIdx;
    }
}
