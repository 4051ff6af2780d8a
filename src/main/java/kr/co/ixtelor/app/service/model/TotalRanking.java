/*
 * Holds one ranking row read from JSON through Gson's key-to-field mapping. All three values are
 * Strings, so callers must parse them before doing arithmetic or comparing them.
 */
package kr.co.ixtelor.app.service.model;

import com.google.gson.annotations.SerializedName;

public class TotalRanking {
    /**
     * The JSON key "rowNum" fills the rank field.
     */
    @SerializedName("rowNum")
    private String rank;

    @SerializedName("heartNo")
    private String heartCount;

    @SerializedName("percent")
    private String percent;

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getHeartCount() {
        return heartCount;
    }

    public void setHeartCount(String heartCount) {
        this.heartCount = heartCount;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }
}
