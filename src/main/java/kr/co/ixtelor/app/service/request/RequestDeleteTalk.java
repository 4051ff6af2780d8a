/*
 * Carries a single idx string under the key idx, fixed at construction.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestDeleteTalk {
    @SerializedName("idx")
    private String idx;

    public RequestDeleteTalk(String idx) {
        this.idx = idx;
    }
}
