/*
 * Gson-mapped row of an artist ranking: index, gender, stored file name, heart count, image URL
 * and percent, all as strings, on top of CommonName. None of the fields has a default, so absent
 * keys give null.
 */
package kr.co.ixtelor.app.service.model;

import com.google.gson.annotations.SerializedName;

import kr.co.ixtelor.app.base.service.model.CommonName;

public class RankingArtist extends CommonName {

    @SerializedName("idx")
    private String idx;

    @SerializedName("gender")
    private String gender;

    @SerializedName("storedFilename")
    private String storedFilename;

    /**
     * The count arrives as a string, so sorting or summing needs a parse, and comparing the raw
     * strings orders "9" after "10".
     */
    @SerializedName("heartNo")
    private String heartNo; //하트수

    @SerializedName("imgUrl")
    private String imageUrl;

    /**
     * Also a string, so any formatting or math has to parse it first.
     */
    @SerializedName("percent")
    private String percent;

    /**
     * Has no annotation; Gson still reads and writes it under the key "rank". It is a string like
     * the other fields here.
     */
    private String rank;

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getIdx() {
        return idx;
    }

    public void setIdx(String idx) {
        this.idx = idx;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getStoredFilename() {
        return storedFilename;
    }

    public void setStoredFilename(String storedFilename) {
        this.storedFilename = storedFilename;
    }

    public String getHeartNo() {
        return heartNo;
    }

    public void setHeartNo(String heartNo) {
        this.heartNo = heartNo;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }
}
