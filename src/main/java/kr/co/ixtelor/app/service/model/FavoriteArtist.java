/*
 * Gson maps an artist record from JSON onto these fields, on top of whatever CommonName already
 * holds. Each field is a plain string with a getter and setter and no logic between them. No field
 * has an initializer, so a key missing from the JSON leaves its field null, and callers must check
 * for that.
 */
package kr.co.ixtelor.app.service.model;

import com.google.gson.annotations.SerializedName;

import kr.co.ixtelor.app.base.service.model.CommonName;

public class FavoriteArtist extends CommonName {

    @SerializedName("idx")
    private String idx;

    /**
     * Fed from the JSON key "group_idx"; renaming the field is fine, but the annotation value must
     * keep matching what the server sends.
     */
    @SerializedName("group_idx")
    private String groupIdx;

    @SerializedName("gender")
    private String gender;

    @SerializedName("groupName")
    private String groupName;

    @SerializedName("insertDate")
    private String insertDate;

    @SerializedName("originalFilename")
    private String originalFilename;

    @SerializedName("storedFilename")
    private String storedFilename;

    /**
     * Held as a string even though it reads as a count, so any arithmetic needs a parse first, and
     * that parse can fail on null or non-numeric text.
     */
    @SerializedName("countLove")
    private String countLove;

    /**
     * The JSON key is "imgUrl", not the field name, so the getter and setter use the field name
     * while the wire format uses the key.
     */
    @SerializedName("imgUrl")
    private String imageUrl;

    public String getIdx() {
        return idx;
    }

    public void setIdx(String idx) {
        this.idx = idx;
    }

    public String getGroupIdx() {
        return groupIdx;
    }

    public void setGroupIdx(String groupIdx) {
        this.groupIdx = groupIdx;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(String insertDate) {
        this.insertDate = insertDate;
    }

    public String getOriginalFilename() {
        return originalFilename;
    }

    public void setOriginalFilename(String originalFilename) {
        this.originalFilename = originalFilename;
    }

    public String getStoredFilename() {
        return storedFilename;
    }

    public void setStoredFilename(String storedFilename) {
        this.storedFilename = storedFilename;
    }

    public String getCountLove() {
        return countLove;
    }

    public void setCountLove(String countLove) {
        this.countLove = countLove;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
