/*
 * Gson-mapped record for one heart entry, with an index, type, amount, user id, user name, date,
 * kind and an item name in three variants keyed kNameItem, cNameItem and gNameItem. Every field
 * starts as "", so absent keys stay empty. getItemName is the one place with logic: it picks which
 * item-name variant to show from the device's default locale.
 */
package kr.co.ixtelor.app.service.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

import kr.co.ixtelor.app.base.service.model.CommonName;

public class Heart extends CommonName {

    /**
     * Amount and every other field here is a string, so any numeric use needs a parse first.
     */
    @SerializedName("idx")
    private String idx = "";

    @SerializedName("type")
    private String type = "";

    @SerializedName("amount")
    private String amount = "";

    @SerializedName("useId")
    private String useIdentity = "";

    @SerializedName("userName")
    private String userName = "";

    @SerializedName("insertDate")
    private String insertDate = "";

    @SerializedName("kind")
    private String kind = "";

    /**
     * Which of these three name fields gets shown is decided by getItemName.
     */
    @SerializedName("kNameItem")
    private String koreanItemName = "";

    @SerializedName("cNameItem")
    private String chineseItemName = "";

    @SerializedName("gNameItem")
    private String globalItemName = "";

    public String getIdx() {
        return idx;
    }

    public void setIdx(String idx) {
        this.idx = idx;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getUseIdentity() {
        return useIdentity;
    }

    public void setUseIdentity(String useIdentity) {
        this.useIdentity = useIdentity;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(String insertDate) {
        this.insertDate = insertDate;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getKoreanItemName() {
        return koreanItemName;
    }

    public void setKoreanItemName(String koreanItemName) {
        this.koreanItemName = koreanItemName;
    }

    public String getChineseItemName() {
        return chineseItemName;
    }

    public void setChineseItemName(String chineseItemName) {
        this.chineseItemName = chineseItemName;
    }

    public String getGlobalItemName() {
        return globalItemName;
    }

    public void setGlobalItemName(String globalItemName) {
        this.globalItemName = globalItemName;
    }

    /**
     * Reads Locale.getDefault() on every call, so the result follows the current default locale
     * rather than the locale at parse time. It returns koreanItemName only when both the country
     * and the language match Locale.KOREA. For example, ko_KR gives the Korean name, while ko with
     * no country, en_US or zh_CN all give globalItemName. chineseItemName is never returned from
     * here. TextUtils.equals tolerates null on either side.
     */
    public String getItemName() {
        if (TextUtils.equals(Locale.getDefault().getCountry(), Locale.KOREA.getCountry()) &&
                TextUtils.equals(Locale.getDefault().getLanguage(), Locale.KOREA.getLanguage())) {
            return koreanItemName;
        } else {
            return globalItemName;
        }
    }
}
