/*
 * Pairs the member id under mId with a school index sent as school_idx. Both are fixed at
 * construction.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestUpdateSchool {
    @SerializedName("mId")
    private String identity;

    @SerializedName("school_idx")
    private String schoolIdx;

    public RequestUpdateSchool(String identity, String schoolIdx) {
        this.identity = identity;
        this.schoolIdx = schoolIdx;
    }
}
