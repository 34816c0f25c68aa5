/*
 * Wraps one Google Play BillingClient for one-time ("inapp") products: querying product details,
 * launching a purchase, listing owned purchases, consuming a purchase token and formatting prices.
 * Each public request is wrapped in a PendingAction and passed to executeWhenReady. If the client
 * is connected, that runs the action at once. Otherwise it stores the action and starts a
 * connection, and the setup listener runs it later. Purchase results arrive asynchronously in
 * purchaseListener and go to the OrderListener and OrderInfoBean saved by the latest
 * launchPurchaseFlow call. A lost connection schedules a reconnect one second later on the
 * handler.
 */
package app.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.altatia.video.base.BaseApp;
import com.altatia.video.entity.OrderInfoBean;
import com.altatia.video.payment.model.CurrencyEntity;

import app.billing.listener.OrderListener;
import app.billing.listener.ProductListener;
import app.billing.listener.PurchaseListener;
import app.billing.listener.StateListener;
import app.util.Logger;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * 谷歌支付管理类
 * 提供商品查询、
 * 订单购买、
 * 已购订单查询、
 * 订单消耗等功能
 */
public class BillingManager {

    /*单例*/
    private static BillingManager instance;
    /*商品查询列表*/
    private final ArrayList<QueryProductDetailsParams.Product> skuList = new ArrayList<>();
    /*国家货币符号集*/
    private final ArrayMap<String, String> currencySymbols = new ArrayMap<>();
    /*支付回调*/
    private OrderListener payCallback;
    /*待执行任务*/
    private PendingAction pendingAction;
    /*订单信息*/
    private OrderInfoBean orderInfo;
    /*谷歌支付Client*/
    private BillingClient billingClient;
    /*用于延时重连*/
    private final Handler handler = new Handler(Looper.myLooper() == null ? Looper.getMainLooper() : Objects.requireNonNull(Looper.myLooper()));

    /**
     * Field initializers such as purchaseListener and billingStateListener run before this
     * constructor body, so the listener handed to the builder in initBillingClient is already set.
     */
    private BillingManager(){
        initBillingClient();
        // The symbol map is filled once here, using the device's default locale at construction
        // time, and is read later by getCurrencyEntity.
        loadCurrencySymbols();
    }

    /*待执行任务*/
    private interface PendingAction {
        void run();
    }

    /*客户端就绪时执行任务，否则先连接*/
    private void executeWhenReady(PendingAction pendingAction) {
        // Only one action is held: a second call made while the connection is still being set up
        // replaces the first, and a null argument clears it.
        this.pendingAction = pendingAction;
        // When the client is ready, the action runs synchronously on the caller's thread and the
        // field is not cleared here; the next call overwrites it.
        if (billingClient.isReady()) {
            if (this.pendingAction != null) {
                pendingAction.run();
            }
        } else {
            // Connecting is asynchronous; the stored action runs from onBillingSetupFinished only
            // if setup reports OK.
            billingClient.startConnection(billingStateListener);
        }
    }

