/*
 * Gson-mapped artist board post with seven string fields, each staying "" when its key is missing.
 * It is the only model here with setters, so code can also build or edit one rather than only read
 * a parsed reply.
 */
package kr.co.ixtelor.app.service.model;

import com.google.gson.annotations.SerializedName;

public class ArtistBoard {

    @SerializedName("idx")
    private String idx = "";

    @SerializedName("artist_idx")
    private String artistIdx = "";

    @SerializedName("title")
    private String title = "";

    @SerializedName("content")
    private String content = "";

    @SerializedName("writer")
    private String writer = "";

    /**
     * JSON key mId lands in userIdentity; the annotation, not the field name, must match the
     * server.
     */
    @SerializedName("mId")
    private String userIdentity = "";

    /**
     * Kept as the raw string from the server; nothing here parses it as a date.
     */
    @SerializedName("insertDate")
    private String insertDate = "";

    public String getIdx() {
        return idx;
    }

    public void setIdx(String idx) {
        this.idx = idx;
    }

    public String getArtistIdx() {
        return artistIdx;
    }

    public void setArtistIdx(String artistIdx) {
        this.artistIdx = artistIdx;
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

    public String getWriter() {
        return writer;
    }

    public void setWriter(String writer) {
        this.writer = writer;
    }

    public String getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
    }

    public String getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(String insertDate) {
        this.insertDate = insertDate;
    }
}
