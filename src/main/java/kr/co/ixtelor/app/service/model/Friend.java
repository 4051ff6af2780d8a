/*
 * Gson-mapped record for one entry in a friend list, pairing the user's id ("mId") with the
 * friend's id ("friendId") plus a name, an addYn flag and an image URL.
 */
package kr.co.ixtelor.app.service.model;

import com.google.gson.annotations.SerializedName;

public class Friend {

    /**
     * Each field starts as "", so a key absent from the JSON leaves an empty string rather than
     * null, because the implicit no-argument constructor runs the initializers. A key sent as
     * explicit JSON null still overwrites that default with null.
     */
    @SerializedName("mId")
    private String identity = "";

    @SerializedName("friendId")
    private String friendIdentity = "";

    @SerializedName("name")
    private String name = "";

    @SerializedName("addYn")
    private String addYn = "";

    @SerializedName("imgUrl")
    private String imgUrl = "";

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getFriendIdentity() {
        return friendIdentity;
    }

    public void setFriendIdentity(String friendIdentity) {
        this.friendIdentity = friendIdentity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddYn() {
        return addYn;
    }

    public void setAddYn(String addYn) {
        this.addYn = addYn;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
