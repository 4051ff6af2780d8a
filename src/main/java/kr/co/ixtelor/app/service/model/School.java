package kr.co.ixtelor.app.service.model;

import com.google.gson.annotations.SerializedName;

public class School {

    @SerializedName("idx")
    private String idx = "";

    @SerializedName("name")
    private String name = "";

    @SerializedName("sido")
    private String sido = "";

    @SerializedName("gungu")
    private String gungu = "";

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

    public String getSido() {
        return sido;
    }

    public void setSido(String sido) {
        this.sido = sido;
    }

    public String getGungu() {
        return gungu;
    }

    public void setGungu(String gungu) {
        this.gungu = gungu;
    }
}
