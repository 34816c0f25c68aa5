/*
 * Model contract of three calls, each returning an Observable of ObserverResponse: two take a
 * caller-built params map, and the list call takes no arguments.
 */
package app.mvp.contract;

import com.jess.arms.mvp.IModel;
import io.reactivex.Observable;
import com.altatia.video.entity.response.ObserverResponse;

import java.util.Map;

public interface RechargeModelContract extends IModel {
    /**
     * 添加收藏
     * @param params 参数
     */
    Observable<ObserverResponse> addFavorites(Map<String, Object> params);

    /**
     * 移除收藏
     * @param params 参数
     */
    Observable<ObserverResponse> removeFavorites(Map<String, Object> params);

    /**
     * 获取收藏列表
     */
    Observable<ObserverResponse> getFavoriteList();
}
