/*
 * Callbacks for an order flow: start, error code, cancellation, and creation with the purchase and
 * its order data.
 */
package app.billing.listener;

import com.android.billingclient.api.Purchase;
import com.altatia.video.entity.OrderInfoBean;

public interface OrderListener {
    void onStart();

    void onError(int code);

    void onCancel();

    void onOrderCreated(Purchase purchase, OrderInfoBean response);
}
