/*
 * Gson-mapped data for the user's own page: profile image, name, level, heart and roulette counts,
 * the most-loved artist, school, a phone flag, and heart, friend, star-card and item lists. Scalar
 * fields mostly default to "" and lists to empty ArrayLists, so absent keys give empty values
 * instead of null. mostLoveYn and schoolYn are the exceptions with no initializer. LoginUser keeps
 * one instance of this class, so updates made through these setters are seen by anyone holding
 * that LoginUser.
 */
package kr.co.ixtelor.app.service.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MyPage {

    /**
     * The field name differs from its JSON key "profileImg"; only the annotation value has to
     * match the server.
     */
    @SerializedName("profileImg")
    private String profileImageUrl = "";

    @SerializedName("name")
    private String name = "";

    @SerializedName("level")
    private String level = "";

    /**
     * Counts such as redHeart, pinkHeart, roulette and premiumRoulette come as strings, so callers
     * parse them before doing arithmetic, and "" or null will fail that parse.
     */
    @SerializedName("redHeart")
    private String redHeart = "";

    @SerializedName("pinkHeart")
    private String pinkHeart = "";

    @SerializedName("roulette")
    private String roulette = "";

    @SerializedName("premiumRoulette")
    private String premiumRoulette = "";

    /**
     * The three loveMost fields describe one artist by index, image and name, and they are filled
     * independently, so nothing keeps them consistent with each other.
     */
    @SerializedName("loveMostIdx")
    private String loveMostIdx = "";

    @SerializedName("loveMostImg")
    private String loveMostImage = "";

    @SerializedName("loveMostName")
    private String loveMostName = "";

    @SerializedName("school")
    private String school = "";

    @SerializedName("phoneYn")
    private String phoneYn = "";

    @SerializedName("heartList")
    private ArrayList<Heart> heartList = new ArrayList<>();

    @SerializedName("friendList")
    private ArrayList<Friend> friendList = new ArrayList<>();

    /**
     * Filled from the JSON key "fandomGoList", which has no textual link to the field name.
     */
    @SerializedName("fandomGoList")
    private ArrayList<StarCard> starCardList = new ArrayList<>();

    @SerializedName("itemList")
    private ArrayList<Item> itemList = new ArrayList<>();

    /**
     * Has no initializer, unlike its neighbours, so it is null when the key is absent; the same
     * holds for schoolYn. Its key is "mostLoveYn", a different word order from the "loveMost" keys
     * above.
     */
    @SerializedName("mostLoveYn")
    private String mostLoveYn;

    @SerializedName("schoolYn")
    private String schoolYn;

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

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

    public String getRoulette() {
        return roulette;
    }

    public void setRoulette(String roulette) {
        this.roulette = roulette;
    }

    public String getPremiumRoulette() {
        return premiumRoulette;
    }

    public void setPremiumRoulette(String premiumRoulette) {
        this.premiumRoulette = premiumRoulette;
    }

    public String getLoveMostIdx() {
        return loveMostIdx;
    }

    public void setLoveMostIdx(String loveMostIdx) {
        this.loveMostIdx = loveMostIdx;
    }

    public String getLoveMostImage() {
        return loveMostImage;
    }

    public void setLoveMostImage(String loveMostImage) {
        this.loveMostImage = loveMostImage;
    }

    public String getLoveMostName() {
        return loveMostName;
    }

    public void setLoveMostName(String loveMostName) {
        this.loveMostName = loveMostName;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getPhoneYn() {
        return phoneYn;
    }

    public void setPhoneYn(String phoneYn) {
        this.phoneYn = phoneYn;
    }

    /**
     * List getters return the live list, so callers that change it also change this object.
     */
    public ArrayList<Heart> getHeartList() {
        return heartList;
    }

    public void setHeartList(ArrayList<Heart> heartList) {
        this.heartList = heartList;
    }

    public ArrayList<Friend> getFriendList() {
        return friendList;
    }

    public void setFriendList(ArrayList<Friend> friendList) {
        this.friendList = friendList;
    }

    public ArrayList<StarCard> getStarCardList() {
        return starCardList;
    }

    public void setStarCardList(ArrayList<StarCard> starCardList) {
        this.starCardList = starCardList;
    }

    public ArrayList<Item> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<Item> itemList) {
        this.itemList = itemList;
    }

    public String getMostLoveYn() {
        return mostLoveYn;
    }

    public void setMostLoveYn(String mostLoveYn) {
        this.mostLoveYn = mostLoveYn;
    }

    public String getSchoolYn() {
        return schoolYn;
    }

    public void setSchoolYn(String schoolYn) {
        this.schoolYn = schoolYn;
    }
}
