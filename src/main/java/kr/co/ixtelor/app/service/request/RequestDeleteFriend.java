/*
 * Pairs the user identity, sent as "mId", with the friend's id, sent as "friendId", for a
 * friend-removal request.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestDeleteFriend {
    @SerializedName("mId")
    private String identity;

    @SerializedName("friendId")
    private String friendId;

    /**
     * Stores both arguments without checking them. A null argument stays null in the body.
     */
    public RequestDeleteFriend(String identity, String friendId) {
        this.identity = identity;
        this.friendId = friendId;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }
}
