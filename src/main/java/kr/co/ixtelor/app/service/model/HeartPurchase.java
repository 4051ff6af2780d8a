/*
 * Holds one heart purchase option: an id (JSON key "Id"), how many hearts it grants and its price,
 * both as ints. It is built through the three-argument constructor, and its fields are public as
 * well as exposed through getters and setters.
 */
package kr.co.ixtelor.app.service.model;

import com.google.gson.annotations.SerializedName;

public class HeartPurchase {

    @SerializedName("Id")
    public String id;

    @SerializedName("heartCount")
    public int heartCount;

    @SerializedName("heartPrice")
    public int heartPrice;

    /**
     * Takes the values in order id, count, price. Swapping the two int arguments compiles fine, so
     * callers must keep that order.
     */
    public HeartPurchase(String id, int heartCount, int heartPrice) {
        this.id = id;
        this.heartCount = heartCount;
        this.heartPrice = heartPrice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getHeartCount() {
        return heartCount;
    }

    public void setHeartCount(int heartCount) {
        this.heartCount = heartCount;
    }

    public int getHeartPrice() {
        return heartPrice;
    }

    public void setHeartPrice(int heartPrice) {
        this.heartPrice = heartPrice;
    }
}
