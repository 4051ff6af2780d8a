/*
 * Gathers the values for one ranking submission, serialized with the keys in the annotations. The
 * no-arg constructor gives every field a default, and the setters override these before the object
 * is sent.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

/**
 * 인기순위 API 파라미터를 위한 모델 클래스
 */
public class RequestInsertRanking {
    @SerializedName("mId")
    private String identity;

    @SerializedName("artist_idx")
    private String artistIdx;

    @SerializedName("group_idx")
    private String groupIdx;

    @SerializedName("nation")
    private String nation;

    /**
     * Unlike the other fields, this one is an int, so it is written as a JSON number rather than a
     * quoted string.
     */
    @SerializedName("amount")
    private int amount;

    /**
     * The defaults are nation "k" and amount 1. An object sent with only the identity and indices
     * set carries these two values. The text fields start as empty strings, not null.
     */
    public RequestInsertRanking() {
        this.identity = "";
        this.artistIdx = "";
        this.groupIdx = "";
        this.nation = "k";
        this.amount = 1;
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

    public String getGroupIdx() {
        return groupIdx;
    }

    public void setGroupIdx(String groupIdx) {
        this.groupIdx = groupIdx;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
