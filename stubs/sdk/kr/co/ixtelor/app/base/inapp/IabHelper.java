/*
 * Billing stand-in for the in-app billing v3 helpers (billing service), written from this app's calls
 * (InAppBillingHelper); not Google's code. It answers unpaid: setup succeeds, the inventory holds no
 * purchase, and a purchase flow ends cancelled by the user. Only a test's own call to
 * approveNextPurchase lets the next purchase flow go through. It does no signature work: the public
 * key is kept and never checked.
 */
package kr.co.ixtelor.app.base.inapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int IABHELPER_USER_CANCELLED = -1005;
    public static final String ITEM_TYPE_INAPP = "inapp";

    /**
     * 테스트가 허락한 다음 구매 {orderId, token}, 없으면 null
     */
    private static String[] sApprovedPurchase;

    private final Context mContext;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inv);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    public IabHelper(Context ctx, String base64PublicKey) {
        mContext = ctx.getApplicationContext();
    }

    /**
     * 테스트 전용: 다음 구매 한 번을 결제된 것으로 끝낸다.
     */
    public static void approveNextPurchase(String orderId, String token) {
        sApprovedPurchase = new String[]{orderId, token};
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, QueryInventoryFinishedListener listener) {
        listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), new Inventory());
    }

    /**
     * Answers at once without a store screen; the v3 helper starts the purchase activity and
     * reports through handleActivityResult.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
        String[] approved = sApprovedPurchase;
        sApprovedPurchase = null;
        if (approved == null) {
            listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
            return;
        }
        Purchase purchase = new Purchase(approved[0], mContext.getPackageName(), sku, System.currentTimeMillis(), approved[1]);
        listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
    }

    /**
     * 구매 화면을 띄우지 않으므로 처리할 결과가 없다
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * Synchronous and always successful here; the v3 helper consumes on a background thread.
     */
    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku()));
    }
}
