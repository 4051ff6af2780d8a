/*
 * Collects the query fields artist_idx, type, gender, pageNo, mId and nation. Every field starts
 * as "" and has its own setter, so a caller sets only what a query needs and the rest go out as
 * empty strings. pageNo is text, so page 2 is passed as "2". The Java name artistIdx maps to the
 * key artist_idx.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestRankingDetail {
    @SerializedName("artist_idx")
    private String artistIdx;

    @SerializedName("type")
    private String type;

    @SerializedName("gender")
    private String gender;

    @SerializedName("pageNo")
    private String pageNo;

    @SerializedName("mId")
    private String mId;

    @SerializedName("nation")
    private String nation;

    public RequestRankingDetail() {
        this.artistIdx = "";
        this.type = "";
        this.gender = "";
        this.pageNo = "";
        this.mId = "";
        this.nation = "";
    }

    public void setArtistIdx(String artistIdx) {
        this.artistIdx = artistIdx;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }
}
