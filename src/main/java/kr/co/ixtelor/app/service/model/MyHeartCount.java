/*
 * Gson holder for the user's red and pink heart counts, both kept as strings with no defaults, so
 * a missing key leaves null.
 */
package kr.co.ixtelor.app.service.model;

import com.google.gson.annotations.SerializedName;

public class MyHeartCount {

    @SerializedName("redHeart")
    private String redHeart;

    @SerializedName("pinkHeart")
    private String pinkHeart;

    public String getRedHeart() {
        return redHeart;
    }

    public void setRedHeart(String redHeart) {
        this.redHeart = redHeart;
    }

    public String getPinkHeart() {
        return pinkHeart;
    }

    public void setPinkHeart(String pinkHeart) {
        this.pinkHeart = pinkHeart;
    }
}
