package app.mvp.contract;

import com.jess.arms.mvp.IModel;
import io.reactivex.Observable;
import com.altatia.video.entity.response.ObserverResponse;

import java.util.Map;

/**
 * Submit and query both take caller-built parameter maps, so no fixed argument list is enforced.
 */
public interface LoginModelContract extends IModel {
    /**
     * 提交订单
     * @param params 参数
     */
    Observable<ObserverResponse> submitOrder(Map<String, Object> params);

    /**
     * 查询订单
     * @param params 参数
     */
    Observable<ObserverResponse> queryOrder(Map<String, Object> params);
}
