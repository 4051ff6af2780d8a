/*
 * Builds the body of a purchase report: the member id under mId, plus order id, item type, package
 * name, sku, time, state, developer payload, token, the raw purchase JSON and its signature. The
 * constructor sets every String field to "", so a setter left uncalled sends an empty string
 * instead of null. purchaseTime and purchaseState start at 0. The setters may be called in any
 * order before the object is serialized.
 */
package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestAddPurchase {
    /**
     * The field is named identity in Java but is sent under the key mId.
     */
    @SerializedName("mId")
    private String identity;

    @SerializedName("orderId")
    private String orderId;

    @SerializedName("itemType")
    private String itemType;

    @SerializedName("packageName")
    private String packageName;

    @SerializedName("sku")
    private String sku;

    /**
     * A long, so values above 2,147,483,647 are kept intact. It stays 0 if setPurchaseTime is
     * never called.
     */
    @SerializedName("purchaseTime")
    private long purchaseTime;

    @SerializedName("purchaseState")
    private int purchaseState;

    @SerializedName("developerPayload")
    private String developerPayload;

    @SerializedName("purchaseToken")
    private String purchaseToken;

    /**
     * The raw text travels as a single JSON string value, so its quotes are escaped rather than
     * nested as an object.
     */
    @SerializedName("originalJson")
    private String originalJson;

    @SerializedName("signature")
    private String signature;

    public RequestAddPurchase() {
        this.identity = "";
        this.orderId = "";
        this.itemType = "";
        this.packageName = "";
        this.sku = "";
        this.developerPayload = "";
        this.purchaseToken = "";
        this.originalJson = "";
        this.signature = "";
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public void setPurchaseState(int purchaseState) {
        this.purchaseState = purchaseState;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public void setOriginalJson(String originalJson) {
        this.originalJson = originalJson;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
