/*
 * Holds a detail request made of an index, a page number and a user identity. The page number is a
 * String, so it is sent quoted and not as a JSON number.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestSchoolDetail {
    @SerializedName("idx")
    private String idx;

    @SerializedName("pageNo")
    private String pageNo;

    @SerializedName("mId")
    private String mId;

    /**
     * The order is idx, pageNo, mId, all Strings, so the compiler cannot catch misordered
     * arguments.
     */
    public RequestSchoolDetail(String idx, String pageNo, String mId) {
        this.idx = idx;
        this.pageNo = pageNo;
        this.mId = mId;
    }

    public String getIdx() {
        return idx;
    }

    public void setIdx(String idx) {
        this.idx = idx;
    }

    public String getPageNo() {
        return pageNo;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * The accessor names follow the field name mId directly, giving getmId and setmId.
     */
    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }
}
