/*
 * Builds the request body naming one artist as "artist_idx". The constructor sets it to an empty
 * string so that it is not null.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestArtistBoards {
    @SerializedName("artist_idx")
    private String artistIdx;

    public RequestArtistBoards() {
        this.artistIdx = "";
    }

    public String getArtistIdx() {
        return artistIdx;
    }

    public void setArtistIdx(String artistIdx) {
        this.artistIdx = artistIdx;
    }
}
