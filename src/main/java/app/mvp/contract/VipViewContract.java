package app.mvp.contract;

import com.jess.arms.mvp.IView;
import com.altatia.video.entity.OrderInfoBean;
import com.altatia.video.entity.VipBean;

import java.util.List;

/**
 * Pay status reports the type and code as strings, and the order is shown together with its
 * payType.
 */
public interface VipViewContract extends IView{


    /**
     * 显示Vip充值列表
     */
    void showVipList(List<VipBean> data);


    /**
     * 显示vip订单支付结果
     * @param isSuccess 是否成功
     * @param type 支付方式
     * @param code 支付结果码
     */
    void showPayStatus(boolean isSuccess,String type,String code);

    /**
     * 显示订单
     */
    void showVipOrder(OrderInfoBean data,String payType);

}
