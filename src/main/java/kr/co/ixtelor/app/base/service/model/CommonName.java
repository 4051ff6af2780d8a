/*
 * Gson model for a name sent in Korean, Chinese and global forms, with getName picking one of them
 * by the device's default locale.
 */
package kr.co.ixtelor.app.base.service.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class CommonName {
    @SerializedName("kName")
    private String koreanName = "";
    @SerializedName("cName")
    private String chineseName = "";
    @SerializedName("gName")
    private String globalName = "";

    /**
     * Gson uses this constructor, so a key missing from the JSON keeps its empty-string default
     * rather than becoming null.
     */
    public CommonName() {

    }

    public CommonName(String koreanName, String chineseName, String globalName) {
        this.koreanName = koreanName;
        this.chineseName = chineseName;
        this.globalName = globalName;
    }

    /**
     * Returns koreanName only when both the country and the language of the default locale match
     * Locale.KOREA (ko_KR). en_US, or plain ko with no country, gets globalName. chineseName is
     * never chosen here.
     */
    public String getName() {
        if (TextUtils.equals(Locale.getDefault().getCountry(), Locale.KOREA.getCountry())
                && TextUtils.equals(Locale.getDefault().getLanguage(), Locale.KOREA.getLanguage())) {
            return koreanName;
        } else {
            return globalName;
        }
    }

    public String getKoreanName() {
        return koreanName;
    }

    public void setKoreanName(String koreanName) {
        this.koreanName = koreanName;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getGlobalName() {
        return globalName;
    }

    public void setGlobalName(String globalName) {
        this.globalName = globalName;
    }
}
