/*
 * Gson-mapped detail view of one artist's ranking: percentage and count figures for Korean,
 * Chinese and global groups, the current rank, fandom news, talks, statistics, a total-ranking
 * object, and a message word in three variants. The lists and totalRanking start non-null, so a
 * missing key gives an empty value instead of null. Numbers are primitives that default to 0,
 * while the other strings default to null. getWord picks the word variant from the device locale
 * in the same way Heart picks its item name.
 */
package kr.co.ixtelor.app.service.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Locale;

import kr.co.ixtelor.app.base.service.model.CommonName;

public class RankingDetail extends CommonName {

    @SerializedName("idx")
    private String idx;

    @SerializedName("gender")
    private String gender;

    @SerializedName("imgUrl")
    private String imageUrl;

    /**
     * The per and count figures are floats even for counts, so a count of 12 reads back as 12.0,
     * and displaying it as a whole number needs a cast or format.
     */
    @SerializedName("totalPer")
    private float totalPer;

    @SerializedName("koreanPer")
    private float koreanPer;

    @SerializedName("koreanCount")
    private float koreanCount;

    @SerializedName("chinesePer")
    private float chinesePer;

    @SerializedName("chineseCount")
    private float chineseCount;

    @SerializedName("globalPer")
    private float globalPer;

    @SerializedName("globalCount")
    private float globalCount;

    /**
     * Primitive int, so a missing key reads as 0, which cannot be told apart from a real 0 without
     * other data.
     */
    @SerializedName("currentRank")
    private int currentRank;

    @SerializedName("storedDetailname")
    private String storedDetailname;

    @SerializedName("fandomNewsList")
    private ArrayList<FandomNews> fandomNews = new ArrayList<>();

    @SerializedName("talkList")
    private ArrayList<Talk> talks = new ArrayList<>();

    @SerializedName("statistics")
    private ArrayList<Statistic> statistics = new ArrayList<>();

    /**
     * Created eagerly so that getTotalRanking is non-null when the key is missing, though an
     * explicit JSON null replaces it.
     */
    @SerializedName("totalRanking")
    private TotalRanking totalRanking = new TotalRanking();

    /**
     * getWord chooses among these three keys, kWord, cWord and gWord.
     */
    @SerializedName("kWord")
    private String koreanWord;

    @SerializedName("cWord")
    private String chineseWord;

    @SerializedName("gWord")
    private String globalWord;

    @SerializedName("phoneYn")
    private String phoneYn;

    public String getIdx() {
        return idx;
    }

    public void setIdx(String idx) {
        this.idx = idx;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public float getTotalPer() {
        return totalPer;
    }

    public void setTotalPer(float totalPer) {
        this.totalPer = totalPer;
    }

    public float getKoreanPer() {
        return koreanPer;
    }

    public void setKoreanPer(float koreanPer) {
        this.koreanPer = koreanPer;
    }

    public float getKoreanCount() {
        return koreanCount;
    }

    public void setKoreanCount(float koreanCount) {
        this.koreanCount = koreanCount;
    }

    public float getChinesePer() {
        return chinesePer;
    }

    public void setChinesePer(float chinesePer) {
        this.chinesePer = chinesePer;
    }

    public float getChineseCount() {
        return chineseCount;
    }

    public void setChineseCount(float chineseCount) {
        this.chineseCount = chineseCount;
    }

    public float getGlobalPer() {
        return globalPer;
    }

    public void setGlobalPer(float globalPer) {
        this.globalPer = globalPer;
    }

    public float getGlobalCount() {
        return globalCount;
    }

    public void setGlobalCount(float globalCount) {
        this.globalCount = globalCount;
    }

    public int getCurrentRank() {
        return currentRank;
    }

    public void setCurrentRank(int currentRank) {
        this.currentRank = currentRank;
    }

    public String getStoredDetailname() {
        return storedDetailname;
    }

    public void setStoredDetailname(String storedDetailname) {
        this.storedDetailname = storedDetailname;
    }

    public ArrayList<FandomNews> getFandomNews() {
        return fandomNews;
    }

    public void setFandomNews(ArrayList<FandomNews> fandomNews) {
        this.fandomNews = fandomNews;
    }

    public ArrayList<Talk> getTalks() {
        return talks;
    }

    public void setTalks(ArrayList<Talk> talks) {
        this.talks = talks;
    }

    public ArrayList<Statistic> getStatistics() {
        return statistics;
    }

    public void setStatistics(ArrayList<Statistic> statistics) {
        this.statistics = statistics;
    }

    public String getPhoneYn() {
        return phoneYn;
    }

    public void setPhoneYn(String phoneYn) {
        this.phoneYn = phoneYn;
    }

    public TotalRanking getTotalRanking() {
        return totalRanking;
    }

    public void setTotalRanking(TotalRanking totalRanking) {
        this.totalRanking = totalRanking;
    }

    public String getKoreanWord() {
        return koreanWord;
    }

    public void setKoreanWord(String koreanWord) {
        this.koreanWord = koreanWord;
    }

    public String getChineseWord() {
        return chineseWord;
    }

    public void setChineseWord(String chineseWord) {
        this.chineseWord = chineseWord;
    }

    public String getGlobalWord() {
        return globalWord;
    }

    public void setGlobalWord(String globalWord) {
        this.globalWord = globalWord;
    }

    /**
     * Checks the current default locale on each call. It returns koreanWord only when both country
     * and language equal those of Locale.KOREA, for example ko_KR. Any other locale returns
     * globalWord: for example en_US, zh_CN, or ko with no country. chineseWord is never returned
     * from here, and a null value in the chosen field is passed straight through.
     */
    public String getWord() {
        if (TextUtils.equals(Locale.getDefault().getCountry(), Locale.KOREA.getCountry()) &&
                TextUtils.equals(Locale.getDefault().getLanguage(), Locale.KOREA.getLanguage())) {
            return koreanWord;
        } else {
            return globalWord;
        }
    }
}
