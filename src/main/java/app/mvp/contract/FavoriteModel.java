package app.mvp.contract;

import com.jess.arms.mvp.a;
import com.altatia.video.entity.response.ObserverResponse;
import f.a.e_2;

import java.util.Map;

/**
 * Add and remove take caller-built param maps, while the favorite list needs no arguments.
 */
public interface FavoriteModel extends a {
    /**
     * 添加收藏
     * @param params 参数
     */
    e_2<ObserverResponse> addFavorites(Map<String, Object> params);

    /**
     * 移除收藏
     * @param params 参数
     */
    e_2<ObserverResponse> removeFavorites(Map<String, Object> params);

    /**
     * 获取收藏列表
     */
    e_2<ObserverResponse> getFavoriteList();
}
