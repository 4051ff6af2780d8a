/*
 * Sends the user identity as "mId" and the friend's id as "friendId" in a request to add a friend.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestInsertFriend {
    @SerializedName("mId")
    private String identity;

    @SerializedName("friendId")
    private String friendId;

    /**
     * Assigns the arguments as given. Null or empty values are not rejected here.
     */
    public RequestInsertFriend(String identity, String friendId) {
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
