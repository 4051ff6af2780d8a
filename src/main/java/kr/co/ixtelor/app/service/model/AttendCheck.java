/*
 * Gson-mapped holder for a single JSON string field keyed "attend", read and written through its
 * getter and setter.
 */
package kr.co.ixtelor.app.service.model;

import com.google.gson.annotations.SerializedName;

public class AttendCheck {

    @SerializedName("attend")
    private String attend;

    public String getAttend() {
        return attend;
    }

    public void setAttend(String attend) {
        this.attend = attend;
    }
}
