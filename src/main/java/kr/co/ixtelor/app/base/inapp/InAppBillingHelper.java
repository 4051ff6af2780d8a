/*
 * Runs in-app purchases and reports them to the app's server. startSetup strips the test SKU from
 * the caller's list, sets up IabHelper with the public key, queries the inventory and records
 * which listed SKUs are owned. purchaseItem launches the purchase flow, sends each successful
 * purchase to the server through Retrofit, and consumes it only after the server answers with the
 * Ok code. Already-owned SKUs are instead replayed one at a time by consumeAllItemsForServer,
 * using a static index. startSetup must finish before purchasing or consuming, because mHelper and
 * mInventory are set there. The host activity must pass its results to onActivityResult.
 */
package kr.co.ixtelor.app.base.inapp;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

import kr.co.ixtelor.app.base.service.BaseResultCode;
import kr.co.ixtelor.app.base.service.BaseRetrofitClient;
import kr.co.ixtelor.app.base.service.MyCallback;
import kr.co.ixtelor.app.base.service.response.ResponseDefault;
import kr.co.ixtelor.app.service.IApiService;
import kr.co.ixtelor.app.service.ServiceData;
import kr.co.ixtelor.app.service.request.RequestAddPurchase;

import retrofit2.Call;
import retrofit2.Response;

public class InAppBillingHelper {

    public static final String TAG = "InAppBillingHelper";
    /**
     * In test mode every purchase and consume uses this SKU in place of the requested one.
     */
    private static final String TEST_SKU = "android.test.purchased";
    /**
     * Passed to launchPurchaseFlow; the host's activity result carrying it is handed to IabHelper
     * through onActivityResult.
     */
    public static final int REQUEST_CODE = 1001;

    private Activity mActivity;
    private IabHelper mHelper;
    /**
     * Set only after a successful inventory query; consumeItem and consumeAllItemsForServer look
     * purchases up in it.
     */
    private Inventory mInventory;
    /**
     * SKUs from mItems that the inventory reports as purchased, plus SKUs bought in this session;
     * each is removed once its consume succeeds.
     */
    private ArrayList<String> mOwnedItems = new ArrayList<>();
    public List<String> mItems = new ArrayList<>();
    private boolean mIsTest;
    private String mPublicKey;

    /**
     * Static, so it is shared by every instance: the index into mOwnedItems that the server replay
     * is processing. It is advanced on each Ok reply and reset to 0 by handleError.
     */
    private static int sPurchaaseCount = 0;

    public InAppBillingHelper(Activity activity) {
        mPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        init(activity);
    }

    public InAppBillingHelper(Activity activity, String publicKey) {
        mPublicKey = publicKey;
        init(activity);
    }

    /**
     * 초기화
     */
    public void init(Activity activity) {
        mActivity = activity;
        // init also turns test mode off, so setTest must be called after any init call.
        mIsTest = false;
    }

    /**
     * 테스트 결정
     * @param isTest
     */
    public void setTest(boolean isTest) {
        mIsTest = isTest;
    }

