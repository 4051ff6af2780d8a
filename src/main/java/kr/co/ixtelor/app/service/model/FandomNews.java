package kr.co.ixtelor.app.service.model;

import com.google.gson.annotations.SerializedName;

public class FandomNews {

    @SerializedName("title")
    private String title = "";

    @SerializedName("thumbnail")
    private String thumbnail = "";

    @SerializedName("type")
    private String type = "";

    @SerializedName("date")
    private String date = "";

    @SerializedName("detailLink")
    private String detailLink = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDetailLink() {
        return detailLink;
    }

    public void setDetailLink(String detailLink) {
        this.detailLink = detailLink;
    }
}
