/*
 * Model contract of three calls returning Observables of ObserverResponse: a list call with no
 * arguments, and two calls whose parameters come in a caller-built map.
 */
package app.mvp.contract;

import com.jess.arms.mvp.IModel;
import io.reactivex.Observable;
import com.altatia.video.entity.response.ObserverResponse;

import java.util.Map;

public interface VipModelContract extends IModel {

    /**
     * vip充值列表
     */
    Observable<ObserverResponse> getVipList();


    /**
     *创建订单
     */
    Observable<ObserverResponse> createOrder(Map<String,Object> params);

    
    /**
     *查询订单状态
     */
    Observable<ObserverResponse> getOrderStatus(Map<String,Object> params);
}
