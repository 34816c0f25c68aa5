// Stand-in for Play Billing's Purchase: only the members this app calls. A purchase of the
// stand-in store, kept as the JSON that the store saves.
package com.android.billingclient.api;

import org.json.JSONObject;

public final class Purchase {
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    final JSONObject json;

    Purchase(JSONObject json) {
        this.json = json;
    }

    public String getOrderId() {
        return json.optString("orderId");
    }

    public String getPackageName() {
        return json.optString("packageName");
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }

    public int getPurchaseState() {
        // The stored number is returned as is, and 0 when it is missing; Play Billing maps the raw
        // state, giving PENDING for raw 4 and PURCHASED otherwise.
        return json.optInt("purchaseState");
    }

    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged");
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + json;
    }
}
