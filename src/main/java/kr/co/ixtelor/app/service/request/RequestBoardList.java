/*
 * The request body carries one type string under the key type, set once in the constructor.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestBoardList {
    @SerializedName("type")
    private String type;

    public RequestBoardList(String type) {
        this.type = type;
    }
}
