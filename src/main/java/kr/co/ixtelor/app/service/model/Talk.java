/*
 * Represents one Talk post with idx, name, content, two image URL fields (imgUrl and
 * uploadImageUrl) and insertDate kept as raw text. The class is read-only. Missing keys leave "",
 * so callers should test for empty rather than null. RankingSchool holds a list of these posts.
 */
package kr.co.ixtelor.app.service.model;

import com.google.gson.annotations.SerializedName;

public class Talk {

    @SerializedName("idx")
    private String idx = "";

    @SerializedName("name")
    private String name = "";

    @SerializedName("content")
    private String content = "";

    @SerializedName("imgUrl")
    private String imgUrl = "";

    @SerializedName("uploadImageUrl")
    private String uploadImageUrl = "";

    @SerializedName("insertDate")
    private String insertDate = "";

    public String getIdx() {
        return idx;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUploadImageUrl() {
        return uploadImageUrl;
    }

    public String getInsertDate() {
        return insertDate;
    }
}
