/*
 * Billing stand-in for the in-app billing v3 helpers (billing service), written from this app's calls
 * (InAppBillingHelper); not Google's code. One purchase of a product, as the stand-in's store makes it
 * when a test lets a purchase through (IabHelper.approveNextPurchase). It carries no signature.
 */
package kr.co.ixtelor.app.base.inapp;

import com.google.gson.JsonObject;

public class Purchase {
    private final String mOrderId;
    private final String mPackageName;
    private final String mSku;
    private final long mPurchaseTime;
    private final String mToken;

    Purchase(String orderId, String packageName, String sku, long purchaseTime, String token) {
        mOrderId = orderId;
        mPackageName = packageName;
        mSku = sku;
        mPurchaseTime = purchaseTime;
        mToken = token;
    }

    public String getItemType() {
        return IabHelper.ITEM_TYPE_INAPP;
    }

    public String getOrderId() {
        return mOrderId;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getSku() {
        return mSku;
    }

    public long getPurchaseTime() {
        return mPurchaseTime;
    }

    /**
     * 0: 구매됨
     */
    public int getPurchaseState() {
        return 0;
    }

    public String getDeveloperPayload() {
        return "";
    }

    public String getToken() {
        return mToken;
    }

    /**
     * 스토어가 주는 구매 정보 JSON
     */
    public String getOriginalJson() {
        // Rebuilt from the fields on each call and has no developerPayload; the v3 helper's
        // Purchase returns the store's own JSON text.
        JsonObject json = new JsonObject();
        json.addProperty("orderId", mOrderId);
        json.addProperty("packageName", mPackageName);
        json.addProperty("productId", mSku);
        json.addProperty("purchaseTime", mPurchaseTime);
        json.addProperty("purchaseState", getPurchaseState());
        json.addProperty("purchaseToken", mToken);
        return json.toString();
    }

    public String getSignature() {
        return "";
    }
}
