/*
 * Gson-mapped payload for the home screen: two Y/N-style string flags plus notice, ranking-artist
 * and news lists. Each list starts as an empty ArrayList, so a missing key gives an empty list
 * rather than null, though an explicit JSON null still replaces it.
 */
package kr.co.ixtelor.app.service.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class HomePage {

    /**
     * Left without an initializer, unlike the lists, so this and phoneYn are null when the key is
     * absent.
     */
    @SerializedName("loveMostYn")
    private String loveMostYn;

    @SerializedName("phoneYn")
    private String phoneYn;

    @SerializedName("noticeList")
    private ArrayList<Notice> notices = new ArrayList<>();

    @SerializedName("rankingList")
    private ArrayList<RankingArtist> rankingArtists = new ArrayList<>();

    @SerializedName("newsList")
    private ArrayList<News> newsList = new ArrayList<>();

    public String getLoveMostYn() {
        return loveMostYn;
    }

    public void setLoveMostYn(String loveMostYn) {
        this.loveMostYn = loveMostYn;
    }

    public String getPhoneYn() {
        return phoneYn;
    }

    public void setPhoneYn(String phoneYn) {
        this.phoneYn = phoneYn;
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller show up in this object.
     */
    public ArrayList<Notice> getNotices() {
        return notices;
    }

    /**
     * Replaces the reference outright, and passing null here undoes the empty-list default.
     */
    public void setNotices(ArrayList<Notice> notices) {
        this.notices = notices;
    }

    public ArrayList<RankingArtist> getRankingArtists() {
        return rankingArtists;
    }

    public void setRankingArtists(ArrayList<RankingArtist> rankingArtists) {
        this.rankingArtists = rankingArtists;
    }

    public ArrayList<News> getNewsList() {
        return newsList;
    }

    public void setNewsList(ArrayList<News> newsList) {
        this.newsList = newsList;
    }
}
