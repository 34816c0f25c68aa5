// Stand-in for Play Billing's BillingClient, for a host with no Play Store: only the members this
// app calls. It is a plain store on the device. It connects at once and sells the products of
// store-catalogue.json. A billing flow ends unpaid (USER_CANCELED) unless a test's own call to
// setUserPays makes it pay. Paid purchases stay in the app's preferences until they are consumed.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class ConnectionState {
        public static final int DISCONNECTED = 0;
        public static final int CONNECTING = 1;
        public static final int CONNECTED = 2;
        public static final int CLOSED = 3;

        private ConnectionState() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    /** The feature name that the library gives the product details query. */
    private static final String PRODUCT_DETAILS = "fff";

    private static boolean userPays;

    private final Context context;
    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private int connectionState = ConnectionState.DISCONNECTED;

    private BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /** This store has no pending purchases: a flow is paid or not at once. */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(context, listener);
        }
    }

    /** Only for a test's own call: whether the user pays the billing flows that follow. */
    public static void setUserPays(boolean pays) {
        userPays = pays;
    }

    public boolean isReady() {
        return connectionState == ConnectionState.CONNECTED;
    }

    public int getConnectionState() {
        return connectionState;
    }

    /**
     * Goes straight to CONNECTED and answers OK on the next main-looper turn. Play Billing's
     * client reports CONNECTING until its service connection is up, and it can answer with an
     * error.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        connectionState = ConnectionState.CONNECTED;
        main.post(() -> stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    /**
     * Only the feature in PRODUCT_DETAILS answers OK, and every other feature answers
     * FEATURE_NOT_SUPPORTED. Play Billing instead reports each feature from the installed Play
     * Store.
     */
    public BillingResult isFeatureSupported(String feature) {
        return PRODUCT_DETAILS.equals(feature) ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.FEATURE_NOT_SUPPORTED, feature + " is not supported");
    }

    /** Answers the catalogue's products that match a queried id and type; others are left out. */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        JSONArray catalogue = catalogue();
        for (QueryProductDetailsParams.Product product : params.products) {
            for (int i = 0; i < catalogue.length(); i++) {
                JSONObject item = catalogue.optJSONObject(i);
                if (item.optString("productId").equals(product.productId) && item.optString("type").equals(product.productType)) {
                    found.add(new ProductDetails(product.productId, product.productType,
                            item.optString("formattedPrice"), item.optString("currency")));
                }
            }
        }
        main.post(() -> responseListener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found));
    }

    /** Unpaid, the purchase listener hears USER_CANCELED; paid, it hears of a new purchase. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // The activity is ignored and no purchase screen is shown. The static userPays alone
        // decides the outcome, for every client in the process, until it is set again.
        if (!userPays) {
            main.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED, "The user did not pay"), null));
            return result(BillingResponseCode.OK, "");
        }
        ProductDetails product = params.products.get(0).productDetails;
        String token = UUID.randomUUID().toString();
        JSONObject json = new JSONObject();
        try {
            json.put("orderId", "GPA." + token).put("packageName", context.getPackageName())
                    .put("productId", product.getProductId()).put("productType", product.getProductType())
                    .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", Purchase.PurchaseState.PURCHASED)
                    .put("purchaseToken", token).put("acknowledged", false)
                    .put("obfuscatedAccountId", params.obfuscatedAccountId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        owned().edit().putString(token, json.toString()).apply();
        Purchase purchase = new Purchase(json);
        main.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), Collections.singletonList(purchase)));
        return result(BillingResponseCode.OK, "");
    }

    /** The paid purchases of the type that are not consumed yet. */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> purchases = new ArrayList<>();
        for (Object saved : owned().getAll().values()) {
            try {
                Purchase purchase = new Purchase(new JSONObject((String) saved));
                if (purchase.json.optString("productType").equals(params.productType)) {
                    purchases.add(purchase);
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        main.post(() -> responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), purchases));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        boolean owns = owned().contains(params.purchaseToken);
        owned().edit().remove(params.purchaseToken).apply();
        main.post(() -> responseListener.onConsumeResponse(owns ? result(BillingResponseCode.OK, "")
                : result(BillingResponseCode.ITEM_NOT_OWNED, "No such purchase"), params.purchaseToken));
    }

    private SharedPreferences owned() {
        return context.getSharedPreferences("billing_store_purchases", Context.MODE_PRIVATE);
    }

    private static JSONArray catalogue() {
        try (InputStream in = BillingClient.class.getResourceAsStream("store-catalogue.json")) {
            return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static BillingResult result(int code, String message) {
        return new BillingResult(code, message);
    }
}
