/*
 * Carries six strings: mId, action, count, friendId, kind and amount. Every key is filled from the
 * constructor's arguments, so a call that has no use for one of them must still pass a value.
 * count and amount are text, not numbers.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

/**
 * "buy" sends the price as amount and no friendId; "present" sends the friend's id as friendId.
 */
public class RequestUpdateHeart {
    @SerializedName("mId")
    private String identity;

    @SerializedName("action")
    private String action;

    @SerializedName("count")
    private String count;

    @SerializedName("friendId")
    private String friendId;

    @SerializedName("kind")
    private String kind;

    @SerializedName("amount")
    private String amount;

    /**
     * Six String parameters in a row mean that swapping two compiles silently. Keep the order
     * identity, action, count, friendId, kind, amount.
     */
    public RequestUpdateHeart(String identity, String action, String count, String friendId, String kind, String amount) {
        this.identity = identity;
        this.action = action;
        this.count = count;
        this.friendId = friendId;
        this.kind = kind;
        this.amount = amount;
    }
}
