/*
 * Keeps a local list of purchase records (PayBean) as a JSON array under "GPayData" in the "GPay"
 * preferences, and uses it to finish purchases that were never consumed. restorePurchases loads
 * that list and asks BillingManager for owned one-time purchases. For each purchased,
 * unacknowledged one whose token matches a stored record, it calls consumeOrder. consumeOrder
 * submits the record to the server and consumes the token only when the server returns data, then
 * removes the record, refreshes user info and logs a success event. Every list change reads the
 * whole list, edits a copy and writes it back.
 */
package app.pay;

import com.android.billingclient.api.Purchase;
import com.altatia.video.entity.PayBean;

import app.analytics.TrackingEvents;
import app.api.client.AppRepository;
import app.api.client.UserRepository;
import app.billing.listener.PurchaseListener;
import app.billing.listener.StateListener;
import app.store.UserManager;
import app.util.CommonUtils;
import app.util.GsonProvider;
import app.util.Logger;
import app.util.SpUtils;
import app.callback.ResultCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 支付管理类
 * 用于处理支付逻辑
 */
public class PayManager {

    /*单例*/
    private static PayManager instance;

    /*单例模式*/
    private PayManager(){
        // Blocks a second construction, for example through reflection, once the singleton exists.
        if(instance != null){
            throw new RuntimeException("单例已被实例化");
        }
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized PayManager getInstance(){
        if(instance == null){
            instance = new PayManager();
        }
        return instance;
    }

    /*存在用户ID号时 调用用户信息接口*/
    private void reportPendingOrder(){
        // A reload happens only when a user id is stored; the null callback means no result is
        // returned to this class.
        if(!CommonUtils.isEmpty(UserManager.getInstance().getIdNumber())){
            UserRepository ur = new UserRepository();
            ur.loadUserInfo(UserManager.getInstance().getIdNumber(),null);
        }
    }

    /*处理未执行消耗命令的订单
    * 请求接口校验订单有效性
    * 有效消耗 无效跳过*/
    private void consumeOrder(PayBean payBean){
        AppRepository appRepository = new AppRepository();
        appRepository.submitPayment(payBean, new ResultCallback<Object>() {
            @Override
            public void onResult(Object data)
            {
                // A null result from submitPayment is treated as an invalid order: the token is
                // not consumed and the local record stays for a later restore.
                if(data != null){
                    try {
                        BillingManager.getInstance().consumePurchase(payBean.getPurchaseToken(), new StateListener() {
                            @Override
                            public void onComplete() {
                                try {
                                    //本地记录更新
                                    PayManager.getInstance().removePendingOrder(payBean.getPurchaseToken());
                                    reportPendingOrder();
                                    //事件上报
                                    TrackingEvents.logEvent(payBean.getPurchaseType() == 0 ? TrackingEvents.COIN_PAYMENT_SUCCESS : TrackingEvents.VIP_PAYMENT_SUCCESS);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            @Override
                            public void onError(int code) {
                                // Failure events carry the order number; purchaseType 0 selects
                                // the coin event, and any other value selects the VIP event.
                                try {
                                    //事件上报
                                    TrackingEvents.logEventWithParam(payBean.getPurchaseType() == 0 ? TrackingEvents.COIN_PAYMENT_FAIL : TrackingEvents.VIP_PAYMENT_FAIL,payBean.getOrderNumber());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /*从头部插入数组数据*/
    public void addPendingOrder(PayBean payBean){
        try {
            // The loaded list is copied into a new ArrayList before it is changed.
            List<PayBean> orderList = new ArrayList<>(loadPendingOrders());
            // The newest record goes first: [A] plus B is saved as [B, A].
            orderList.add(0, payBean);
            String orderDataStr = new GsonProvider().createGson().toJson(orderList);
            // The whole serialized list overwrites the stored value on each call.
            SpUtils.getInstance("GPay").putString("GPayData",orderDataStr);
        } catch (Exception e) {
            e.printStackTrace();
        };
    }

    /*清理本地所有支付凭证*/
    public void clearPendingOrders(){
        try {
            // An empty list is written as a JSON array, so loadPendingOrders later parses it back
            // to an empty list.
            List<PayBean> orderList = new ArrayList<>();
            String orderDataStr = new GsonProvider().createGson().toJson(orderList);
            SpUtils.getInstance("GPay").putString("GPayData",orderDataStr);
        } catch (Exception e) {
            e.printStackTrace();
        };
    }

    /*移除头部第一个订单*/
    public void removeFirstPendingOrder(){
        try {
            List<PayBean> orderList = new ArrayList<>(loadPendingOrders());
            // An empty list is left untouched and nothing is written.
            if (orderList.size() > 0) {
                //移除头部元素
                orderList.remove(0);
                String orderDataStr = new GsonProvider().createGson().toJson(orderList);
                SpUtils.getInstance("GPay").putString("GPayData",orderDataStr);
            }
        } catch (Exception e) {
            e.printStackTrace();
        };
    }

    /*移除指定一些凭证*/
    public void removePendingOrder(String purchaseToken){
        try {
            List<PayBean> orderList = new ArrayList<>(loadPendingOrders());
            Iterator<PayBean> iterator = orderList.iterator();
            while (iterator.hasNext()) {
                PayBean payBean = iterator.next();
                // A record whose purchaseToken is null throws here; the catch below then skips the
                // write, and the stored list stays unchanged.
                if(payBean != null && payBean.getPurchaseToken().equals(purchaseToken)){
                    //移除元素
                    iterator.remove();
                }
            }
            String orderDataStr = new GsonProvider().createGson().toJson(orderList);
            SpUtils.getInstance("GPay").putString("GPayData",orderDataStr);
        } catch (Exception e) {
            e.printStackTrace();
        };
    }

    /**
     * 从本地缓存加载订单凭证信息
     */
    public List<PayBean> loadPendingOrders(){
        // This empty list is returned when nothing is stored or parsing fails.
        List<PayBean> orderList = new ArrayList<>();
        try {
            String orderData = SpUtils.getInstance("GPay").getString("GPayData");
            if(!CommonUtils.isEmpty(orderData)){
                // The TypeToken makes the elements come back as PayBean objects rather than
                // generic maps.
                orderList = new GsonProvider().createGson().fromJson(orderData, new com.google.gson.reflect.TypeToken<List<PayBean>>(){}.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orderList;
    }

    /**
     * 恢复充值订单
     * 读取本地缓存凭证 与谷歌查询到的已购订单对比，校验并消耗本地缓存的 未被消耗的订单
     * 查询结果为空时清理本地缓存凭证
     */
    public void restorePurchases(){
        //从本地缓存读取凭证数据
        final List<PayBean> orderList = loadPendingOrders();
        // The local list is read before the query starts, so records added while the query runs
        // are not matched.
        BillingManager.getInstance().queryPurchases(new PurchaseListener() {
            @Override
            public void onPurchasesUpdated(List<Purchase> purchases) {
                // An empty purchase list clears every stored record; a non-empty one leaves
                // unmatched records in place.
                Logger.logDebug("onQueryPurchases:"+purchases.size());
                //过滤出未被消耗的订单
                if(purchases.size() > 0){
                    for (Purchase purchase : purchases) {
                        Logger.logDebug("consume purchase state:"+purchase.getPurchaseState());
                        //处于购买成功状态
                        if(purchase.getPurchaseState() == 1 && !purchase.isAcknowledged()){
                            //检查是否存在本地凭证
                            for (PayBean payBean : orderList) {
                                // Only purchases in state 1 (PURCHASED) that are not yet
                                // acknowledged reach this check; a matching token sends the stored
                                // record to the server for validation.
                                if(purchase.getPurchaseToken().equals(payBean.getPurchaseToken())){
                                    //校验并消耗订单
                                    consumeOrder(payBean);
                                }
                            }
                        }
                    }
                }else {
                    //清理本地缓存凭证
                    clearPendingOrders();
                }
            }
        });
    }
}
