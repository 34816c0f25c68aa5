/*
 * Receives the queried product details, or an integer error code when the query fails.
 */
package app.billing.listener;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

/**
 * 产品信息监听接口，用于处理产品查询的回调
 */
public interface ProductListener {

    void onProductsLoaded(List<ProductDetails> products);

    void onError(int code);
}
