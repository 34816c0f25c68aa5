// Stand-in for Play Billing's BillingResult: only the members this app calls.
package com.android.billingclient.api;

/** A response code of BillingClient.BillingResponseCode and a message for the log. */
public final class BillingResult {
    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
