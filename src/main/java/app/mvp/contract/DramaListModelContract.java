package app.mvp.contract;

import com.jess.arms.mvp.IModel;
import io.reactivex.Observable;
import com.altatia.video.entity.response.ObserverResponse;

/**
 * Both calls take a block id, and only the block-contents call is paged.
 */
public interface DramaListModelContract extends IModel {

    /**
     * 获取推荐剧集
     * @param blockId 板块ID
     */
    Observable<ObserverResponse> getRecommendations(int blockId);


    /**
     * 获取推荐剧集内容分页
     *
     * @param categoryId 分类ID
     * @param blockId 板块ID
     * @param page 页码
     * @param pageSize 每页数量
     */
    Observable<ObserverResponse> getBlockContents(int categoryId,int blockId, int page, int pageSize);

}
