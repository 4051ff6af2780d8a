/*
 * Billing stand-in for the in-app billing v3 helpers (billing service), written from this app's calls
 * (InAppBillingHelper, IabException); not Google's code. The outcome of a billing step: a response code
 * (0 is success) and a message.
 */
package kr.co.ixtelor.app.base.inapp;

public class IabResult {
    private final int mResponse;
    private final String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        // Kept as given; the v3 helper's IabResult appends the response description.
        mMessage = message;
    }

    public int getResponse() {
        return mResponse;
    }

    public String getMessage() {
        return mMessage;
    }

    public boolean isSuccess() {
        return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }
}
