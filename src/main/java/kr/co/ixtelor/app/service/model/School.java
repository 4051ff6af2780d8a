/*
 * Identifies a school by idx and name, with sido and gungu read from keys of the same name. All
 * four are read-only strings that stay "" when absent.
 */
package kr.co.ixtelor.app.service.model;

import com.google.gson.annotations.SerializedName;

public class School {

    @SerializedName("idx")
    private String idx = "";

    @SerializedName("name")
    private String name = "";

    @SerializedName("sido")
    private String sido = "";

    @SerializedName("gungu")
    private String gungu = "";

    public String getIdx() {
        return idx;
    }

    public String getName() {
        return name;
    }

    public String getSido() {
        return sido;
    }

    public String getGungu() {
        return gungu;
    }
}
