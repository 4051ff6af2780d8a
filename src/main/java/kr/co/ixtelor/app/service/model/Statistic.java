/*
 * Pairs a date string with a float rank. A missing rank reads as 0.0 because the field is
 * primitive.
 */
package kr.co.ixtelor.app.service.model;

import com.google.gson.annotations.SerializedName;

public class Statistic {

    @SerializedName("date")
    private String date = "";

    @SerializedName("rank")
    private float rank;

    public String getDate() {
        return date;
    }

    public float getRank() {
        return rank;
    }
}
