package app.mvp.contract;

import com.jess.arms.mvp.IModel;
import io.reactivex.Observable;
import com.altatia.video.entity.response.ObserverResponse;

/**
 * refresh is an int, not a boolean. category is a string, while type and dramaId are ints.
 */
public interface SearchListModelContract extends IModel {
    /**
     * 搜索剧信息
     *
     * @param category 分类
     * @param type     推荐类型
     * @param dramaId  剧集ID
     * @param page     页码
     * @param pageSize 每页数量
     * @param refresh  是否刷新
     */
    Observable<ObserverResponse> searchDramas(String category, int type, int dramaId, int page, int pageSize, int refresh);
}
