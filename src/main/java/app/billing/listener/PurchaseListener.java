package app.billing.listener;

import com.android.billingclient.api.l_2;

import java.util.List;

/**
 * 购买监听接口
 */
public interface PurchaseListener {
    void onPurchasesUpdated(List<l_2> purchases);
}
