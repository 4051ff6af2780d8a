/*
 * Holds the fields of a new artist board post, serialized under the keys in the annotations. A
 * fresh instance is filled with setters before it is sent. Any field that is never set goes out as
 * an empty string.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestInsertArtistBoard {
    @SerializedName("artist_idx")
    private String artistIdx;

    @SerializedName("mId")
    private String userIdentity;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    /**
     * Each field starts as an empty string rather than null, so a partly filled object still
     * carries all four keys with text values.
     */
    public RequestInsertArtistBoard() {
        this.artistIdx = "";
        this.userIdentity = "";
        this.title = "";
        this.content = "";
    }

    public String getArtistIdx() {
        return artistIdx;
    }

    public void setArtistIdx(String artistIdx) {
        this.artistIdx = artistIdx;
    }

    public String getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
