package app.mvp.contract;

import com.jess.arms.mvp.IModel;
import io.reactivex.Observable;
import com.altatia.video.entity.response.ObserverResponse;

/**
 * Videos are selected by channelId and category together, then paged by page and pageSize.
 */
public interface DMDetailsListModelContract extends IModel {
    /**
     * 获取剧信息
     *
     * @param channelId 频道ID
     * @param category  分类筛选
     * @param page      页码
     * @param pageSize  每页数量
     */
    Observable<ObserverResponse> getBlockDramas(int channelId, int category, int page, int pageSize);
}
