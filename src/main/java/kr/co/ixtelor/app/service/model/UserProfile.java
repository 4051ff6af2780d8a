/*
 * Holds the signed-in user's id, name, image URL and loveMost value. Name and image URL have
 * setters, while email and loveMost can only be filled by parsing. ResponseLoginProfile delivers
 * this object after sign-in.
 */
package kr.co.ixtelor.app.service.model;

import com.google.gson.annotations.SerializedName;

/**
 * Profile of the signed-in user; the email is the user id, sent as "mId" everywhere.
 */
public class UserProfile {

    @SerializedName("mId")
    private String email = "";

    @SerializedName("name")
    private String name = "";

    /**
     * The JSON key is imgUrl, while the Java name is imageUrl.
     */
    @SerializedName("imgUrl")
    private String imageUrl = "";

    @SerializedName("loveMost")
    private String loveMost = "";

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLoveMost() {
        return loveMost;
    }
}