    /*查询产品列表*/
    private void queryProducts(List<String> productIds, final ProductListener listener) {
        //添加查询商品队列
        skuList.clear();
        // Every id is requested as a one-time product, so this method never queries subscription
        // ids.
        for (String id : productIds) {
            skuList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType("inapp").build());
        }
        //队列打包
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(skuList).build();
        //异步请求
        executeWhenReady(new PendingAction() {
            @Override
            public void run() {
                // queryProducts is itself called from a PendingAction in queryProductDetails. By
                // the time this nested executeWhenReady runs the client is normally connected, so
                // the query starts immediately.
                billingClient.queryProductDetailsAsync(params, new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> skuDetailsList) {
                        Logger.logDebug("getAvailableProducts:" + billingResult.getResponseCode() + ":" + billingResult.getDebugMessage());
                        if(listener != null){
                            // Only an OK response delivers the list; any other code goes to
                            // onError, and with a null listener the result is only logged.
                            if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                                listener.onProductsLoaded(skuDetailsList);
                            }else {
                                listener.onError(billingResult.getResponseCode());
                            }
                        }
                    }
                });
            }
        });
    }

    /*单例模式*/
    public static BillingManager getInstance(){
        // Double-checked locking: the first test avoids taking the lock once the instance exists,
        // and the second stops two threads that both saw null from creating two managers.
        if(instance == null){
            synchronized (BillingManager.class) {
                if (instance == null) {
                    instance = new BillingManager();
                }
            }
        }
        return instance;
    }

    /*初始化客户端*/
    private void initBillingClient(){
        // The application context is used, so the client holds no reference to an Activity.
        BillingClient.Builder builder = BillingClient.newBuilder(BaseApp.getInstance().getApplicationContext());
        // enablePendingPurchases lets purchases still awaiting payment be reported; the listener
        // below acts only on those in the PURCHASED state.
        builder.setListener(purchaseListener).enablePendingPurchases();
        billingClient = builder.build();
    }

    /*订单监听器*/
    private final PurchasesUpdatedListener purchaseListener = new PurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

            switch (billingResult.getResponseCode()) {
                case BillingClient.BillingResponseCode.OK:
                    Logger.logDebug("Purchase Success");
                    if(purchases != null){
                        for (Purchase purchase : purchases) {
                            Logger.logDebug("purchase:"+purchase.getOrderId()+" state:"+purchase.getPurchaseState());
                            // Purchases in any other state are logged but not reported, so the
                            // caller hears nothing about them from this update.
                            if(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED){
                                //回调购买成功的订单
                                if(payCallback != null){
                                    // orderInfo and payCallback are the values stored by the
                                    // latest launchPurchaseFlow call, and every update that
                                    // arrives afterwards shares them.
                                    payCallback.onOrderCreated(purchase, orderInfo);
                                }
                            }
                        }
                    }
                    break;
                // A user cancel is reported through onCancel rather than as an error code.
                case BillingClient.BillingResponseCode.USER_CANCELED:
                    Logger.logDebug("Purchase Canceled");
                    if(payCallback != null){
                        payCallback.onCancel();
                    }
                    break;
                default:
                    Logger.logDebug("Purchase Error:" + billingResult.getResponseCode());
                    if(payCallback != null){
                        payCallback.onError(billingResult.getResponseCode());
                    }
                    break;
            }
        }
    };

    /*加载货币符号*/
    private void loadCurrencySymbols(){
        Set<Currency> currencies = Currency.getAvailableCurrencies();
        for (Currency currency : currencies) {
            // Keys are ISO 4217 codes. Where the locale has no special symbol, getSymbol returns
            // the code itself.
            currencySymbols.put(currency.getCurrencyCode(),currency.getSymbol());
        }
    }

    /*客户端监听器*/
    private final BillingClientStateListener billingStateListener = new BillingClientStateListener() {
        @Override
        public void onBillingSetupFinished(BillingResult billingResult) {
            Logger.logDebug("GooglePlay Connected");
            // Zero is BillingResponseCode.OK.
            if (billingResult.getResponseCode() == 0) {
                Logger.logDebug("GooglePlay Connected");
                if(pendingAction != null){
                    pendingAction.run();
                    // The action is cleared only after it runs, so a failed setup keeps it for the
                    // next successful connection.
                    pendingAction = null;
                }
            } else {
                Logger.logDebug("GooglePlay Connect failed:" + billingResult.getResponseCode());
            }
        }
        @Override
        public void onBillingServiceDisconnected() {
            Logger.logDebug("GooglePlay disConnected");
            // The reconnect is retried one second after each disconnect.
            handler.postDelayed(retryRunnable, 1000); //延时重连
        }
    };

    /*重连*/
    private final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            // The check skips the reconnect when a connection is already in progress or
            // established.
            if (billingClient.getConnectionState() == BillingClient.ConnectionState.DISCONNECTED) {
                // Passing null only starts a connection, and it also discards any action that was
                // waiting.
                executeWhenReady(null);
            }
        }
    };

    /*查询商品*/
    public void queryProductDetails(final List<String> productIds,final ProductListener listener){
        // A null or empty id list returns without calling the listener at all.
        if(productIds == null || productIds.size() <= 0){
            return;
        }
        executeWhenReady(new PendingAction() {
            @Override
            public void run() {
                queryProducts(productIds,listener);
            }
        });
    }

    /*消耗Token*/
    public void consumePurchase(final String token,final StateListener listener) {
        executeWhenReady(new PendingAction() {
            @Override
            public void run() {
                // Consuming the token lets the same one-time product be bought again.
                ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(token).build();
                billingClient.consumeAsync(consumeParams, new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                        Logger.logDebug("consumePurchase:" + billingResult.getResponseCode());
                        if(listener != null){
                            if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                                listener.onComplete();
                            }else {
                                listener.onError(billingResult.getResponseCode());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 发起支付请求
     * @param activity 当前Activity
     * @param skuDetails 待支付商品
     * @param orderInfo 订单信息
     */
    public void launchPurchaseFlow(final Activity activity, final ProductDetails skuDetails, final OrderInfoBean orderInfo, OrderListener payCallback) {

        // The callback is stored before the feature check, so both the else branch below and later
        // purchase updates reach it.
        this.payCallback = payCallback;

        // The flow is launched only when the feature check returns code 0 (OK); any other code
        // skips the purchase and only calls onStart.
        if(billingClient.isFeatureSupported("fff").getResponseCode() == 0){
            // orderInfo is replaced only when the flow actually starts, so a skipped launch leaves
            // the previous order in place.
            this.orderInfo = orderInfo;
            final ArrayList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
            BillingFlowParams.ProductDetailsParams.Builder builder;
            if ("subs".equals(skuDetails.getProductType()) && skuDetails.getSubscriptionOfferDetails() != null) {
                // Subscriptions need an offer token, and the first listed offer is always used;
                // one-time products go to the other branch without a token.
                builder = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(skuDetails).setOfferToken(skuDetails.getSubscriptionOfferDetails().get(0).getOfferToken());
            } else {
                //其他商品
                builder = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(skuDetails);
            }
            productDetailsParamsList.add(builder.build());

            final BillingFlowParams flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).setObfuscatedAccountId(orderInfo.getOrderNumber()).build();

            //异步请求
            executeWhenReady(new PendingAction() {
                @Override
                public void run() {
                    // The billing UI is opened on the given Activity; the outcome comes back
                    // through purchaseListener, not through this call.
                    billingClient.launchBillingFlow(activity, flowParams);
                }
            });
        }else {
            if(payCallback != null)payCallback.onStart();
        }
    }

    /*查询用户已购买的商品*/
    public void queryPurchases(final PurchaseListener queryPurchasesListener){
        executeWhenReady(new PendingAction() {
            @Override
            public void run() {
                // Only one-time products are listed.
                QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType("inapp").build();
                billingClient.queryPurchasesAsync(params, new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                        // A non-OK result produces no callback, so in that case the listener is
                        // never called.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                            if(queryPurchasesListener != null){
                                queryPurchasesListener.onPurchasesUpdated(list);
                            }
                        }
                    }
                });
            }
        });
    }

    /*获取价格及货币信息*/
    public CurrencyEntity getCurrencyEntity(ProductDetails skuDetails) {
        //商品价格
        String priceStr = null;
        //ISO4217 货币代码
        String currencyCode = null;
        //货币显示符号
        String currencySymbol = null;
        //处理价格和货币符号
        if("inapp".equals(skuDetails.getProductType()) && skuDetails.getOneTimePurchaseOfferDetails() != null){
            // Example: for "$4.99" with code "USD", the symbol is looked up in the map; if the map
            // has no entry, "USD" itself becomes the symbol.
            priceStr = skuDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
            currencyCode = skuDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
            currencySymbol = currencySymbols.get(currencyCode) != null ? currencySymbols.get(currencyCode) : currencyCode;
        }else if ("subs".equals(skuDetails.getProductType()) && skuDetails.getSubscriptionOfferDetails() != null){
            // Subscriptions take the first pricing phase of the first offer; later phases and
            // offers are ignored.
            priceStr = skuDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
            currencyCode = skuDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceCurrencyCode();
            currencySymbol = currencySymbols.get(currencyCode) != null ? currencySymbols.get(currencyCode) : currencyCode;
        }

        // If the product type matches neither branch, the entity is returned with price, code and
        // symbol all null.
        CurrencyEntity currencyEntity = new CurrencyEntity();
        currencyEntity.setPrice(priceStr);
        currencyEntity.setCurrencyCode(currencyCode);
        currencyEntity.setCurrencySymbol(currencySymbol);

        //价格以$开头时替换为货币代码
        try {
            // Example: "$4.99" with code "USD" becomes "USD4.99". replace changes every "$", and
            // trim removes only outer spaces.
            if(priceStr != null && priceStr.startsWith("$")){
                currencyEntity.setPrice(priceStr.replace("$",currencyCode).trim());
            }
        } catch (Exception e) {
            // On failure the unmodified price already set above is kept.
            e.printStackTrace();
        }
        
        Logger.logDebug("googleProductPrice:" + priceStr + "  googleCurrencyCode:"+ currencyCode +" "+"currencySymbol:"+currencySymbol);
        return currencyEntity;
    }
}
