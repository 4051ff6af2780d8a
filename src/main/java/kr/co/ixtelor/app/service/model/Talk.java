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

    public void setIdx(String idx) {
        this.idx = idx;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUploadImageUrl() {
        return uploadImageUrl;
    }

    public void setUploadImageUrl(String uploadImageUrl) {
        this.uploadImageUrl = uploadImageUrl;
    }

    public String getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(String insertDate) {
        this.insertDate = insertDate;
    }
}
