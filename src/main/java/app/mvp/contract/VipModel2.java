package app.mvp.contract;

import com.jess.arms.mvp.a;
import com.altatia.video.entity.response.ObserverResponse;
import f.a.e_2;

import java.util.Map;

/**
 * Order creation and status lookup both take caller-built maps, and the VIP list takes none.
 */
public interface VipModel2 extends a {

    /**
     * vip充值列表
     */
    e_2<ObserverResponse> getVipList();


    /**
     *创建订单
     */
    e_2<ObserverResponse> createOrder(Map<String,Object> params);

    
    /**
     *查询订单状态
     */
    e_2<ObserverResponse> getOrderStatus(Map<String,Object> params);
}
