/*
 * Adds four strings to CommonName: code, kind, amount and an item-type image. Each is read from
 * the JSON key of the same name and stays "" when that key is missing. Because amount is text,
 * callers must parse it before any numeric use.
 */
package kr.co.ixtelor.app.service.model;

import com.google.gson.annotations.SerializedName;

import kr.co.ixtelor.app.base.service.model.CommonName;

/**
 * Roulette slot; the display name comes from CommonName.
 */
public class RouletteItem extends CommonName {

    @SerializedName("code")
    private String code = "";

    @SerializedName("kind")
    private String kind = "";

    @SerializedName("amount")
    private String amount = "";

    @SerializedName("itemTypeImage")
    private String itemTypeImage = "";

    public String getCode() {
        return code;
    }

    public String getKind() {
        return kind;
    }

    public String getAmount() {
        return amount;
    }

    public String getItemTypeImage() {
        return itemTypeImage;
    }
}
