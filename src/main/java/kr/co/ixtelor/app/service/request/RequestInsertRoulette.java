/*
 * The request body holds four strings: mId, action, count and kind, set only through the
 * constructor. count is text, so a number such as 3 must be passed as "3".
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestInsertRoulette {
    @SerializedName("mId")
    private String identity;

    @SerializedName("action")
    private String action;

    @SerializedName("count")
    private String count;

    @SerializedName("kind")
    private String kind;

    public RequestInsertRoulette(String identity, String action, String count, String kind) {
        this.identity = identity;
        this.action = action;
        this.count = count;
        this.kind = kind;
    }
}
