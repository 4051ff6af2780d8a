/*
 * Names an item code, the member id under mId and a friendId. The constructor order is code,
 * identity, friendId, and since all three are Strings, a swap compiles silently.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestPresentItem {
    @SerializedName("code")
    private String code;

    @SerializedName("mId")
    private String identity;

    @SerializedName("friendId")
    private String friendId;

    public RequestPresentItem(String code, String identity, String friendId) {
        this.code = code;
        this.identity = identity;
        this.friendId = friendId;
    }
}
