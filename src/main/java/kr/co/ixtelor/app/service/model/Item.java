/*
 * Read-only Gson model of an item returned by myItemList, adding code, image URL, type and win
 * date to the fields it inherits.
 */
package kr.co.ixtelor.app.service.model;

import com.google.gson.annotations.SerializedName;

import kr.co.ixtelor.app.base.service.model.CommonName;

/**
 * Owned item; the display name comes from CommonName.
 */
public class Item extends CommonName {

    @SerializedName("code")
    private String code = "";

    @SerializedName("imgUrl")
    private String imgUrl = "";

    @SerializedName("itemType")
    private String itemType = "";

    /**
     * Stored as received; no date parsing happens here.
     */
    @SerializedName("winDate")
    private String winDate = "";

    public String getCode() {
        return code;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getItemType() {
        return itemType;
    }

    public String getWinDate() {
        return winDate;
    }
}