    /**
     * 인 앱 결제 설정
     * @param sku
     * @param inventoryLoadListener
     */
    public void startSetup(final ArrayList<String> sku, final InventoryLoadListener inventoryLoadListener) {
        // Called synchronously, before setup begins.
        inventoryLoadListener.onBefore();

        // mItems is the caller's own list, so the removal below changes the list the caller passed
        // in.
        mItems = sku;

        // Only the first occurrence is removed; for example, [a, android.test.purchased, b]
        // becomes [a, b].
        for (int i=0; i<mItems.size(); i++) {
            if (mItems.get(i).equals(TEST_SKU)) {
                mItems.remove(mItems.get(i));
                break;
            }
        }

        mHelper = new IabHelper(mActivity, mPublicKey);
        // Setup is asynchronous. A failure goes to onFail, and success chains into the inventory
        // query, so onSuccess comes only after both steps succeed.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                    inventoryLoadListener.onFail(result);
                } else {
                    loadItemInventory(inventoryLoadListener);
                }
            }
        });
    }


    /**
     * 인 앱 목록 가져오기
     * @param inventoryLoadListener
     */
    private void loadItemInventory(final InventoryLoadListener inventoryLoadListener) {
        mHelper.queryInventoryAsync(true, mItems, new IabHelper.QueryInventoryFinishedListener() {
            @Override
            public void onQueryInventoryFinished(IabResult result, Inventory inv) {
                if (result.isSuccess()) {
                    mInventory = inv;
                    // Cleared first so that a repeated query does not add the same SKU twice.
                    mOwnedItems.clear();

                    for (String sku : mItems) {
                        if (inv.hasPurchase(sku)) {
                            mOwnedItems.add(sku);
                        }
                    }

                    // 테스트 결제
                    if (mInventory.hasPurchase(TEST_SKU)) {
                        // The test SKU is never in mItems, so it never enters mOwnedItems; a
                        // leftover test purchase is consumed here, and with a null purchase
                        // consumeItem takes it from mInventory.
                        consumeItem(TEST_SKU, null);
                    }

                    inventoryLoadListener.onSuccess(inv);
                } else {
                    inventoryLoadListener.onFail(result);
                }
            }
        });
    }

    /**
     * 인 앱 결제
     * @param identity
     * @param sku
     * @param purchaseFinishedListener
     */
    public void purchaseItem(final String identity, String sku, final PurchaseFinishedListener purchaseFinishedListener) {
        if (mIsTest) sku = TEST_SKU;

        // An owned SKU skips the purchase flow and goes straight to the server replay.
        if (!mOwnedItems.contains(sku)) {
            mHelper.launchPurchaseFlow(mActivity, sku, REQUEST_CODE, new IabHelper.OnIabPurchaseFinishedListener() {
                public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
                    if (result.isSuccess()) {
                        // Recorded as owned before the server confirms; the consume that follows
                        // an Ok reply removes it.
                        mOwnedItems.add(purchase.getSku());
                        consumeItemForServer(identity, purchase);
                        // Fires right after the server request is queued, without waiting for the
                        // reply or the consume.
                        purchaseFinishedListener.onSuccess(purchase);
                    } else {
                        // 이미 보유한 아이템
                        if(result.getResponse() == 7) {
                            consumeAllItemsForServer(identity);
                        }

                        // 구매 취소 안내
                        else if(result.getResponse() == -1005) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(mActivity);
                            alertDialog.setMessage("구매를 취소했습니다.")
                                       .setNeutralButton("OK", null);
                            AlertDialog alert = alertDialog.create();
                            alert.show();
                        }

                        // onFail is reported for every unsuccessful result, including after the
                        // dialog or the replay.
                        purchaseFinishedListener.onFail(result);
                    }
                }
            });
        } else {
            consumeAllItemsForServer(identity);
        }
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns IabHelper's answer on whether it handled this request code, so it needs a
        // completed startSetup.
        return mHelper.handleActivityResult(requestCode, resultCode, data);
    }

    /** Server */
    private void consumeItemForServer(String identity, Purchase purchase) {
        // In test mode the consume uses TEST_SKU, while the server request still carries the
        // purchase's own fields.
        final String sku = mIsTest ? TEST_SKU : purchase.getSku();

        final Activity finalActivity = mActivity;

        IApiService service = new BaseRetrofitClient<IApiService>(finalActivity).getClient(ServiceData.BASE_URL, IApiService.class);
        // Without a client nothing is sent and the purchase stays unconsumed and owned.
        if (service == null) return;

        Call<ResponseDefault> call = service.insertPurchase(getRequestAddPurchase(identity, purchase));
        call.enqueue(new MyCallback<ResponseDefault>(finalActivity) {
            @Override
            public void onResponse(Call<ResponseDefault> call, Response<ResponseDefault> response) {
                super.onResponse(call, response);
                if (response.isSuccessful()) {
                    // Only a body result equal to the Ok code triggers the consume; any other
                    // reply or a network failure leaves the item owned.
                    if (response.body().getResult().equals(BaseResultCode.Ok.getCode())) {
                        consumeItem(sku, purchase);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseDefault> call, Throwable t) {
                super.onFailure(call, t);
            }
        });
    }

    /**
     * 아이템 소비
     * @param sku
     */
    public void consumeItem(String sku, Purchase purchase) {
        if (mIsTest) sku = TEST_SKU;

        // With a null purchase, the SKU must be present in mInventory; otherwise the call does
        // nothing.
        if (purchase != null || mInventory.hasPurchase(sku)) {
            if (purchase == null) purchase = mInventory.getPurchase(sku);

            mHelper.consumeAsync(purchase, new IabHelper.OnConsumeFinishedListener() {
                public void onConsumeFinished(Purchase purchase, IabResult result) {
                    if (result.isSuccess()) {
                        // Removed only when the consume succeeds, so a failed consume keeps the
                        // SKU owned.
                        mOwnedItems.remove(purchase.getSku());
                    }
                }
            });
        }
    }

    public void consumeAllItemsForServer(String identity) {
        // Reports mOwnedItems at the static index. For example, with two owned SKUs and index 0,
        // the first is sent; on Ok the index becomes 1 and the method runs again for the second.
        // After the second Ok the index is 2, no longer below the list size, so handleError ends
        // the replay.
        if(mOwnedItems.size() > sPurchaaseCount) {
            if (mOwnedItems.get(sPurchaaseCount) != null) {
                final String sku = mOwnedItems.get(sPurchaaseCount);
                // A SKU with no purchase in mInventory stops the replay through handleError.
                final Purchase purchase = mInventory.getPurchase(sku);
                final Activity finalActivity = mActivity;

                if (purchase != null) {
                    IApiService service = new BaseRetrofitClient<IApiService>(finalActivity).getClient(ServiceData.BASE_URL, IApiService.class);
                    if (service == null) {
                        return;
                    }

                    Call<ResponseDefault> call = service.insertPurchase(getRequestAddPurchase(identity, purchase));
                    call.enqueue(new MyCallback<ResponseDefault>(finalActivity) {
                        @Override
                        public void onResponse(Call<ResponseDefault> call, Response<ResponseDefault> response) {
                            super.onResponse(call, response);
                            if (response.isSuccessful()) {
                                if (response.body().getResult().equals(BaseResultCode.Ok.getCode())) {
                                    // The index only advances on Ok. A failed reply stops the
                                    // chain without a reset, so the next call retries the same
                                    // index.
                                    sPurchaaseCount++;
                                    consumeItem(sku, null);
                                    consumeAllItemsForServer(identity);
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseDefault> call, Throwable t) {
                            super.onFailure(call, t);
                        }
                    });
                } else {
                    handleError();
                }
            } else {
                handleError();
            }
        } else {
            handleError();
        }
    }

    /**
     * Copies every Purchase field, plus the caller's identity, into the server request.
     */
    private RequestAddPurchase getRequestAddPurchase(String identity, Purchase purchase) {
        RequestAddPurchase requestAddPurchase = new RequestAddPurchase();
        requestAddPurchase.setIdentity(identity);
        requestAddPurchase.setOrderId(purchase.getOrderId());
        requestAddPurchase.setItemType(purchase.getItemType());
        requestAddPurchase.setPackageName(purchase.getPackageName());
        requestAddPurchase.setSku(purchase.getSku());
        requestAddPurchase.setPurchaseTime(purchase.getPurchaseTime());
        requestAddPurchase.setPurchaseState(purchase.getPurchaseState());
        requestAddPurchase.setDeveloperPayload(purchase.getDeveloperPayload());
        requestAddPurchase.setPurchaseToken(purchase.getToken());
        requestAddPurchase.setOriginalJson(purchase.getOriginalJson());
        requestAddPurchase.setSignature(purchase.getSignature());
        return requestAddPurchase;
    }

    /**
     * 에러 처리
     */
    private void handleError() {
        // After this reset the owned list is empty, so further replays end at once until the
        // inventory is queried again.
        sPurchaaseCount = 0;
        mOwnedItems.clear();
        final Activity finalActivity = mActivity;
    }

    /** 콜백 */
    public interface InventoryLoadListener {
        void onBefore();
        void onSuccess(Inventory inventory);
        void onFail(IabResult result);
    }

    /**
     * onSuccess follows a successful purchase once its server report is queued; onFail receives
     * every unsuccessful purchase result.
     */
    public interface PurchaseFinishedListener {
        void onSuccess(Purchase purchase);
        void onFail(IabResult result);
    }
}
