/*
 * Holds search text under searchValue and the member id under mId. Both begin as "" and are
 * replaced through setSearchValue and setmId.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestSearchSchool {
    @SerializedName("searchValue")
    private String searchValue;

    @SerializedName("mId")
    private String mId;

    public RequestSearchSchool() {
        this.searchValue = "";
        this.mId = "";
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }
}
