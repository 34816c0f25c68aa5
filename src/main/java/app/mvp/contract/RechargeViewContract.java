/*
 * Display contract handed GoldsBean rows to list, an OrderInfoBean with a payType string, and a
 * pay result made of a success flag, type and status message.
 */
package app.mvp.contract;

import com.jess.arms.mvp.IView;
import com.altatia.video.entity.GoldsBean;
import com.altatia.video.entity.OrderInfoBean;

import java.util.List;

public interface RechargeViewContract extends IView{

    /**
     * 显示订单
     */
    void showOrderInfo(OrderInfoBean data, String payType);

    /**
     * 订单支付结果
     */
    void showPayResult(boolean isSuccess, String type, String statusMsg);

    /**
     * 显示金币充值列表
     */
    void showGolds(List<GoldsBean> golds);


}
