/*
 * Holds the attendance duration from checkAttend; an absent key leaves 0.
 */
package kr.co.ixtelor.app.service.model;

import com.google.gson.annotations.SerializedName;

public class AttendDuration {

    @SerializedName("duration")
    private int duration;

    public int getDuration() {
        return duration;
    }
}
