/*
 * Describes a school in a ranking: idx, name, rank, percent and a list of Talk posts read from the
 * key talkList. Every value is a String except the list. The list starts as an empty ArrayList, so
 * a missing talkList key yields no talks rather than null. Only rank can be changed after parsing.
 */
package kr.co.ixtelor.app.service.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RankingSchool {

    @SerializedName("idx")
    private String idx = "";

    @SerializedName("name")
    private String name = "";

    @SerializedName("rank")
    private String rank = "";

    @SerializedName("percent")
    private String percent = "";

    @SerializedName("talkList")
    private ArrayList<Talk> talks = new ArrayList<>();

    public String getIdx() {
        return idx;
    }

    public String getName() {
        return name;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getPercent() {
        return percent;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show up in this object.
     */
    public ArrayList<Talk> getTalks() {
        return talks;
    }
}
