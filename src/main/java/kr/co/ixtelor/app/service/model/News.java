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

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public String getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(String insertDate) {
        this.insertDate = insertDate;
    }

    public String getDetailLink() {
        return detailLink;
    }

    public void setDetailLink(String detailLink) {
        this.detailLink = detailLink;
    }
}
