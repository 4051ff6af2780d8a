/*
 * The request body holds five strings: mId, kind, amount, code and type, all fixed in the
 * constructor. Because the parameters share one type, passing them out of order compiles but sends
 * values under the wrong keys.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestRouletteInsertItem {
    @SerializedName("mId")
    private String identity;

    @SerializedName("kind")
    private String kind;

    @SerializedName("amount")
    private String amount;

    @SerializedName("code")
    private String code;

    @SerializedName("type")
    private String type;

    public RequestRouletteInsertItem(String identity, String kind, String amount, String code, String type) {
        this.identity = identity;
        this.kind = kind;
        this.amount = amount;
        this.code = code;
        this.type = type;
    }
}
