/*
 * Read-only Gson model of a news entry with five string fields that stay "" when missing. It uses
 * the imgUrl, newsType and insertDate keys where FandomNews uses thumbnail, type and date, so the
 * two classes are not interchangeable.
 */
package kr.co.ixtelor.app.service.model;

import com.google.gson.annotations.SerializedName;

public class News {

    @SerializedName("title")
    private String title = "";

    @SerializedName("imgUrl")
    private String imgUrl = "";

    @SerializedName("newsType")
    private String newsType = "";

    @SerializedName("insertDate")
    private String insertDate = "";

    @SerializedName("detailLink")
    private String detailLink = "";

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getNewsType() {
        return newsType;
    }

    public String getInsertDate() {
        return insertDate;
    }

    public String getDetailLink() {
        return detailLink;
    }
}
