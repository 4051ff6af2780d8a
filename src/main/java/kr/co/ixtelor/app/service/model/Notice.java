/*
 * Read-only Gson model of a notice with six string fields, each "" when its key is missing, so
 * callers can test for emptiness instead of null for absent keys.
 */
package kr.co.ixtelor.app.service.model;

import com.google.gson.annotations.SerializedName;

public class Notice {

    @SerializedName("title")
    private String title = "";

    @SerializedName("content")
    private String content = "";

    @SerializedName("imgUrl")
    private String imgUrl = "";

    /**
     * Separate from imgUrl; each keeps its own JSON key and empty default.
     */
    @SerializedName("detailImgUrl")
    private String detailImgUrl = "";

    @SerializedName("detailType")
    private String detailType = "";

    @SerializedName("link")
    private String link = "";

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getDetailImgUrl() {
        return detailImgUrl;
    }

    public String getDetailType() {
        return detailType;
    }

    public String getLink() {
        return link;
    }
}
