package kr.co.ixtelor.app.service.request;

import com.google.gson.annotations.SerializedName;

public class RequestAddPurchase {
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

    @SerializedName("purchaseTime")
    private long purchaseTime;

    @SerializedName("purchaseState")
    private int purchaseState;

    @SerializedName("developerPayload")
    private String developerPayload;

    @SerializedName("purchaseToken")
    private String purchaseToken;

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

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public void setPurchaseState(int purchaseState) {
        this.purchaseState = purchaseState;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public void setOriginalJson(String originalJson) {
        this.originalJson = originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
