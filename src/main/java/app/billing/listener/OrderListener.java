package app.billing.listener;

import com.android.billingclient.api.l_2;
import com.altatia.video.entity.OrderInfoBean;

public interface OrderListener {
    void onStart();

    void onError(int code);

    void onCancel();

    void onOrderCreated(l_2 orderId, OrderInfoBean response);
}
