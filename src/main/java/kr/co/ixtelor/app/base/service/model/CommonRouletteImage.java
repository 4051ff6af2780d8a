/*
 * Gson model holding one roulette image reference per region, with getRouletteImage choosing
 * between the Korean and global ones by the device's default locale.
 */
package kr.co.ixtelor.app.base.service.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class CommonRouletteImage {
    /**
     * The JSON key rouletteImage fills the Korean variant, not a region-neutral one.
     */
    @SerializedName("rouletteImage")
    private String rouletteKoreaImage = "";
    @SerializedName("rouletteChinaImage")
    private String rouletteChinaImage = "";
    @SerializedName("rouletteGlobalImage")
    private String rouletteGlobalImage = "";

    /**
     * Gson calls this constructor, so keys absent from the JSON keep their empty-string defaults.
     */
    public CommonRouletteImage() {

    }

    public CommonRouletteImage(String rouletteKoreaImage, String rouletteChinaImage, String rouletteGlobalImage) {
        this.rouletteKoreaImage = rouletteKoreaImage;
        this.rouletteChinaImage = rouletteChinaImage;
        this.rouletteGlobalImage = rouletteGlobalImage;
    }

    /**
     * A ko_KR default locale returns the Korean image; any other locale, such as zh_CN or en_US,
     * returns the global one. rouletteChinaImage is therefore only reachable through its own
     * getter.
     */
    public String getRouletteImage() {
        if (TextUtils.equals(Locale.getDefault().getCountry(), Locale.KOREA.getCountry())
                && TextUtils.equals(Locale.getDefault().getLanguage(), Locale.KOREA.getLanguage())) {
            return rouletteKoreaImage;
        } else {
            return rouletteGlobalImage;
        }
    }

    public String getRouletteKoreaImage() {
        return rouletteKoreaImage;
    }

    public void setRouletteKoreaImage(String rouletteKoreaImage) {
        this.rouletteKoreaImage = rouletteKoreaImage;
    }

    public String getRouletteChinaImage() {
        return rouletteChinaImage;
    }

    public void setRouletteChinaImage(String rouletteChinaImage) {
        this.rouletteChinaImage = rouletteChinaImage;
    }

    public String getRouletteGlobalImage() {
        return rouletteGlobalImage;
    }

    public void setRouletteGlobalImage(String rouletteGlobalImage) {
        this.rouletteGlobalImage = rouletteGlobalImage;
    }
}
