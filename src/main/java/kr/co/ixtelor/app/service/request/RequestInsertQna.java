/*
 * Sends the member id as mId with a title and content. All three come from the constructor and go
 * out under keys of the same names.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestInsertQna {
    @SerializedName("mId")
    private String identity;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    public RequestInsertQna(String identity, String title, String content) {
        this.identity = identity;
        this.title = title;
        this.content = content;
    }
}
