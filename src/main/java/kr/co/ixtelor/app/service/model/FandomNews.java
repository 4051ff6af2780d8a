/*
 * Read-only entry of getFandomNewsList with five string fields, each "" when its key is absent.
 */
package kr.co.ixtelor.app.service.model;

import com.google.gson.annotations.SerializedName;

public class FandomNews {

    @SerializedName("title")
    private String title = "";

    @SerializedName("thumbnail")
    private String thumbnail = "";

    @SerializedName("type")
    private String type = "";

    /**
     * The date is kept as the server's string; no parsing or time zone handling happens here.
     */
    @SerializedName("date")
    private String date = "";

    @SerializedName("detailLink")
    private String detailLink = "";

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getType() {
        return type;
    }

    public String getDate() {
        return date;
    }

    public String getDetailLink() {
        return detailLink;
    }
}
