/*
 * Carries one star card item as read from JSON, with Gson filling each field under the key named
 * in its annotation. There is no constructor and no default value, so any key missing from the
 * JSON leaves its field null. Every field is a String, so numbers and dates are kept as the text
 * the JSON carried.
 */
package kr.co.ixtelor.app.service.model;

import com.google.gson.annotations.SerializedName;

/**
 * 스타카드 아이템
 */
public class StarCard {

    @SerializedName("idx")
    private String idx;

    /**
     * The JSON key "mId" is stored here under a different Java name. Renaming the field is
     * harmless, but changing the annotation breaks the mapping.
     */
    @SerializedName("mId")
    private String userIdentity;

    @SerializedName("groupImage_idx")
    private String groupImageIdx;

    /**
     * This flag is kept as raw text, so callers compare it as a string rather than as a boolean.
     */
    @SerializedName("colorYn")
    private String colorYn;

    @SerializedName("insertDate")
    private String insertDate;

    @SerializedName("imgUrl")
    private String imgUrl;

    public String getIdx() {
        return idx;
    }

    public void setIdx(String idx) {
        this.idx = idx;
    }

    public String getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
    }

    public String getGroupImageIdx() {
        return groupImageIdx;
    }

    public void setGroupImageIdx(String groupImageIdx) {
        this.groupImageIdx = groupImageIdx;
    }

    public String getColorYn() {
        return colorYn;
    }

    public void setColorYn(String colorYn) {
        this.colorYn = colorYn;
    }

    public String getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(String insertDate) {
        this.insertDate = insertDate;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
