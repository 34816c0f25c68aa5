/*
 * Receives an updated list of purchases from the billing side.
 */
package app.billing.listener;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * 购买监听接口
 */
public interface PurchaseListener {
    void onPurchasesUpdated(List<Purchase> purchases);
}
