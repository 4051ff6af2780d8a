/*
 * Gson-mapped result of a roulette call, adding a win code, both roulette counts and a list of
 * roulette items to the image data from CommonRouletteImage. No field has a default, so absent
 * keys leave null.
 */
package kr.co.ixtelor.app.service.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kr.co.ixtelor.app.base.service.model.CommonRouletteImage;

public class Roulette extends CommonRouletteImage {

    @SerializedName("winCode")
    private String winCode;

    /**
     * The JSON key is "premiumRulette", spelled differently from the field, and the same goes for
     * "rulette" below. Renaming the field is harmless, but the annotation value must stay equal to
     * the key the server sends.
     */
    @SerializedName("premiumRulette")
    private String premiumRoulette;

    @SerializedName("rulette")
    private String roulette;

    /**
     * Filled from the generic key "list"; it is null, not empty, if that key is missing.
     */
    @SerializedName("list")
    private ArrayList<RouletteItem> rouletteItems;

    public String getWinCode() {
        return winCode;
    }

    public void setWinCode(String winCode) {
        this.winCode = winCode;
    }

    public String getPremiumRoulette() {
        return premiumRoulette;
    }

    public void setPremiumRoulette(String premiumRoulette) {
        this.premiumRoulette = premiumRoulette;
    }

    public String getRoulette() {
        return roulette;
    }

    public void setRoulette(String roulette) {
        this.roulette = roulette;
    }

    public ArrayList<RouletteItem> getRouletteItems() {
        return rouletteItems;
    }

    public void setRouletteItems(ArrayList<RouletteItem> rouletteItems) {
        this.rouletteItems = rouletteItems;
    }
}
