package app.mvp.contract;

import com.jess.arms.mvp.IModel;
import io.reactivex.Observable;
import com.altatia.video.entity.response.ObserverResponse;

/**
 * Dramas are selected by categoryId and blockId together, then paged by page and pageSize.
 */
public interface DMDetailsListModelContract extends IModel {
    /**
     * 获取剧信息
     *
     * @param categoryId 分类ID
     * @param blockId    板块ID
     * @param page       页码
     * @param pageSize   每页数量
     */
    Observable<ObserverResponse> getBlockDramas(int categoryId, int blockId, int page, int pageSize);
}
