/*
 * Billing stand-in for the in-app billing v3 helpers (billing service), written from this app's calls
 * (InAppBillingHelper); not Google's code. What the user owns: the stand-in's store never leaves a
 * purchase unconsumed, so the inventory holds no purchase.
 */
package kr.co.ixtelor.app.base.inapp;

public class Inventory {

    public boolean hasPurchase(String sku) {
        return getPurchase(sku) != null;
    }

    public Purchase getPurchase(String sku) {
        return null;
    }
}
